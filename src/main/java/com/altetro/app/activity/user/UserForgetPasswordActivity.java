/*
 * Recovers a password by phone. The user enters a number, asks for a verification code, then
 * submits number and code to the presenter; on success the password-change screen opens with the
 * number. onCreate binds the views before init wires them, so that order matters. Sending a code
 * starts a 60-second countdown, held in the timer field, that blocks resending until it ends, one
 * send result ends it early, or the screen is destroyed.
 */
package com.altetro.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.user.UserContract;
import com.altetro.app.presenter.user.UserPresenter;
import com.altetro.app.util.RegexPattern;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;
import com.altetro.app.widget.Toolbar;

/**
 * 找回密码界面
 */
public class UserForgetPasswordActivity extends BaseActivity
        implements View.OnClickListener, UserContract.VercodeView, UserContract.UserSendVercodeView {
    @BindView(R.id.fragment_et_forget_password_phoneNumber)
    EditText et_forget_password_phoneNumber;
    @BindView(R.id.fragment_et_forget_password_identify_code)
    EditText et_forget_password_identify_code;//验证码
    @BindView(R.id.fragment_btn_forget_password_next)
    Button btn_forget_password_next;//下一步
    @BindView(R.id.fragment_forget_password_msg)
    TextView fragment_forget_password_msg;
    @BindView(R.id.fragment_tx_identify_code)
    TextView tx_identify_code;//发送验证码

    /**
     * Sent with both the code-send and the code-check request; every request from this screen uses
     * the same value.
     */
    private final String operateType = "2";
    public UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_forget_password);
        // Must run before init, which reads the bound fields; they would still be null otherwise.
        ButterKnife.bind(this, this);
        mUserPresenter = new UserPresenter(this, this);
        init();
    }


    /**
     * Updated on each accepted click and read later by VercodeResult to pass the checked number
     * on.
     */
    private String phoneNumber;

    private void init() {

        initView();
        initToolBar();
        setEditTextListener();
        initclickListener();

    }

    private void initView() {
        String msg = "非手机号用户请至官方网站tickets.example取回密码";
        String website = "tickets.example";
        // Colors only the website part of the notice: indexOf finds its start and adding its
        // length gives the end. The exclusive-inclusive flag lets text inserted at the end take
        // the color too.
        int fstart = msg.indexOf(website);
        int fend = fstart + website.length();
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_00BCD4)),
                fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fragment_forget_password_msg.setText(style);
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("取回密码", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initclickListener() {
        btn_forget_password_next.setOnClickListener(this);
        tx_identify_code.setOnClickListener(this);
    }

    private void setEditTextListener() {
        // Called once per field with the two fields' roles swapped, so each edit text is watched
        // with the other as its partner and the next button as the shared target.
        Util.setEditTextChangedListener(et_forget_password_phoneNumber, 0, btn_forget_password_next, et_forget_password_identify_code, 5, null, 0,
                R.drawable.button_bac_light_grey, R.drawable.btn_login);
        Util.setEditTextChangedListener(et_forget_password_identify_code, 5, btn_forget_password_next, et_forget_password_phoneNumber, 0, null, 0,
                R.drawable.button_bac_light_grey, R.drawable.btn_login);
    }


    @Override
    public void onClick(View v) {
        // Nothing happens unless both BaseActivity checks pass; the fields are read here so both
        // branches see the current text.
        if (isClickable() && checkNetWork(myActivity)) {
            phoneNumber = et_forget_password_phoneNumber.getText().toString();
            String verCode = et_forget_password_identify_code.getText().toString();

            switch (v.getId()) {
                case R.id.fragment_btn_forget_password_next: {
                    // If either field is blank the tap is ignored without a message; a code with a
                    // non-digit shows an alert and stops before any request.
                    if (StringUtil.isNotBlank(phoneNumber) && StringUtil.isNotBlank(verCode)) {
                        if (!RegexPattern.isNumber(verCode)) {
                            showAlertDialog(this, "请输入六位数字的验证码");
                            break;
                        }
                        showProgressDialog();
                        mUserPresenter.VercodeTest(phoneNumber, verCode, operateType);
                    }
                }
                break;

                case R.id.fragment_tx_identify_code: {
                    // The send request and the countdown start only for a number that matches the
                    // mobile pattern; anything else just shows an alert.
                    if (RegexPattern.isMobile(phoneNumber)) {
                        mUserPresenter.UserSendVercode(phoneNumber, operateType);


                        // Counts down 60 seconds in 1-second steps. The label shows whole seconds
                        // left, e.g. 45,300 ms remaining shows 45. Each tick keeps the label
                        // unclickable, so no second request is sent meanwhile.
                        timer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tx_identify_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                                tx_identify_code.setTextColor(getResources().getColor(R.color.bg_00BCD4));
                                tx_identify_code.setClickable(false);
                            }

                            @Override
                            public void onFinish() {
                                tx_identify_code.setClickable(true);
                                tx_identify_code.setText("获取验证码");
                                tx_identify_code.setTextColor(getResources().getColor(R.color.bg_00BCD4));
                                cancelTimer();
                            }

                        }.start();


                    } else {
                        showAlertDialog(this, "请输入正确的手机号码");


                    }

                }
                break;
            }
        }
    }


    @Override
    public void VercodeResult() {

        // Called after the code check succeeds. The number goes along as the phoneNumber extra,
        // and this screen closes so back does not return to it.
        Intent intent = new Intent(this, UserChangePassWordActity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
        finish();
    }


    private CountDownTimer timer;

    /**
     * Cancels and forgets the running countdown. A null field makes it a no-op, so onFinish,
     * onDestroy and the send result can each call it in any order.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not update views of a destroyed screen.
        cancelTimer();
    }

    @Override
    public void UserSendVercodeResult(String info) {
        Util.print("用户注册发送验证码结果：" + info);

        // Only this one result code ends the countdown early and makes the label clickable again;
        // any other result lets the countdown run on.
        if (info.equals("0006")) {
            cancelTimer();
            tx_identify_code.setClickable(true);
            tx_identify_code.setText("获取验证码");
            tx_identify_code.setTextColor(getResources().getColor(R.color.bg_00BCD4));
        }
    }


}
