package com.altetro.app.presenter;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.SignContract;
import com.altetro.app.service.SignService;
import com.altetro.app.util.Util;

public class SignPresenter implements SignContract.Presenter {
    private SignContract.View mView;

    public SignPresenter(SignContract.View mView){
        this.mView = mView;
    }

    /**
     * Without a view, a sign result only updates the stored key. Both callbacks check for null.
     */
    public SignPresenter(){
        this.mView = null;
    }

    @Override
    public void sign() {
        SignService.getInstance().sign(new SignSuccessListener(), new CommonListener());
    }

    private class SignSuccessListener implements Listener.SuccessListenr{
        @Override
        public void success(JSONObject object) {
            // respCode is never checked. A refusal carries no respResult, so it falls to the
            // catch and is reported as a failure with its message.
            try {
                Util.print("签到成功");
                JSONObject respResult = object.getJSONObject("respResult");
                // Assigned before saveSignKey, which takes no argument and runs after the
                // assignment.
                Protocol.signKey = respResult.getString("signKey");
                BaseActivity.saveSignKey();
                if(mView!=null){
                    mView.sign(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new CommonListener().error(object.getString("respMsg"));
            }
        }
    }
    private class CommonListener implements Listener.ErrorListener{
        @Override
        public void error(String msg) {
            try {
                BaseActivity.dismissDialog();
                BaseActivity.showAlertDialog(BaseActivity.myActivity,msg);
                // Failure reports false, so the caller does not go on to requests that need the key;
                // each of them would start another sign request.
                if(mView!=null){
                    mView.sign(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
