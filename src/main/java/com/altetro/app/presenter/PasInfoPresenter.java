/*
 * Loads the saved passengers through PasInfoService and gives the parsed list to the view. On
 * respCode "0000", respResult itself is the JSON array of PassengerPo. Other codes show respMsg,
 * and transport errors show their own message.
 */
package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.PasInfoContract;
import com.altetro.app.model.PassengerPo;
import com.altetro.app.service.PasInfoService;
import com.altetro.app.util.GsonUtil;

import java.util.List;

public class PasInfoPresenter implements PasInfoContract.PasInfoPresenter {

    private PasInfoContract.PasInfoView mPasInfoView;

    public PasInfoPresenter(PasInfoContract.PasInfoView view){
        this.mPasInfoView = view;
    }

    @Override
    public void findPassengersAction() {
        PasInfoService.getInstance().findPassengersAction(new FindPasSuccessListener(),new FindPasListener());
    }

    private class FindPasSuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            // Runs before the try so the dialog closes even if parsing fails.
            BaseActivity.dismissDialog();
            try {
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)) {
                    // The TypeToken keeps the PassengerPo element type for Gson; an empty array
                    // gives an empty list to the view.
                    List<PassengerPo> list = GsonUtil.create().fromJson(object.getString("respResult"), new TypeToken<List<PassengerPo>>(){}.getType());
                    mPasInfoView.findPasResult(list);
                }else{
                    BaseActivity.showAlertDialog(BaseActivity.myActivity, object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing failures show a fixed passenger-lookup failure message rather than the
                // generic text used elsewhere.
                BaseActivity.showAlertDialog(BaseActivity.myActivity, "查询出行人失败");
            }
        }
    }

    private class FindPasListener implements Listener.ErrorListener {
        @Override
        public void error(String msg) {
            try {
                // Dismisses first so the alert is not hidden behind the progress dialog.
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
