/*
 * MVP contract for loading passengers: the presenter and service calls take no search arguments,
 * and the view receives a List of PassengerPo.
 */
package com.altetro.app.contract;

import com.altetro.app.base.Listener;
import com.altetro.app.model.PassengerPo;

import java.util.List;

/**
 * module: 乘车人信息获取
 */
public class PasInfoContract {

    public interface PasInfoView {
        void findPasResult(List<PassengerPo> mData);
    }

    public interface PasInfoPresenter {
        void findPassengersAction();
    }

    public interface PasInfoService {
        void findPassengersAction(Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
