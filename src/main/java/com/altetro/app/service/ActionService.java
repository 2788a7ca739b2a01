/*
 * Builds request payloads for two action queries, a list query and a content query for one
 * actionId, and hands each to BaseService.loadUrl with the caller's listeners. The service is a
 * lazily created singleton reached through getInstance.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.ActionContract;

/**
 * Action Service
 */

public class ActionService extends BaseService implements ActionContract.Service {
    private static ActionService service ;

    private ActionService() {
    }
    /**
     * Creates the instance on first call and returns the same one afterwards; the private
     * constructor keeps other code from making more.
     */
    public static ActionService getInstance(){
        if(service == null){
            service = new ActionService();
        }
        return service;
    }
    @Override
    public void queryAction(Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        loadUrl("queryActionAction", dataJson, successListenr, errorListener);
    }

    @Override
    public void queryActionContent(String actionId,Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        // actionId is added without checks, so a null or empty value goes to loadUrl as given.
        dataJson.put("actionId",actionId);
        loadUrl("queryActionContentAction", dataJson, successListenr, errorListener);
    }
}
