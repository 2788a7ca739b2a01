/*
 * Connects a ticket row holder to its six text views and later clears them. The constructor looks
 * each view up by id in the row's root view and casts it to TextView; unbind drops every reference
 * so the holder no longer holds the row's views.
 */
package com.altetro.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class TicketAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TicketAdapter.MyViewHolder target;

    @UiThread
    public TicketAdapter$MyViewHolder_ViewBinding(TicketAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // is not a TextView, so the row layout has to provide all six.
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.adapter_ticket_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.adapter_ticket_no, "field 'tv_no'", TextView.class);
        target.tv_start_station = Utils.findRequiredViewAsType(source, R.id.adapter_ticket_start_station, "field 'tv_start_station'", TextView.class);
        target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.adapter_ticket_end_station, "field 'tv_end_station'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.adapter_ticket_price, "field 'tv_price'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.adapter_ticket_num, "field 'tv_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketAdapter.MyViewHolder target = this.target;
        // Only one unbind is allowed: the first call clears target, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start_time = null;
        target.tv_no = null;
        target.tv_start_station = null;
        target.tv_end_station = null;
        target.tv_price = null;
        target.tv_num = null;
    }
}
