/*
 * Requests the sale date through CalendarService and passes respResult.saleDate to the view. The
 * showDialog field, shared by both listeners, decides whether failures produce alerts: calendar()
 * turns alerts on and calendar(boolean) runs the same request with them off. The flag is read when
 * a callback runs, not when the request starts, so if both calls overlap, the last value set
 * governs every pending callback.
 */
package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.CalendarContract;
import com.altetro.app.service.CalendarService;

public class CalendarPresenter implements CalendarContract.Presenter {

    private CalendarContract.View mView;
    private boolean showDialog = true;

    public CalendarPresenter(CalendarContract.View mView){
        this.mView = mView;
    }

    @Override
    public void calendar() {
        showDialog = true;
        CalendarService.getInstance().calendar(new SuccessListener(), new CommonListener());
    }

    @Override
    public void calendar(boolean isPass) {
        showDialog = false;
        CalendarService.getInstance().calendar(new SuccessListener(),new CommonListener());
    }

    private class SuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            try {
                // Dismissal is not gated by showDialog, so the progress dialog closes even for
                // silent requests.
                BaseActivity.dismissDialog();
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)){
                    JSONObject respResult = object.getJSONObject("respResult");
                    // Only saleDate reaches the view; on any failure the view is not called,
                    // whether or not an alert is shown.
                    mView.setCalendar(respResult.getString("saleDate"));

                }else{
                    if(showDialog){
                        BaseActivity.showAlertDialog(object.getString("respMsg"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(showDialog){
                    BaseActivity.showAlertDialog("系统内部错误");
                }
            }
        }
    }

    private class CommonListener implements Listener.ErrorListener{
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                if(showDialog){
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
