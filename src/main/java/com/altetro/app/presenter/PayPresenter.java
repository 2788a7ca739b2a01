/*
 * Starts payment for an order. With no logged-in user name it opens the login screen; otherwise it
 * sends user name and order code through PayService. A "0000" response carries a payment URL,
 * opened in WebActivity. Other codes show respMsg, and code "0115" is also reported to the view
 * first when one was given. Screens and dialogs all go through the static BaseActivity.myActivity.
 */
package com.altetro.app.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.WebActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.PayContract;
import com.altetro.app.service.PayService;
import com.altetro.app.util.StringUtil;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.PayView mPayView;

    /**
     * With this constructor mPayView stays null. A "0115" response then only shows its message.
     */
    public PayPresenter(){

    }

    public PayPresenter(PayContract.PayView mPayView){
        this.mPayView = mPayView;
    }

    @Override
    public void pay(String orderCode) {
        String userName = BaseActivity.getUserName();
        if(StringUtil.isBlank(userName)){
            // No request or dialog follows this branch; payment must be started again after login.
            Intent i = new Intent(BaseActivity.myActivity, RegisterAndLoginActivity.class);
            BaseActivity.myActivity.startActivity(i);
        }else{
            // Opened only on the path that sends a request, since both listeners dismiss it.
            BaseActivity.showProgressDialog();
            PayService.getInstance().pay(userName,orderCode,new PaySuccessListener(),new PayErrorListener());
        }
    }

    private class PayErrorListener implements Listener.ErrorListener{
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

    private class PaySuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            try {
                BaseActivity.dismissDialog();
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)){
                    JSONObject respResult = object.getJSONObject("respResult");
                    String url = respResult.getString("payUrl");
                    Intent webIntent = new Intent(BaseActivity.myActivity,WebActivity.class);
                    // WebActivity receives the URL under the key "url", exactly as it came in the
                    // response.
                    webIntent.putExtra("url",url);
                    BaseActivity.myActivity.startActivity(webIntent);
                }else{
                    // The view hears only about "0115"; the alert below still follows for it, as
                    // for every other refusal.
                    if("0115".equals(respCode) && mPayView != null){
                        mPayView.payResult(respCode);
                    }
                    BaseActivity.showAlertDialog(object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseActivity.showAlertDialog("系统内部错误");
            }
        }
    }

}
