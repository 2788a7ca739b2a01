/*
 * MVP contract for the version check: the presenter passes versionCode to the service, and the
 * View receives one AppVersionPo.
 */
package com.altetro.app.contract;

import com.altetro.app.base.Listener;
import com.altetro.app.model.AppVersionPo;

/**
 * Description : 检测软件版本
 */

public class AppVersionContract {

    public interface View {
        void getAppVersion(AppVersionPo mData);
    }

    public interface Presenter {
        void getAppVersion(String versionCode);
    }

    public interface Service {
        void getAppVersion(String versionCode, Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
