/*
 * Lets a user who has forgotten the password set a new one for the phone number passed in by the
 * previous screen. onCreate binds the views, creates a UserPresenter and then sets up the toolbar,
 * input watchers, click handler and the phone number from the Intent. A click checks both password
 * fields on the device and, only if the phone number is not blank, calls ForgetPassword on the
 * presenter. On success the presenter calls ForgetPasswordResult, which opens
 * RegisterAndLoginActivity and closes this screen.
 */
package com.altetro.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.user.UserContract;
import com.altetro.app.presenter.user.UserPresenter;
import com.altetro.app.util.RegexPattern;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;
import com.altetro.app.widget.Toolbar;

/**
 * 忘记密码点击进来修改密码
 */

public class UserChangePassWordActity extends BaseActivity implements View.OnClickListener, UserContract.ForgetPasswordView {
    @BindView(R.id.fragment_btn_commit_revise)
    Button btn_commit_revise;
    @BindView(R.id.fragment_et_new_password)
    EditText et_new_password;
    @BindView(R.id.fragment_et_confirm_password)
    EditText et_confirm_password;
    //上一个页面传过来的手机号码
    private String loginName;
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_change_pass_word_actity);
        ButterKnife.bind(this, this);
        mUserPresenter = new UserPresenter(this);
        init();
    }

    private void init() {
        initToolBar();
        setEditTextListener();
        initclickListener();
        getIntentParams();
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        // The launching Intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        loginName = intent.getExtras().getString("phoneNumber");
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
                UserChangePassWordActity.this.finish();
            }
        });
    }

    private void setEditTextListener() {
        //EditText 输入内容监听
        Util.setEditTextChangedListener(et_new_password, 0, btn_commit_revise, et_confirm_password, 7, null,0,R.drawable.button_bac_light_grey, R.drawable.btn_login);
        Util.setEditTextChangedListener(et_confirm_password, 7, btn_commit_revise, et_new_password, 0, null,0,R.drawable.button_bac_light_grey, R.drawable.btn_login);
    }

    private void initclickListener() {
        btn_commit_revise.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both checks run before the view id is examined, so a failed check makes the click do
        // nothing.
        if (!isClickable()){
            return;
        }
        if (!BaseActivity.checkNetWork(myActivity)) {
            return;
        }
        String passWord = et_new_password.getText().toString();
        String rePassWord = et_confirm_password.getText().toString();
        switch (view.getId()) {
            case R.id.fragment_btn_commit_revise:
                // A click with either field blank is ignored without any message.
                if (StringUtil.isNotBlank(passWord) && StringUtil.isNotBlank(rePassWord)) {
                    if (!RegexPattern.isUserPwd(passWord)) {
                        showAlertDialog(this, getResources().getString(R.string.user_pwd_rule));
                        return;
                    }
                    if (!RegexPattern.isUserPwd(rePassWord)) {
                        showAlertDialog(this, getResources().getString(R.string.user_pwd_rule));
                        return;
                    }
                    // Both entries must already meet the password rule and must also be identical.
                    if (!passWord.equals(rePassWord)) {
                        showAlertDialog(this, "请输入相同的密码");
                        return;
                    }
                    //开始去操作
                    if (StringUtil.isNotBlank(loginName)){
                        showProgressDialog();
                        mUserPresenter.ForgetPassword(loginName,passWord,rePassWord);
                    }
                }
                break;
        }
    }
    //重置密码成功，回调
    @Override
    public void ForgetPasswordResult() {
        // Finishing after starting the login screen removes this screen, so going back does not
        // return to the reset form.
        Intent intent= new Intent(this,RegisterAndLoginActivity.class);
        startActivity(intent);
        finish();
    }
}
