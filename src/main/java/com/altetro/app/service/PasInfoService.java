/*
 * Asks for the passenger list of the logged-in user by sending Protocol.reqName and
 * BaseActivity.getUserName() under findPassengersAction through BaseService.loadUrl.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.PasInfoContract;

/**
 * 查询乘客信息
 */

public class PasInfoService extends BaseService implements PasInfoContract.PasInfoService {
    private static PasInfoService service ;
    private PasInfoService() {
    }
    /**
     * Lazily created on first call, then reused.
     */
    public static PasInfoService getInstance(){
        if(service == null){
            service = new PasInfoService();
        }
        return service;
    }

    /**
     * Takes no login name from the caller; it sends the logged-in user's.
     */
    @Override
    public void findPassengersAction(Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        // The name is read at call time, so a call made before login or after the user changes
        // sends whatever getUserName() returns at that moment.
        dataJson.put("loginName", BaseActivity.getUserName());
        loadUrl("findPassengersAction", dataJson, successListenr, errorListener);
    }
}
