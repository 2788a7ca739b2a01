/*
 * Runs the registration screen: it inflates and binds its layout once and wires the click and text
 * listeners to a UserPresenter that uses this fragment for both its register and send-code views.
 * A register click checks the fields in a fixed order and sends them only if every check passes.
 * The code link asks the presenter to send an SMS code and starts a 60-second countdown that
 * blocks repeat requests. UserRegisterResult and onDestroy both stop that countdown through
 * cancelTimer.
 */
package com.altetro.app.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.user.RegisterQuestionsActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.contract.user.UserContract;
import com.altetro.app.presenter.user.UserPresenter;
import com.altetro.app.util.RegexPattern;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;

/**
 * @Description: 用户注册
 */
public class RegisterFragment extends Fragment implements View.OnClickListener, UserContract.UserRegisterView,
        UserContract.UserSendVercodeView {
    /**
     * Cached root view: it is non-null after the first onCreateView, so the view is inflated,
     * bound and wired only once.
     */
    private View mView;
    @BindView(R.id.fragment_et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.fragment_et_passWord)
    EditText et_passWord;
    @BindView(R.id.fragment_et_passWord_confirm)
    EditText et_passWord_confirm;
    @BindView(R.id.fragment_et_identify_code)
    EditText et_identify_code;
    @BindView(R.id.fragment_tx_identify_code)
    TextView tx_identify_code;
    @BindView(R.id.fragment_btn_register)
    Button btn_register;
    @BindView(R.id.user_register_agreement_iv)
    ImageView user_register_agreement_iv;
    @BindView(R.id.user_register_provision)
    TextView user_register_provision;
    // 短信发送类型
    private final String operateType = "1";
    // 判断用户注册协议的复选框是否被选择
    private boolean flag = true;

    public UserPresenter mUserPresenter;
    /**
     * Set on every click and read by UserRegisterResult, so it holds the number from the most
     * recent click.
     */
    private String phoneNumber;
    private RegisterAndLoginActivity activity;
    /**
     * The running countdown, or null when none is active; cancelTimer is the only place that
     * clears it.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register, container, false);
            ButterKnife.bind(this, mView);
            activity = (RegisterAndLoginActivity) getActivity();
            // The fragment is passed twice because the presenter takes both the register view and
            // the send-code view.
            mUserPresenter = new UserPresenter(RegisterFragment.this, RegisterFragment.this);
            init();
        }
        return mView;
    }

    private void init() {
        initClickListener();
        setEditTextListener();
    }

    private void initClickListener() {
        btn_register.setOnClickListener(this);
        tx_identify_code.setOnClickListener(this);
        user_register_provision.setOnClickListener(this);
        user_register_agreement_iv.setOnClickListener(this);
    }

    private void setEditTextListener() {
        // There are three calls, one per field, and each names the other two fields, so a change
        // in any of them reaches the same register button.
        Util.setEditTextChangedListener(et_phoneNumber, 0, btn_register,
                et_passWord, 7, et_passWord_confirm, 7, null,
                0, R.drawable.button_bac_light_grey, R.drawable.btn_register);
        Util.setEditTextChangedListener(et_passWord, 7, btn_register, et_phoneNumber,
                0, et_passWord_confirm, 7, null,
                0, R.drawable.button_bac_light_grey, R.drawable.btn_register);
        Util.setEditTextChangedListener(et_passWord_confirm, 7, btn_register, et_passWord,
                7, et_phoneNumber, 0, null,
                0, R.drawable.button_bac_light_grey, R.drawable.btn_register);
    }

    @Override
    public void onClick(View v) {
        // The fields are read only after the gate passes; if it fails, the click does nothing.
        if (BaseActivity.isClickable() && BaseActivity.checkNetWork(BaseActivity.myActivity)) {
            phoneNumber = et_phoneNumber.getText().toString();
            final String passWord = et_passWord.getText().toString();
            final String passWord_confirm = et_passWord_confirm.getText().toString();
            final String verCode = et_identify_code.getText().toString();
            switch (v.getId()) {
                case R.id.fragment_btn_register:
                    // A blank phone number or code ends the click with no message.
                    if(StringUtil.isNotBlank(phoneNumber) && StringUtil.isNotBlank(verCode)){
                        // The checks run in this order: agreement, code is numeric, phone format,
                        // password rule, then confirmation. Only the first failure raises a
                        // dialog. For example, if the box is unticked and the phone number is
                        // invalid, only the agreement message appears.
                        if(flag == true){
                            if (RegexPattern.isNumber(verCode)) {
                                if (RegexPattern.isMobile(phoneNumber)) {
                                    if (RegexPattern.isUserPwd(passWord)) {
                                        // The comparison is exact and case-sensitive through
                                        // String.equals, so "Abc123" and "abc123" count as a
                                        // mismatch.
                                        if (passWord.equals(passWord_confirm)) {
                                            BaseActivity.showProgressDialog();
                                            mUserPresenter.UserRegister(phoneNumber, passWord, passWord_confirm, verCode);
                                        } else {
                                            BaseActivity.showAlertDialog(activity, "请输入相同的密码");
                                        }
                                    } else {
                                        BaseActivity.showAlertDialog(activity, getResources().getString(R.string.user_pwd_rule));
                                    }
                                } else {
                                    BaseActivity.showAlertDialog(activity, "请输入正确的手机号");
                                }
                            }else{
                                BaseActivity.showAlertDialog(activity, "验证码必须是数字,且为6位");
                            }
                        }else{
                            BaseActivity.showAlertDialog(activity, "请阅读并同意用户注册条款");
                        }
                    }
                    break;
                case R.id.fragment_tx_identify_code:
                    if (RegexPattern.isPhone(phoneNumber)) {
                        // The send request goes out first, and the countdown then starts whatever
                        // the request's outcome.
                        mUserPresenter.UserSendVercode(phoneNumber, operateType);
                        // The countdown lasts 60000 ms and ticks every 1000 ms. The label shows
                        // the remaining time divided by 1000 using integer division, so 45300 ms
                        // left shows 45.
                        timer = new CountDownTimer(60000L, 1000) {
                            public void onTick(long millisUntilFinished) {
                                tx_identify_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                                tx_identify_code.setTextColor(getResources().getColor(R.color.bg_00BCD4));
                                // The link stays unclickable while ticks continue, which stops a
                                // second request during the countdown.
                                tx_identify_code.setClickable(false);
                            }

                            // When the countdown ends, the link becomes clickable again and its
                            // label is restored.
                            public void onFinish() {
                                tx_identify_code.setClickable(true);
                                tx_identify_code.setText("获取验证码");
                                tx_identify_code.setTextColor(getResources().getColor(R.color.bg_00BCD4));
                                if (activity == null) {
                                    cancelTimer();
                                }
                            }
                        }.start();
                    } else {
                        BaseActivity.showAlertDialog(activity, "请输入正确的手机号码");
                    }
                    break;
                case R.id.user_register_agreement_iv: // 用户注册协议复选框点击事件
                    // The flag starts true. The first click shows the unticked image and sets it
                    // to false; the next click shows the ticked image and sets it back to true.
                    if(flag == true){
                        user_register_agreement_iv.setImageResource(R.mipmap.checkbox);
                    }else{
                        user_register_agreement_iv.setImageResource(R.mipmap.checkbox_selected);
                    }
                    flag = !flag;
                    break;
                case R.id.user_register_provision: // 关于注册和规则点击事件
                    Intent intent = new Intent(activity, RegisterQuestionsActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void UserRegisterResult() {
        // The countdown is stopped before the activity finishes, so no further ticks update the
        // label.
        cancelTimer();
        BaseActivity.savePerference("UserName", phoneNumber);
        BaseActivity.setUser(phoneNumber);
        activity.finish();
    }

    @Override
    public void UserSendVercodeResult(String info) {
        // The send result is only logged; it changes nothing on screen.
        Util.print("用户注册发送验证码结果：" + info);
    }

    /**
     * Does nothing when no timer is running, so calling it twice, from the result and then from
     * onDestroy, is harmless.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so it cannot update the views of a destroyed
        // fragment.
        cancelTimer();
    }
}
