package com.altetro.app.contract;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.Listener;

public class OrderSubmitContract {

    public interface OrderSubmitView {
        void submitOrderAction(String orderCode, String orderCreateTime);
    }

    public interface OrderSubmitPresenter {
        /**
         * The whole order travels as one fastjson JSONObject. The view gets back the order code
         * and its creation time as strings.
         */
        void submitOrderAction(JSONObject tradeOrderVoJson);
    }

    public interface OrderSubmitService {
        void submitOrderAction(JSONObject tradeOrderVoJson, Listener.SuccessListenr successListener,
                                 Listener.ErrorListener errorListener);
    }
}
