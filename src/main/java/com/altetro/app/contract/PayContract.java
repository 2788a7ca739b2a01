package com.altetro.app.contract;

import com.altetro.app.base.Listener;

/**
 * Description :支付
 */

public class PayContract {

    public interface PayView {
        void payResult(String info);
    }

    public interface Presenter {
        void pay(String mData);
    }

    public interface Service {
        /**
         * The presenter takes one string, but the service needs the order number and pay method
         * separately.
         */
        void pay(String orderNo, String payMethod, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
