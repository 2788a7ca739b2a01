/*
 * Declares the MVP contract for actions: a Presenter call goes to the Service with success and
 * error listeners, and the results reach ActionView or ActionContentView.
 */
package com.altetro.app.contract;

import com.altetro.app.base.Listener;
import com.altetro.app.model.ActionContentPo;
import com.altetro.app.model.ActionDatePo;
import com.altetro.app.model.ActionPo;
import com.altetro.app.model.ActionRulePo;

import java.util.List;

/**
 * Description : 热门活动
 */
public class ActionContract {

    public interface ActionView {
        void queryAction(List<ActionPo> mDatas);
    }

    public interface ActionContentView {
        /**
         * The detail of one action arrives in a single call, as its content list together with its
         * date and rule objects.
         */
        void queryActionContent(List<ActionContentPo> mDatas, ActionDatePo mDate, ActionRulePo mRule);
    }

    public interface Presenter {
        void queryAction();

        void queryActionContent(String actionID);
    }

    public interface Service {
        void queryAction(Listener.SuccessListenr response, Listener.ErrorListener errorListener);

        void queryActionContent(String actionId, Listener.SuccessListenr response,
                                Listener.ErrorListener errorListener);

    }
}
