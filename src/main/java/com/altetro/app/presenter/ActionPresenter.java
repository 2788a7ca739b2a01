/*
 * Fetches the action list, or one action's content, through ActionService and hands the parsed
 * results to a view. Each request gets a new success listener plus CommonListener. The success
 * listeners take the data path only on respCode "0000" and show respMsg otherwise; transport
 * errors go to CommonListener. The constructor used decides which view is set, so a presenter
 * built for the list must only call queryAction, and one built for content only
 * queryActionContent.
 */
package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.contract.ActionContract;
import com.altetro.app.model.ActionContentPo;
import com.altetro.app.model.ActionDatePo;
import com.altetro.app.model.ActionPo;
import com.altetro.app.model.ActionRulePo;
import com.altetro.app.service.ActionService;
import com.altetro.app.util.GsonUtil;

import java.util.List;

public class ActionPresenter implements ActionContract.Presenter {

    private ActionContract.ActionView actionView;
    private ActionContract.ActionContentView contentView;

    /**
     * Leaves contentView null; a content response arriving here would throw inside the listener's
     * try and end in the fixed alert.
     */
    public ActionPresenter(ActionContract.ActionView actionView){
        this.actionView = actionView;
    }
    public  ActionPresenter(ActionContract.ActionContentView view){
        contentView = view;
    }


    @Override
    public void queryAction() {

        // No progress dialog is opened here, yet the success listener still calls dismissDialog,
        // so a dialog opened by the caller is closed.
        ActionService.getInstance().queryAction(new queryActionSuccessListener(), new CommonListener());
    }

    @Override
    public void queryActionContent(String actionId) {
        // Both listeners dismiss this dialog, so it closes on success, on a refused response and
        // on a transport error.
        BaseActivity.showProgressDialog();
        ActionService.getInstance().queryActionContent(actionId,new queryActionContentSuccessListener(), new CommonListener());

    }

    private class queryActionSuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            try {
                BaseActivity.dismissDialog();
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)){
                    JSONObject respResult = object.getJSONObject("respResult");
                    // fastjson returns actionArray as JSON text, which Gson then parses; the
                    // anonymous TypeToken keeps the List element type that erasure would drop.
                    List<ActionPo> list = GsonUtil.create().fromJson(respResult.getString("actionArray"), new TypeToken<List<ActionPo>>(){}.getType());
                    actionView.queryAction(list);
                }else{
                    BaseActivity.showAlertDialog(object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseActivity.showAlertDialog("系统内部错误");
            }
        }
    }

    private class queryActionContentSuccessListener implements Listener.SuccessListenr{

        @Override
        public void success(JSONObject object) {
            try {
                BaseActivity.dismissDialog();
                String respCode = object.getString("respCode");
                if("0000".equals(respCode)){
                    JSONObject respResult = object.getJSONObject("respResult");
                    // The three parts of respResult are parsed one by one; if any is missing or
                    // malformed, the exception skips the view call and the fixed alert appears
                    // instead.
                    List<ActionContentPo> list = GsonUtil.create().fromJson(respResult.getString("actionContentArray"), new TypeToken<List<ActionContentPo>>(){}.getType());
                    ActionDatePo actionDatePo =
                      GsonUtil.create().fromJson(respResult.getString("action"), new TypeToken<ActionDatePo>(){}.getType());
                    ActionRulePo actionRulePo =
                      GsonUtil.create().fromJson(respResult.getString("actionRule"), new TypeToken<ActionRulePo>(){}.getType());
                    contentView.queryActionContent(list,actionDatePo,actionRulePo);
                }else{
                    BaseActivity.showAlertDialog(object.getString("respMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseActivity.showAlertDialog("系统内部错误");
            }
        }
    }

    /**
     * Dismisses before alerting so the progress dialog never stays over the message; failures
     * while doing so are only printed.
     */
    private class CommonListener implements Listener.ErrorListener{
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
