/*
 * Requests getSignKey with only Protocol.reqName in the payload, through a lazily created
 * singleton.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.SignContract;

/**
 * Sign Service
 */

public class SignService extends BaseService implements SignContract.Service {
    private static SignService signService ;

    private SignService() {
    }
    public static SignService getInstance(){
        if(signService == null){
            signService = new SignService();
        }
        return signService;
    }
    @Override
    public void sign(Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        // Goes through BaseService.loadData, not the loadUrl used by the other services here, so
        // how this request is sent and answered depends on that BaseService method.
        loadData("getSignKey", dataJson, successListenr, errorListener);
    }
}
