/*
 * Builds JSON request bodies for listing, adding, changing and deleting the passengers stored
 * under a login name, and passes each to the inherited loadUrl with an action name and the
 * caller's listeners. Every body begins with Protocol.reqName and loginName. Add and update send
 * the same passenger fields. Update and delete also name the target passenger through pUserId. One
 * shared instance comes from getInstance.
 */
package com.altetro.app.service.traveler;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.traveler.TravelerContract;

/**
 * 乘客服务
 */
public class TravelerService extends BaseService implements
        TravelerContract.TravelerSelectService,
        TravelerContract.TravelerAddService,
        TravelerContract.TravelerUpdateService,
        TravelerContract.TravelerDeleteService {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TravelerService sTravelerService;

    /**
     * Private so that the only instance comes from getInstance.
     */
    private TravelerService() {
    }

    public static TravelerService getInstance() {
        if (sTravelerService == null)
            sTravelerService = new TravelerService();
        return sTravelerService;
    }

    /**
     * 查询
     */
    @Override
    public void TravelerSelect(String loginName, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        // Only the login name is sent, so the result covers every passenger of that account rather
        // than one record.
        loadUrl("findPassengersAction", dataJson, successListenr, errorListener);
    }

    /**
     * 添加乘客
     */
    @Override
    public void TravelerAdd(String loginName, String name, String cardType, String cardNo, String phoneNo, String sex, String firstChoice, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("name", name);
        // cardType is passed through as given, with no mapping here between document names and
        // codes.
        dataJson.put("cardType", cardType);
        dataJson.put("cardNo", cardNo);
        dataJson.put("phoneNo", phoneNo);
        dataJson.put("sex", sex);
        // firstChoice is forwarded as a plain string, like every other field.
        dataJson.put("firstChoice", firstChoice);
        loadUrl("addPassengersAction", dataJson, successListenr, errorListener);
    }

    /**
     * 修改乘客
     */
    @Override
    public void TravelerUpdate(String loginName, String pUserId, String name, String cardType, String cardNo, String phoneNo, String sex, String firstChoice, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        // Selects which existing passenger is replaced. The fields after it match TravelerAdd's,
        // so both callers must send the full set of values.
        dataJson.put("pUserId", pUserId);
        dataJson.put("name", name);
        dataJson.put("cardType", cardType);
        dataJson.put("cardNo", cardNo);
        dataJson.put("phoneNo", phoneNo);
        dataJson.put("sex", sex);
        dataJson.put("firstChoice", firstChoice);
        loadUrl("modifyPassengersAction", dataJson, successListenr, errorListener);
    }

    /**
     * 删除乘客
     */
    @Override
    public void TravelerDelete(String loginName, String pUserId, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("pUserId", pUserId);
        // Only loginName and pUserId are sent, so the deletion targets one passenger record of
        // that account.
        loadUrl("deletePassengersAction", dataJson, successListenr, errorListener);
    }
}
