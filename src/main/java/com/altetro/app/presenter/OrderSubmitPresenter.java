/*
 * Sends an order JSON object through OrderSubmitService and reports the created order's code and
 * creation time to the view. Only respCode "0000" reaches the view. Other codes and transport
 * errors show an alert on BaseActivity.myActivity.
 */
package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.OrderSubmitContract;
import com.altetro.app.service.OrderSubmitService;

public class OrderSubmitPresenter implements OrderSubmitContract.OrderSubmitPresenter{

    private OrderSubmitContract.OrderSubmitView mOrderSubmitView;

    public OrderSubmitPresenter(OrderSubmitContract.OrderSubmitView mOrderSubmitView){
        this.mOrderSubmitView = mOrderSubmitView;
    }

    @Override
    public void submitOrderAction(JSONObject jObj) {
        // jObj is passed on as given; this presenter adds nothing to the request body.
        OrderSubmitService.getInstance().submitOrderAction(jObj, new OrderSubmitSuccessListener(), new OrderSubmitListener());
    }

    private class OrderSubmitSuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            // Outside the try, so the dialog closes even when the response cannot be read.
            BaseActivity.dismissDialog();
            try {
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)) {
                    JSONObject respResult = object.getJSONObject("respResult");
                    String orderCode = respResult.getString("orderCode");
                    String orderCreateTime = respResult.getString("orderCreateTime");
                    mOrderSubmitView.submitOrderAction(orderCode,orderCreateTime);
                }else{
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                // A parse failure shows no alert and never calls the view, so the user sees only
                // the dialog close.
                e.printStackTrace();
            }
        }
    }

    private class OrderSubmitListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            // Same order as the success path: dismissal runs before any call that can throw.
            BaseActivity.dismissDialog();
            try {
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
