/*
 * Sends account requests: login, registration, password reset and change, profile lookup, and
 * sending and checking verification codes. Each method fills a JSON body that starts with
 * Protocol.reqName and loginName and passes it to the inherited loadUrl with an action name and
 * the caller's listeners. Every password field first goes through getPassword, which appends
 * Protocol.signKey and Base64-encodes the result. Verification codes go out unencoded. One shared
 * instance comes from getInstance.
 */
package com.altetro.app.service.user;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.user.UserContract;
import com.altetro.app.util.Base64;

public class UserServive extends BaseService implements
        UserContract.VercodeTestService,
        UserContract.ForgetPasswordService,
        UserContract.UserLoginService,
        UserContract.ChangePasswordService,
        UserContract.UserQueryService,
        UserContract.UserSendVercodeService,
        UserContract.UserRegisterService {


    /**
     * Created on the first getInstance call and returned unchanged on later calls.
     */
    private static UserServive sUserServive;

    /**
     * Private so that all callers share the getInstance instance.
     */
    private UserServive() {
    }

    public static UserServive getInstance() {
        if (sUserServive == null)
            sUserServive = new UserServive();
        return sUserServive;
    }

    /**
     * 校验验证码验证
     */
    @Override
    public void VercodeTest(String loginName, String verCode, String operateType, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("verCode", verCode);
        dataJson.put("operateType", operateType);
        // operateType is sent unchanged and matches the parameter of the same name in
        // UserSendVercode.
        loadUrl("vailVerificationCode", dataJson, successListenr, errorListener);
    }

    /**
     * 忘记密码
     */
    @Override
    public void ForgetPassword(String loginName, String passWord, String rePassWord, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        // The password and its repeat are encoded separately, so equal inputs give identical
        // encoded strings.
        dataJson.put("passWord", getPassword(passWord));
        dataJson.put("rePassWord", getPassword(rePassWord));
        loadUrl("forgetPwdAction", dataJson, successListenr, errorListener);
    }

    /**
     * 密码拼接签名串后做Base64编码
     */
    private String getPassword(String s) {
        // getBytes() uses the platform default charset, so non-ASCII passwords encode according to
        // that charset. A null argument is concatenated as the text "null" before encoding.
        return Base64.encode((s + Protocol.signKey).getBytes());
    }

    /**
     * 用户登录
     */
    @Override
    public void UserLogin(String loginName, String password, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        // The key here is "password" in lower case, unlike "passWord" in the register and reset
        // bodies. Key spelling is exact per action.
        dataJson.put("password", getPassword(password));
        loadUrl("loginAction", dataJson, successListenr, errorListener);
    }

    /**
     * 修改密码
     */
    @Override
    public void ChangePassword(String loginName, String OldPwd, String newPwd, String rePassWord, String verCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        // The key is sent as "OldPwd" with a capital O. The old, new and repeated passwords are
        // each encoded through getPassword.
        dataJson.put("OldPwd", getPassword(OldPwd));
        dataJson.put("newPwd", getPassword(newPwd));
        dataJson.put("rePassWord", getPassword(rePassWord));
        // The verification code is the one field here that is not encoded.
        dataJson.put("verCode", verCode);
        loadUrl("modifyPwdAction", dataJson, successListenr, errorListener);
    }

    /**
     * 用户信息查询
     */
    @Override
    public void UserQuery(String loginName, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        loadUrl("getUserAction", dataJson, successListenr, errorListener);
    }

    /**
     * 发送验证码
     */
    @Override
    public void UserSendVercode(String loginName, String operateType, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        // No code is sent here. operateType travels unchanged, so the same value can be passed
        // later to VercodeTest.
        dataJson.put("operateType", operateType);
        loadUrl("sendVerificationCode", dataJson, successListenr, errorListener);
    }

    /**
     * 用户注册
     */
    @Override
    public void UserRegister(String loginName, String passWord, String rePassWord, String verCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("passWord", getPassword(passWord));
        dataJson.put("rePassWord", getPassword(rePassWord));
        // The code is sent raw beside the two encoded password fields.
        dataJson.put("verCode", verCode);
        loadUrl("userRegistAction", dataJson, successListenr, errorListener);
    }
}
