/*
 * Issues a getSaleDate request carrying only Protocol.reqName through BaseService.loadUrl,
 * reporting to the given listeners.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.CalendarContract;

/**
 * 日历数据查询
 */

public class CalendarService extends BaseService implements CalendarContract.Service {
    private static CalendarService service ;

    private CalendarService() {
    }

    /**
     * The single instance is created on first call and returned on every later one.
     */
    public static CalendarService getInstance(){
        if(service == null){
            service = new CalendarService();
        }
        return service;
    }

    @Override
    public void calendar(Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        // The payload holds nothing but reqName, so this request takes no caller input.
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        loadUrl("getSaleDate", dataJson, successListenr, errorListener);
    }
}
