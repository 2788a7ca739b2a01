/*
 * Declares four MVP contracts for saved travelers, one each for select, add, update and delete.
 * Each presenter method has a service twin that takes the same strings in the same order, plus
 * success and error listeners.
 */
package com.altetro.app.contract.traveler;

import com.altetro.app.base.Listener;
import com.altetro.app.model.TravelerManagementPo;

import java.util.List;

/**
 * Description : 常用旅客信息维护
 */
public class TravelerContract {

    /**
     * Travelers are selected by loginName, updated and deleted by pUserId, and update and delete
     * also need loginName.
     */
    public interface TravelerSelectView {
        /**
         * Select is the only operation whose view receives data; the add, update and delete views
         * get a bare callback.
         */
        void TravelerSelectResult(List<TravelerManagementPo> mData);
    }

    public interface TravelerSelectPresenter {
        void TravelerSelect(String loginName);
    }

    public interface TravelerSelectService {
        void TravelerSelect(String loginName, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    public interface TravelerAddView {
        /**
         * Carries no data, so the added traveler, including any id, is not returned through this
         * interface.
         */
        void TravelerAddResult();
    }

    public interface TravelerAddPresenter {
        /**
         * All seven fields are plain strings, so the compiler cannot catch two of them swapped;
         * keep this order identical to TravelerAddService.
         */
        void TravelerAdd(String loginName,
                         String name,
                         String cardType,
                         String cardNo,
                         String phoneNo,
                         String sex,
                         String firstChoice);
    }

    public interface TravelerAddService {
        void TravelerAdd(String loginName,
                         String name,
                         String cardType,
                         String cardNo,
                         String phoneNo,
                         String sex,
                         String firstChoice, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    public interface TravelerUpdateView {
        /**
         * Like the add result, no updated record comes back.
         */
        void TravelerUpdateResult();
    }

    public interface TravelerUpdatePresenter {
        /**
         * pUserId picks the traveler to change; the remaining fields mirror TravelerAdd.
         */
        void TravelerUpdate(String loginName,
                            String pUserId,
                            String name,
                            String cardType,
                            String cardNo,
                            String phoneNo,
                            String sex,
                            String firstChoice);
    }

    /**
     * Same order as the presenter's TravelerUpdate, with pUserId second, then the two listeners;
     * code that forwards the arguments by position breaks if either list is reordered.
     */
    public interface TravelerUpdateService {
        void TravelerUpdate(String loginName,
                            String pUserId,
                            String name,
                            String cardType,
                            String cardNo,
                            String phoneNo,
                            String sex,
                            String firstChoice, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }

    public interface TravelerDeleteView {
        void TravelerDeleteResult();
    }

    public interface TravelerDeletePresenter {
        /**
         * Deleting needs loginName besides the traveler's pUserId.
         */
        void TravelerDelete(String loginName, String pUserId);
    }

    public interface TravelerDeleteService {
        void TravelerDelete(String loginName, String pUserId, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
