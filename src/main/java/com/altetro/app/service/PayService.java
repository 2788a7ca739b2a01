/*
 * Sends a payment request for one order, carrying reqName, the caller's loginName and orderCode,
 * and a fixed payType, under payOrderAction through BaseService.loadUrl.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.PayContract;

/**
 * pay Service
 */

public class PayService extends BaseService implements PayContract.Service {
    private static PayService payService ;

    private PayService() {
    }
    /**
     * Created on first call and reused thereafter.
     */
    public static PayService getInstance(){
        if(payService == null){
            payService = new PayService();
        }
        return payService;
    }
    @Override
    public void pay(String loginName, String orderCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("orderCode", orderCode);
        // payType is always "2" here; callers cannot choose another value through this method.
        dataJson.put("payType", "2");//支付类型
        loadUrl("payOrderAction", dataJson, successListenr, errorListener);
    }
}
