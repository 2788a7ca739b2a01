/*
 * Sends the caller's versionNo, together with Protocol.reqName, as a queryCurrVersionAction
 * request through BaseService.loadUrl; results go to the given listeners.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.AppVersionContract;

/**
 * 查询服务器版本、更新操作
 */

public class AppVersionService extends BaseService implements AppVersionContract.Service {
    private static AppVersionService service ;
    private AppVersionService() {
    }
    /**
     * Lazily created on first call, then the same instance is returned.
     */
    public static AppVersionService getInstance(){
        if(service == null){
            service = new AppVersionService();
        }
        return service;
    }

    @Override
    public void getAppVersion(String versionNo, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        // versionNo is put into the payload unchanged, with no format or null check.
        dataJson.put("versionNo", versionNo);
        loadUrl("queryCurrVersionAction", dataJson, successListenr, errorListener);
    }
}
