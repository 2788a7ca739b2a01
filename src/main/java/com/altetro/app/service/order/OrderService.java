/*
 * Builds the JSON request bodies for four order operations and hands each to the inherited loadUrl
 * with a server action name and the caller's success and error listeners. The operations are a
 * paged listing by order type, a single-order lookup by code, a refund precheck and a refund
 * confirmation. Every body starts with Protocol.reqName and the login name. One shared instance,
 * obtained through getInstance, serves all callers.
 */
package com.altetro.app.service.order;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.base.BaseService;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.order.OrderContract;

/**
 * 订单Service
 */
public class OrderService extends BaseService implements
        OrderContract.OrderTypeService,
        OrderContract.OrderQueryService,
        OrderContract.OrderRefundPrecheckService,
        OrderContract.OrderConfirmationRefundService {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static OrderService sOrderService;

    /**
     * Private so that instances come only from getInstance.
     */
    private OrderService() {
    }

    public static OrderService getInstance() {
        if (sOrderService == null)
            sOrderService = new OrderService();
        return sOrderService;
    }

    /**
     * 订单类型订单查询
     */
    @Override
    public void OrderType(String loginName, String orderType, String currentPage, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("orderType", orderType);
        dataJson.put("currentPage", currentPage);
        // currentPage is sent as the caller's string, with no parsing or range check here.
        loadUrl("getOrderByTypeAction", dataJson, successListenr, errorListener);
    }

    /**
     * 订单查询
     */
    @Override
    public void OrderQuery(String loginName, String orderCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("orderCode", orderCode);
        // The body has the same keys as the refund calls below; only the action name picks the
        // operation.
        loadUrl("getOrderAction", dataJson, successListenr, errorListener);
    }

    /**
     * 退票预检查
     */
    @Override
    public void OrderRefundPrecheck(String loginName, String orderCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("orderCode", orderCode);
        // Sends the same body as the confirmation call, so a precheck and its confirmation both
        // identify the order by orderCode alone.
        loadUrl("getRefTicketAction", dataJson, successListenr, errorListener);
    }

    /**
     * 确认退票
     */
    @Override
    public void OrderConfirmationRefund(String loginName, String orderCode, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("loginName", loginName);
        dataJson.put("orderCode", orderCode);
        loadUrl("confirmRefTicketAction", dataJson, successListenr, errorListener);
    }
}
