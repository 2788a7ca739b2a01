/*
 * Runs the login screen: it inflates and binds its layout once, then creates a UserPresenter that
 * uses this fragment for both its login and query views. A login click reads the phone number and
 * password, checks them and passes them to the presenter. The presenter then calls
 * UserLoginResult, which reads the phoneNumber field stored by that click, saves it as the current
 * user and closes the host activity.
 */
package com.altetro.app.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.user.UserForgetPasswordActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.contract.user.UserContract;
import com.altetro.app.presenter.user.UserPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;

/**
 * @Description: 用户登录
 */
public class LoginFragment extends Fragment implements View.OnClickListener, UserContract.UserLoginView, UserContract.UserQueryView {
    /**
     * Cached root view: after the first onCreateView it is non-null, so later calls return the
     * same view without inflating, binding or adding listeners again.
     */
    private View mView;

    @BindView(R.id.fragment_et_login_phoneNumber)
    EditText et_login_phoneNumber;

    @BindView(R.id.fragment_et_login_password)
    EditText et_login_password;

    @BindView(R.id.fragment_tx_forget_password)
    TextView tx_forget_password;

    @BindView(R.id.fragment_btn_login)
    Button btn_login;

    public UserPresenter mUserPresenter;
    /**
     * Overwritten on every click and read later by UserLoginResult, so it holds the number from
     * the most recent click.
     */
    public String phoneNumber;
    /**
     * Cast from getActivity in onCreateView, which throws ClassCastException if the host is any
     * other activity type.
     */
    private RegisterAndLoginActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_login, container, false);
            ButterKnife.bind(this, mView);
            activity = (RegisterAndLoginActivity) getActivity();
            mUserPresenter = new UserPresenter(LoginFragment.this, LoginFragment.this);
            init();
        }
        return mView;
    }

    private void init() {
        initClickListener();
        setEditTextListener();
    }

    private void setEditTextListener() {
        // The call is made once per field, each time naming the other field, so typing in either
        // field reaches the same login button.
        Util.setEditTextChangedListener(et_login_phoneNumber, 0, btn_login,
                et_login_password, 0, null, 0, R.drawable.button_bac_light_grey, R.drawable.btn_login);
        Util.setEditTextChangedListener(et_login_password, 0, btn_login, et_login_phoneNumber,
                0, null, 0, R.drawable.button_bac_light_grey, R.drawable.btn_login);
    }

    private void initClickListener() {
        btn_login.setOnClickListener(this);
        tx_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the guard below, so the forgot-password branch can see the
        // password too.
        this.phoneNumber = et_login_phoneNumber.getText().toString();
        final String password = et_login_password.getText().toString();
        // If either the click gate or the network check fails, the click does nothing at all.
        if (BaseActivity.isClickable() && BaseActivity.checkNetWork(BaseActivity.myActivity)) {
            switch (v.getId()) {
                case R.id.fragment_btn_login:
                    // A blank phone number or password is ignored with no message.
                    if (StringUtil.isNotBlank(phoneNumber) && StringUtil.isNotBlank(password)) {
                        if (BaseActivity.checkNetWork(activity)) {
                            BaseActivity.showProgressDialog();
                            mUserPresenter.UserLogin(phoneNumber, password);
                        } else {
                            BaseActivity.showAlertDialog(activity, "抱歉当前无网络连接");
                        }
                    }
                    break;
                case R.id.fragment_tx_forget_password:
                    Intent intent = new Intent(activity, UserForgetPasswordActivity.class);
                    startActivity(intent);
                    // The password field is cleared after the reset screen is launched, so it is
                    // empty when the user comes back.
                    if (StringUtil.isNotBlank(password)) {
                        et_login_password.setText(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void UserLoginResult() {
        // Stored under the key "UserName", taken from the field set by the last click.
        BaseActivity.savePerference("UserName", phoneNumber);
        BaseActivity.setUser(phoneNumber);
        activity.finish();
    }

    /**
     * Left empty: it exists only to satisfy the query view interface.
     */
    @Override
    public void UserQueryResult() {

    }
}
