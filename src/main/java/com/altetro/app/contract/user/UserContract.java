/*
 * Declares, for each of seven user flows (login, user query, registration, verification-code
 * check, forgotten password, password change and sending a verification code), a View, Service and
 * Presenter interface. A Presenter method takes only the user's form inputs. The matching Service
 * method takes the same inputs plus a success listener and an error listener, so its outcome comes
 * back through those callbacks rather than a return value. The View method receives that outcome.
 * Most views take no arguments; only the change-password and send-code views receive a String
 * result.
 */
package com.altetro.app.contract.user;

import com.altetro.app.base.Listener;

public class UserContract {

    public interface UserLoginView {

        void UserLoginResult();
    }

    public interface UserLoginService {

        /**
         * Every method here returns void, so success or failure is reported only by calling one of
         * the two listeners.
         */
        void UserLogin(String loginName, String password, Listener.SuccessListenr SuccessListenr, Listener.ErrorListener errorListener);
    }

    public interface UserLoginPresenter {

        void UserLogin(String loginName, String password);
    }


    public interface UserQueryView {
        void UserQueryResult();
    }

    public interface UserQueryService {
        void UserQuery(String loginName, Listener.SuccessListenr SuccessListenr, Listener.ErrorListener errorListener);
    }

    public interface UserQueryPresenter {
        void UserQuery(String loginName);
    }


    public interface UserRegisterView {
        void UserRegisterResult();
    }

    public interface UserRegisterService {
        /**
         * Both the password and its repeat are passed as entered, along with the verification
         * code.
         */
        void UserRegister(String loginName, String passWord, String rePassWord, String verCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface UserRegisterPresenter {
        void UserRegister(String loginName, String passWord, String rePassWord, String verCode);
    }


    public interface VercodeView {
        void VercodeResult();
    }

    public interface VercodeTestService {

        /**
         * The same operateType parameter appears on UserSendVercode, so a code check and a code
         * request can carry the same operation value.
         */
        void VercodeTest(String loginName, String verCode, String operateType, Listener.SuccessListenr SuccessListenr, Listener.ErrorListener errorListener);
    }

    public interface VercodeTestPresenter {

        void VercodeTest(String loginName, String verCode, String operateType);
    }


    public interface ForgetPasswordView {
        void ForgetPasswordResult();
    }

    public interface ForgetPasswordService {
        void ForgetPassword(String loginName, String passWord, String rePassWord, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface ForgetPasswordPresenter {
        void ForgetPassword(String loginName, String passWord, String rePassWord);
    }

    public interface ChangePasswordView {
        void ChangePasswordResult(String result);
    }

    public interface ChangePasswordService {
        /**
         * The old password, the new password, its repeat and a verification code all go through
         * together in one call.
         */
        void ChangePassword(String loginName, String OldPwd, String newPwd, String rePassWord, String verCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface ChangePasswordPresenter {

        void ChangePassword(String loginName, String OldPwd, String newPwd, String rePassWord, String verCode);
    }

    public interface UserSendVercodeView {
        void UserSendVercodeResult(String result);
    }

    public interface UserSendVercodeService {
        void UserSendVercode(String loginName, String operateType, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface UserSendVercodePresenter {
        void UserSendVercode(String loginName, String operateType);
    }
}
