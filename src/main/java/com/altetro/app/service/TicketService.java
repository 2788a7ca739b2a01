/*
 * Queries the bus list for a departure city, arrival region name and travel date under
 * queryBusListAction, through a lazily created singleton and BaseService.loadUrl.
 */
package com.altetro.app.service;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.TicketContract;

/**
 * Ticket Service
 */

public class TicketService extends BaseService implements TicketContract.Service {
    private static TicketService service ;

    private TicketService() {
    }
    public static TicketService getInstance(){
        if(service == null){
            service = new TicketService();
        }
        return service;
    }
    @Override
    public void getTicket(String startCity, String arriveReionName, String takeDate,Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        // No reqName is added here; the payload holds just the three caller values, keyed
        // startCity, arriveReionName and takeDate, each passed through unchecked.
        JSONObject dataJson = new JSONObject();
        dataJson.put("startCity", startCity);
        dataJson.put("arriveReionName", arriveReionName);
        dataJson.put("takeDate", takeDate);
        loadUrl("queryBusListAction", dataJson, successListenr, errorListener);
    }
}
