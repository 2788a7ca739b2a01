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
         * A query needs both the user's loginName and the orderCode.
         */
        void OrderQuery(String loginName, String orderCode);
    }

    public interface OrderQueryService {
        void OrderQuery(String loginName, String orderCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    /**************************************************************************************************************************/
    public interface OrderTypeView {
        /**
         * The view receives the int totalPage along with the list.
         */
        void OrderTypeResult(List<OrderTypePo> data, int totalPage);
    }

    public interface OrderTypePresenter {
        /**
         * Asks for one page of the user's orders of one status, all passed as strings.
         */
        void OrderType(String loginName, String orderType, String currentPage);
    }

    public interface OrderTypeService {
        void OrderType(String loginName, String orderType, String currentPage, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    /**************************************************************************************************************************/
    public interface OrderRefundPrecheckView {
        void OrderRefundPrecheckResult(OrderRefundPrecheckPo mData);
    }

    public interface OrderRefundPrecheckPresenter {
        /**
         * Precheck and confirmation of a refund take the same loginName and orderCode pair; keep
         * both in step.
         */
        void OrderRefundPrecheck(String loginName, String orderCode);
    }

    public interface OrderRefundPrecheckService {
        void OrderRefundPrecheck(String loginName, String orderCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    /**************************************************************************************************************************/
    public interface OrderConfirmationRefundView {
        void OrderConfirmationRefundResult(OrderConfirmationRefundPo mData);
    }

    public interface OrderConfirmationRefundPresenter {
        void OrderConfirmationRefund(String loginName, String orderCode);
    }

    public interface OrderConfirmationRefundService {
        void OrderConfirmationRefund(String loginName, String orderCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
