/*
 * Asks AppVersionService for version information for versionNo and passes the parsed AppVersionPo
 * to the view. On respCode "0000" the whole respResult maps to one object. Any other code shows
 * respMsg, an exception while reading shows a fixed alert, and transport errors show their message
 * through CommonListener.
 */
package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.AppVersionContract;
import com.altetro.app.model.AppVersionPo;
import com.altetro.app.service.AppVersionService;
import com.altetro.app.util.GsonUtil;

public class AppVersionPresenter implements AppVersionContract.Presenter {

    private AppVersionContract.View mView;

    public AppVersionPresenter(AppVersionContract.View mView){
        this.mView = mView;
    }

    @Override
    public void getAppVersion(String versionNo) {
        AppVersionService.getInstance().getAppVersion(versionNo,new SuccessListener(), new CommonListener());
    }

    private class SuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            try {
                // Dismissed before the code is read, so a dialog shown by the caller closes on
                // every success-listener outcome.
                BaseActivity.dismissDialog();
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)){
                    // Here respResult holds no wrapper fields: its text is parsed straight into
                    // AppVersionPo.
                    AppVersionPo model = GsonUtil.create().fromJson(object.getString("respResult"), new TypeToken<AppVersionPo>(){}.getType());
                    mView.getAppVersion(model);
                }else{
                    BaseActivity.showAlertDialog(object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseActivity.showAlertDialog("系统内部错误");
            }
        }
    }
    private class CommonListener implements Listener.ErrorListener{
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                // Failures while showing the alert are only printed, so the error path cannot
                // throw back into the service.
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
