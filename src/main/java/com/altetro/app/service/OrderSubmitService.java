/*
 * Submits an order by passing the caller's ready-made JSON payload to BaseService.loadUrl under
 * submitOrderAction, through a lazily created singleton.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.OrderSubmitContract;

/**
 * 提交订单
 */

public class OrderSubmitService extends BaseService implements OrderSubmitContract.OrderSubmitService {
    private static OrderSubmitService service ;
    private OrderSubmitService() {
    }
    public static OrderSubmitService getInstance(){
        if(service == null){
            service = new OrderSubmitService();
        }
        return service;
    }
    @Override
    public void submitOrderAction(JSONObject dataJson,Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        // No reqName or other field is added here, so everything the request carries comes from
        // dataJson exactly as the caller built it.
        loadUrl("submitOrderAction", dataJson, successListenr, errorListener);
    }
}
