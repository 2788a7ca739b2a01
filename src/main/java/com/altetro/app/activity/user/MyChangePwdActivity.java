/*
 * Screen where a signed-in user changes the password by giving the old password, a new one twice,
 * and a verification code sent to the stored login name. onCreate binds the views, builds a
 * UserPresenter and then sets up the hint text, toolbar, input watchers and click handlers. A
 * single onClick serves both the commit button and the "get code" text: commit validates all
 * inputs on the device before calling ChangePassword, while the code text requests a code and
 * starts a 60-second countdown. The presenter answers through ChangePasswordResult and
 * UserSendVercodeResult, and the timer field is shared by the countdown, the success callback and
 * onDestroy, each of which may cancel it.
 */
package com.altetro.app.activity.user;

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
 * 修改密码
 */

public class MyChangePwdActivity extends BaseActivity implements View.OnClickListener, UserContract.ChangePasswordView,UserContract.UserSendVercodeView {

    public UserPresenter mUserPresenter;
    @BindView(R.id.my_changePassWord_confirm_pwd)
    EditText confirm_pwd;
    @BindView(R.id.my_changePassWord_original_pwd)
    EditText original_pwd;
    @BindView(R.id.my_changePassWord_pwd)
    EditText pwd;
    @BindView(R.id.my_changePassWord_btn_commit)
    Button btn_commit;
    @BindView(R.id.my_changePassWord_tx_gain_vercode)
    TextView tx_gain_vercode;
    @BindView(R.id.my_changePassWord_vercode)
    EditText vercode;
    @BindView(R.id.fragment_my_change_password_msg)
    TextView fragment_my_change_password_msg;

    /**
     * Passed unchanged as the operation type of every code request made from this screen.
     */
    private final String operateType = "3";
    /**
     * Non-null only while a countdown is running; cancelTimer stops it and sets it back to null.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_change_pwd);
        // Must follow setContentView, because the @BindView ids are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this, this);
        mUserPresenter = new UserPresenter(this,this);
        init();
    }

    private void init() {
        initView();
        initToolBar();
        setEditTextListener();
        initClick();
    }

    private void initView() {
        String text = "非手机号用户请至官方网站tickets.example修改密码";
        String keyword = "tickets.example";
        // The keyword sits right after the 12-character prefix, so fstart is 12 and fend is 12 +
        // 15 = 27, and only those characters are coloured.
        int fstart = text.indexOf(keyword);
        int fend = fstart + keyword.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of the range takes the colour,
        // while text inserted at its start does not.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_00BCD4)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fragment_my_change_password_msg.setText(style);
    }


    private void setEditTextListener() {
        //EditText 输入内容监听
        Util.setEditTextChangedListener(original_pwd, 7, btn_commit, pwd, 7,confirm_pwd,7,vercode, 5,R.drawable.button_bac_light_grey, R.drawable.btn_login);
        // Each field is passed once as the first argument, with the other three after it, so
        // whichever field changes, Util receives all four fields with the same numbers (7 for each
        // password field, 5 for the code) along with both button drawables.
        Util.setEditTextChangedListener(pwd, 7, btn_commit, original_pwd, 7,confirm_pwd,7,vercode, 5,R.drawable.button_bac_light_grey, R.drawable.btn_login);
        Util.setEditTextChangedListener(confirm_pwd, 7, btn_commit, pwd, 7,original_pwd,7,vercode, 5,R.drawable.button_bac_light_grey, R.drawable.btn_login);
        Util.setEditTextChangedListener(vercode, 5, btn_commit, confirm_pwd, 7,pwd,7,original_pwd,7,R.drawable.button_bac_light_grey, R.drawable.btn_login);
    }

    private void initClick() {
        btn_commit.setOnClickListener(this);
        tx_gain_vercode.setOnClickListener(this);
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("修改密码", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyChangePwdActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both checks run before the view id is examined, so neither the commit button nor the
        // code text does anything when they fail.
        if (!isClickable()){
            return;
        }
        if (!BaseActivity.checkNetWork(myActivity)) {
            return;
        }
        // The stored user name is used as the account for the password change and as the mobile
        // number the code is sent to.
        String loginName = getPerference("UserName");
        String OldPwd = original_pwd.getText().toString();
        String newPwd = pwd.getText().toString();
        String rePassWord = confirm_pwd.getText().toString();
        String verCode = vercode.getText().toString();
        switch (view.getId()) {
            case R.id.my_changePassWord_btn_commit:
                // If any of the five values is blank, the click is ignored and no dialog is shown.
                if (StringUtil.isNotBlank(loginName)
                        && StringUtil.isNotBlank(OldPwd)
                        && StringUtil.isNotBlank(newPwd)
                        && StringUtil.isNotBlank(rePassWord)
                        && StringUtil.isNotBlank(verCode)
                        ) {
                    // The checks run in order and the first failure returns, so the user sees only
                    // one dialog at a time.
                    if (!RegexPattern.isUserPwd(OldPwd)) {
                        showAlertDialog(this, getResources().getString(R.string.user_pwd_rule));
                        return;
                    }
                    if (!RegexPattern.isUserPwd(newPwd)) {
                        showAlertDialog(this, getResources().getString(R.string.user_pwd_rule));
                        return;
                    }
                    if (!RegexPattern.isUserPwd(rePassWord)) {
                        showAlertDialog(this, getResources().getString(R.string.user_pwd_rule));
                        return;
                    }
                    if (!newPwd.equals(rePassWord)) {
                        showAlertDialog(this, "请输入相同的密码");
                        return;
                    }
                    if (!RegexPattern.isNumber(verCode)) {
                        showAlertDialog(this, "请输入六位数字的验证码");
                        return;
                    }
                    // The progress dialog opens just before the request is handed to the
                    // presenter.
                    showProgressDialog();
                    mUserPresenter.ChangePassword(loginName, OldPwd, newPwd, rePassWord,verCode);
                }
                break;
            case R.id.my_changePassWord_tx_gain_vercode:
                // A code is requested only when the stored login name passes
                // RegexPattern.isMobile; otherwise only the dialog appears.
                if (RegexPattern.isMobile(loginName)) {
                    mUserPresenter.UserSendVercode(loginName, operateType);
                    //按钮倒计时模块
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tx_gain_vercode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                            tx_gain_vercode.setTextColor(getResources().getColor(R.color.bg_00BCD4));
                            // Turning clickable off on each tick stops repeat code requests until
                            // onFinish turns it back on.
                            tx_gain_vercode.setClickable(false);
                        }
                        @Override
                        public void onFinish() {
                            tx_gain_vercode.setClickable(true);
                            tx_gain_vercode.setText("获取验证码");
                            tx_gain_vercode.setTextColor(getResources().getColor(R.color.bg_00BCD4));
                            // Clearing the field here means the next click starts from a null
                            // timer.
                            cancelTimer();
                        }
                    }.start();
                }else {
                    showAlertDialog(this,"请输入正确的手机号码");
                }
                break;
        }
    }
    //修改密码成功，回调
    @Override
    public void ChangePasswordResult(String msg) {
        // The countdown is stopped before finish so its ticks do not update a closing screen.
        cancelTimer();
        showAlertDialog(msg);
        finish();
    }
    /**
     * Can be called any number of times; once the field is null it does nothing until a new
     * countdown is assigned.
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
        // Stops further onTick and onFinish calls from touching views after the activity is
        // destroyed.
        cancelTimer();
    }

    @Override
    public void UserSendVercodeResult(String info) {
        // The send result is only logged; the countdown is not changed by it.
        Util.print("用户注册发送验证码结果：" + info);
    }
}
