/*
 * MVP contract for the sign action; the view receives only a boolean outcome, with no other data.
 */
package com.altetro.app.contract;

import com.altetro.app.base.Listener;

/**
 * Description : 签到
 */

public class SignContract {

    public interface View {
        void sign(boolean isTrue);
    }

    public interface Presenter {
        void sign();
    }

    public interface Service {
        void sign(Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
