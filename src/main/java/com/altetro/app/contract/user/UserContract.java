package com.altetro.app.contract.user;

import com.altetro.app.base.Listener;

/**
 * Groups the view, service and presenter interfaces for each user flow. A presenter method takes
 * the same inputs as its service method except the two listeners, through which the service
 * reports success or error.
 */
public class UserContract {

    public interface UserLoginView {

        void UserLoginResult();
    }

    public interface UserLoginService {

        void UserLogin(String phone, String vercodeType, Listener.SuccessListenr SuccessListenr, Listener.ErrorListener errorListener);
    }

    public interface UserLoginPresenter {

        void UserLogin(String phone, String vercodeType);
    }


    public interface UserQueryView {
        void UserQueryResult();
    }

    public interface UserQueryService {
        void UserQuery(String userResponseId, Listener.SuccessListenr SuccessListenr, Listener.ErrorListener errorListener);
    }

    public interface UserQueryPresenter {
        void UserQuery(String phone);
    }


    public interface UserRegisterView {
        void UserRegisterResult();
    }

    public interface UserRegisterService {
        void UserRegister(String mobilePhone, String userPhoneCode, String userRequestURL, String appToken, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface UserRegisterPresenter {
        void UserRegister(String mobilePhone, String userPhoneCode, String userRequestURL, String appToken);
    }


    public interface VercodeView {
        void VercodeResult();
    }

    public interface VercodeTestService {

        void VercodeTest(String phone, String vercode ,String newPhone,  Listener.SuccessListenr SuccessListenr, Listener.ErrorListener errorListener);
    }

    public interface VercodeTestPresenter {

        void VercodeTest(String phone, String vercode,String newPhone);
    }


    public interface ForgetPasswordView {
        void ForgetPasswordResult();
    }

    public interface ForgetPasswordService {
        void ForgetPassword(String phone,String vercode, String Password, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface ForgetPasswordPresenter {
        void ForgetPassword(String phone, String vercode,String Password);
    }

    public interface ChangePasswordView {
        /**
         * Unlike most result methods in this contract, this one receives a String result.
         */
        void ChangePasswordResult(String result);
    }

    public interface ChangePasswordService {
        void ChangePassword(String loginName, String OldPwd, String newPwd, String rePassWord, String verCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface ChangePasswordPresenter {

        void ChangePassword(String loginName, String OldPwd, String newPwd, String rePassWord, String verCode);
    }

    public interface UserSendVercodeView {
        /**
         * Also receives a String result, unlike the no-argument result methods above.
         */
        void UserSendVercodeResult(String result);
    }

    public interface UserSendVercodeService {
        void UserSendVercode(String mobilePhone, String userRequestURL, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener);
    }

    public interface UserSendVercodePresenter {
        void UserSendVercode(String mobilePhone, String userRequestURL);
    }
}
