/*
 * Queries tickets for a start city, arrival region and date through TicketService, and passes the
 * bus list with its date information to the view. Every outcome but a parsed "0000" response calls
 * setTicket(null, null), so the view is called after a failure as well as after a success. Code
 * "0005" gives that empty result without an alert; other codes and transport errors also show a
 * message.
 */
package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.TicketContract;
import com.altetro.app.model.TicketInfoPo;
import com.altetro.app.model.TicketTimePo;
import com.altetro.app.service.TicketService;
import com.altetro.app.util.GsonUtil;

import java.util.List;

public class TicketPresenter implements TicketContract.Presenter {

    private TicketContract.View mView;

    public TicketPresenter(TicketContract.View mView){
        this.mView = mView;
    }

    @Override
    public void getTicket(String startCity, String arriveReionName, String takeDate) {
        TicketService.getInstance().getTicket(startCity,arriveReionName,takeDate,new SuccessListener(), new CommonListener());
    }

    private class SuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            try {
                BaseActivity.dismissDialog();
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)){
                    JSONObject jObj = object.getJSONObject("respResult");
                    // businfo and date are parsed separately from respResult; if either fails, the
                    // catch sends nulls and shows no alert.
                    List<TicketInfoPo> list = GsonUtil.create().fromJson(jObj.getString("businfo"), new TypeToken<List<TicketInfoPo>>(){}.getType());
                    TicketTimePo ticketTimePo = GsonUtil.create().fromJson(jObj.getString("date"), new TypeToken<TicketTimePo>(){}.getType());
                    mView.setTicket(list,ticketTimePo);
                }else if("0005".equals(respCode)){
                    mView.setTicket(null,null);
                }else{
                    BaseActivity.showAlertDialog(object.getString("respMsg"));
                    mView.setTicket(null,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.setTicket(null,null);
            }
        }
    }

    private class CommonListener implements Listener.ErrorListener{
        @Override
        public void error(String msg) {
            try {
                // Dismisses before alerting, then clears the view just as a refused response does.
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
                mView.setTicket(null,null);
            } catch (Exception e) {
                e.printStackTrace();
                mView.setTicket(null,null);
            }
        }
    }

}
