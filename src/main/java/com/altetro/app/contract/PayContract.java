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
        void pay(String orderCode);
    }

    public interface Service {
        /**
         * The presenter takes one string, but the service needs the user's loginName and the
         * orderCode separately.
         */
        void pay(String loginName, String orderCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
