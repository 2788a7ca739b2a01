/*
 * Forwards each user-account request (verification-code check, password reset, login, password
 * change, user query, code sending and registration) to the UserServive singleton. Each call
 * passes a new success listener and error listener, so results arrive later through those
 * listeners rather than as return values. Every listener first dismisses the dialog held by
 * BaseActivity. Success listeners then call the matching view when respCode is "0000", and
 * otherwise show respMsg in an alert on BaseActivity.myActivity, except where noted below. Each
 * constructor fills only some view fields and leaves the rest null, so a screen must build the
 * presenter with the constructor that supplies the view of every method it calls.
 */
package com.altetro.app.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.user.UserContract;
import com.altetro.app.service.user.UserServive;

public class UserPresenter implements UserContract.VercodeTestPresenter,
        UserContract.ForgetPasswordPresenter, UserContract.UserLoginPresenter, UserContract.ChangePasswordPresenter, UserContract.UserQueryPresenter,UserContract.UserSendVercodePresenter ,UserContract.UserRegisterPresenter{
    /**
     * View callbacks, one per request type; each is set only by the constructors that take it and
     * is read only by that request's success listener.
     */
    private UserContract.VercodeView mVercodeView;
    private UserContract.ForgetPasswordView mForgetPasswordView;
    private UserContract.UserLoginView mUserLoginView;
    private UserContract.ChangePasswordView mChangePasswordView;
    private UserContract.UserQueryView mUserQueryView;
    private UserContract.UserSendVercodeView mUserSendVercodeView;
    private UserContract.UserRegisterView mUserRegisterView;
    /**
     * For a screen that queries users and logs in: of the seven requests, only UserQuery and
     * UserLogin have a view to report to with this constructor.
     */
    public UserPresenter(UserContract.UserQueryView mUserQueryView,
                         UserContract.UserLoginView mUserLoginView) {
        this.mUserQueryView = mUserQueryView;
        this.mUserLoginView = mUserLoginView;
    }
    /**
     * Pairs the code-sending view with the code-check view, serving UserSendVercode and
     * VercodeTest.
     */
    public UserPresenter(UserContract.UserSendVercodeView mUserSendVercodeView,UserContract.VercodeView mVercodeView) {
        this.mUserSendVercodeView = mUserSendVercodeView;
        this.mVercodeView=mVercodeView;
    }

    /**
     * Serves ForgetPassword only.
     */
    public UserPresenter(UserContract.ForgetPasswordView mForgetPasswordView) {
        this.mForgetPasswordView = mForgetPasswordView;
    }

    /**
     * Serves UserSendVercode and ChangePassword.
     */
    public UserPresenter(UserContract.UserSendVercodeView mUserSendVercodeView,UserContract.ChangePasswordView mChangePasswordView) {
        this.mUserSendVercodeView = mUserSendVercodeView;
        this.mChangePasswordView=mChangePasswordView;
    }

    /**
     * Serves UserRegister and UserSendVercode; the one-argument form below serves UserRegister
     * alone.
     */
    public UserPresenter(UserContract.UserRegisterView mUserRegisterView,UserContract.UserSendVercodeView mUserSendVercodeView) {
        this.mUserRegisterView = mUserRegisterView;
        this.mUserSendVercodeView=mUserSendVercodeView;
    }
    public UserPresenter(UserContract.UserRegisterView mUserRegisterView) {
        this.mUserRegisterView = mUserRegisterView;
    }
    @Override
    public void VercodeTest(String loginName, String verCode, String operateType) {
        // Each call builds its own listener pair, so overlapping calls share no listener objects,
        // though all of them still report to the same view field.
        UserServive.getInstance().VercodeTest(loginName, verCode, operateType, new VercodeTestSuccessListener(), new VercodeTestErrorListener());
    }

    @Override
    public void ForgetPassword(String loginName, String passWord, String rePassWord) {
        UserServive.getInstance().ForgetPassword(loginName, passWord, rePassWord, new ForgetPasswordSuccessListener(), new ForgetPasswordErrorListener());
    }

    @Override
    public void UserLogin(String loginName, String password) {
        UserServive.getInstance().UserLogin(loginName, password, new UserLoginSuccessListener(), new UserLoginErrorListener());
    }

    @Override
    public void ChangePassword(String loginName, String OldPwd, String newPwd, String rePassWord, String verCode) {
        UserServive.getInstance().ChangePassword(loginName, OldPwd, newPwd, rePassWord, verCode, new ChangePasswordSuccessListener(), new ChangePasswordErrorListener());
    }

    @Override
    public void UserQuery(String loginName) {
        UserServive.getInstance().UserQuery(loginName, new UserQuerySuccessListener(), new UserQueryErrorListener());
    }

    @Override
    public void UserSendVercode(String loginName, String operateType) {
        UserServive.getInstance().UserSendVercode(loginName,operateType,new UserSendVercodeSuccessListener(),new UserSendVercodeErrorListener());
    }

    @Override
    public void UserRegister(String loginName, String passWord, String rePassWord, String verCode) {
        UserServive.getInstance().UserRegister(loginName,passWord,rePassWord,verCode,new UserRegisterSuccessListener(),new UserRegisterErrorListener());
    }
    /**
     * Error listeners receive only a message string: they dismiss the dialog, then show the
     * message in an alert, and any exception from those UI calls is printed and not rethrown.
     */
    private class UserRegisterErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private class UserRegisterSuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            // The dialog is dismissed before the response is inspected, so it closes whatever
            // respCode holds.
            BaseActivity.dismissDialog();
            try {

                // Only "0000" reaches the view. If respCode is absent, getString yields null and
                // equals throws; the catch prints it, so neither the view nor an alert is shown.
                if (object.getString("respCode").equals("0000")) {
                    mUserRegisterView.UserRegisterResult();
                } else {
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private class UserSendVercodeErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UserSendVercodeSuccessListener implements Listener.SuccessListenr {
        @Override
        public void success(JSONObject object) {

            BaseActivity.dismissDialog();
            try {

                // Four outcomes: "0000" sends the view a fixed success message; "0006" sends the
                // view the code itself and also alerts respMsg; "0008" and every other code only
                // alert respMsg. Example: respCode "0006" with respMsg m calls
                // UserSendVercodeResult("0006") and then shows m.
                if (object.getString("respCode").equals("0000")) {
                    mUserSendVercodeView.UserSendVercodeResult("获取验证码成功");
                }else if (object.getString("respCode").equals("0008")){
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
                else if (object.getString("respCode").equals("0006")){
                    //把返回码交给界面处理,并提示信息
                    mUserSendVercodeView.UserSendVercodeResult("0006");
                    // Runs after the view callback, so whatever the view does with "0006" happens
                    // before the alert is shown.
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
                else {
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private class UserQueryErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UserQuerySuccessListener implements Listener.SuccessListenr {
        @Override
        public void success(JSONObject object) {
            BaseActivity.dismissDialog();
            try {

                // Success calls UserQueryResult() with no arguments; nothing from the response
                // beyond respCode is passed on.
                if (object.getString("respCode").equals("0000")) {
                    mUserQueryView.UserQueryResult();
                } else {
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ChangePasswordErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ChangePasswordSuccessListener implements Listener.SuccessListenr {
        @Override
        public void success(JSONObject object) {

            BaseActivity.dismissDialog();
            try {

                // Both branches hand respMsg to the view, so ChangePasswordResult is called for
                // success and failure alike and never receives respCode; no alert is shown here.
                // Example: respCode "0000" or any other value with respMsg m both end in
                // ChangePasswordResult(m).
                if (object.getString("respCode").equals("0000")) {
                    mChangePasswordView.ChangePasswordResult(object.getString("respMsg"));
                }
                else {


                    mChangePasswordView.ChangePasswordResult(object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UserLoginErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UserLoginSuccessListener implements Listener.SuccessListenr {
        @Override
        public void success(JSONObject object) {
            BaseActivity.dismissDialog();
            try {

                // mUserLoginView is set only by the query-and-login constructor; success calls
                // UserLoginResult() with no data, and any other code alerts respMsg.
                if (object.getString("respCode").equals("0000")) {
                    mUserLoginView.UserLoginResult();
                } else {
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ForgetPasswordErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ForgetPasswordSuccessListener implements Listener.SuccessListenr {
        @Override
        public void success(JSONObject object) {
            BaseActivity.dismissDialog();
            try {

                // mForgetPasswordView is set only by the one-argument ForgetPasswordView
                // constructor.
                if (object.getString("respCode").equals("0000")) {
                    mForgetPasswordView.ForgetPasswordResult();
                } else {
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class VercodeTestErrorListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class VercodeTestSuccessListener implements Listener.SuccessListenr {
        @Override
        public void success(JSONObject object) {
            BaseActivity.dismissDialog();
            try {

                // mVercodeView is set only by the constructor that also takes the code-sending
                // view.
                if (object.getString("respCode").equals("0000")) {
                    mVercodeView.VercodeResult();
                } else {
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
