package com.altetro.app.contract.traveler;

import com.altetro.app.base.Listener;
import com.altetro.app.model.TravelerManagementPo;

import java.util.List;

/**
 * Description : 常用旅客信息维护
 */
public class TravelerContract {

    /**
     * Travelers are selected by cardNo, updated and deleted by id, and delete also needs acctId.
     */
    public interface TravelerSelectView {
        void TravelerSelectResult(List<TravelerManagementPo> mData);
    }

    public interface TravelerSelectPresenter {
        void TravelerSelect(String cardNo);
    }

    public interface TravelerSelectService {
        void TravelerSelect(String cardNo, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    public interface TravelerAddView {
        /**
         * The add, update and delete views get no payload and signal completion only.
         */
        void TravelerAddResult();
    }

    public interface TravelerAddPresenter {
        /**
         * Add and update take the same seven string fields in the same order, so a change to one
         * list must be made in the other and in both services.
         */
        void TravelerAdd(String userName,
                         String status,
                         String certificatesNo,
                         String phoneNo,
                         String email,
                         String sex,
                         String birthday);
    }

    public interface TravelerAddService {
        void TravelerAdd(String userName,
                         String status,
                         String certificatesNo,
                         String phoneNo,
                         String email,
                         String sex,
                         String birthday, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    public interface TravelerUpdateView {
        void TravelerUpdateResult();
    }

    public interface TravelerUpdatePresenter {
        /**
         * id picks the traveler to change; the remaining fields mirror TravelerAdd.
         */
        void TravelerUpdate(String id,
                            String userName,
                            String status,
                            String certificatesNo,
                            String phoneNo,
                            String email,
                            String sex,
                            String birthday);
    }

    public interface TravelerUpdateService {
        void TravelerUpdate(String id,
                            String userName,
                            String status,
                            String certificatesNo,
                            String phoneNo,
                            String email,
                            String sex,
                            String birthday, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    public interface TravelerDeleteView {
        void TravelerDeleteResult();
    }

    public interface TravelerDeletePresenter {
        /**
         * Deleting needs acctId besides the traveler id.
         */
        void TravelerDelete(String id,String acctId);
    }

    public interface TravelerDeleteService {
        void TravelerDelete(String id,String acctId, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
