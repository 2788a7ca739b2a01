/*
 * MVP contract for ticket search by start station, end station and start time, all passed as
 * strings.
 */
package com.altetro.app.contract;

import com.altetro.app.base.Listener;
import com.altetro.app.model.TicketInfoPo;
import com.altetro.app.model.TicketTimePo;

import java.util.List;

public class TicketContract {

    public interface View {
        /**
         * One call delivers both the ticket list and a TicketTimePo.
         */
        void setTicket(List<TicketInfoPo> mData,TicketTimePo mTime);
    }

    public interface Presenter {
        void getTicket(String startStation, String endStation, String startTime);
    }

    public interface Service {
        void getTicket(String startStation, String endStation, String startTime,
                       Listener.SuccessListenr response, Listener.ErrorListener errorListener);
    }
}
