package com.altetro.app.contract.order;

import com.altetro.app.base.Listener;
import com.altetro.app.model.OrderConfirmationRefundPo;
import com.altetro.app.model.OrderQueryPo;
import com.altetro.app.model.OrderRefundPrecheckPo;
import com.altetro.app.model.OrderTypePo;

import java.util.List;

/**
 * module: 订单
 */
public class OrderContract {

    /**
     * Each order feature below is split into a View that gets the result, a Presenter that starts
     * the request, and a Service that makes the call with success and error listeners.
     */
    public interface OrderQueryView {
        void OrderQueryResult(OrderQueryPo mData);
    }

    public interface OrderQueryPresenter {
        /**
         * A query needs both orderNo and cardNo.
         */
        void OrderQuery(String orderNo, String cardNo);
    }

    public interface OrderQueryService {
        void OrderQuery(String orderNo, String cardNo, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    /**************************************************************************************************************************/
    public interface OrderTypeView {
        /**
         * The view receives the int positon along with the list.
         */
        void OrderTypeResult(List<OrderTypePo> data, int positon);
    }

    public interface OrderTypePresenter {
        /**
         * Filters by begin date, end date and status id, all passed as strings.
         */
        void OrderType(String fliterBeginDate, String fliterEndDate, String statueID);
    }

    public interface OrderTypeService {
        void OrderType(String fliterBeginDate, String fliterEndDate, String statueID, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    /**************************************************************************************************************************/
    public interface OrderRefundPrecheckView {
        void OrderRefundPrecheckResult(OrderRefundPrecheckPo mData);
    }

    public interface OrderRefundPrecheckPresenter {
        /**
         * Precheck and confirmation of a refund take the same orderId and trainCode pair; keep
         * both in step.
         */
        void OrderRefundPrecheck(String orderId, String trainCode);
    }

    public interface OrderRefundPrecheckService {
        void OrderRefundPrecheck(String orderId, String trainCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    /**************************************************************************************************************************/
    public interface OrderConfirmationRefundView {
        void OrderConfirmationRefundResult(OrderConfirmationRefundPo mData);
    }

    public interface OrderConfirmationRefundPresenter {
        void OrderConfirmationRefund(String orderId, String trainCode);
    }

    public interface OrderConfirmationRefundService {
        void OrderConfirmationRefund(String orderId, String trainCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
