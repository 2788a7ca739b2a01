/*
 * MVP contract for the calendar; the Service call takes only its listeners, and the View receives
 * the result as one date string.
 */
package com.altetro.app.contract;

import com.altetro.app.base.Listener;

/**
 * Description : 日历
 */

public class CalendarContract {

    public interface View {
        void setCalendar(String date);
    }

    public interface Presenter {
        void calendar();

        void calendar(boolean isNet);
    }

    public interface Service {
        void calendar(Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
