/*
 * Wires the TicketActivity's view fields to views in its layout and releases them again. A
 * constructor looks up each view by resource id inside a source view and stores it on the
 * activity. Later, unbind() sets every one of those fields back to null. The two steps pair up:
 * each field assigned in the constructor is cleared in unbind(), so a field added to one list must
 * also be added to the other.
 */
package com.altetro.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TicketActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind() so a second unbind can be
   * detected.
   */
  private TicketActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content tree
   * can be found; the window must already hold the inflated layout.
   */
  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the source tree or the view is not of the
   * requested class. The quoted field name is used only in that error message.
   */
  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.activity_ticket_rl_normal, "field 'rl_normal'", RelativeLayout.class);
    target.rl_action = Utils.findRequiredViewAsType(source, R.id.activity_ticket_rl_action, "field 'rl_action'", RelativeLayout.class);
    target.tv_action_date = Utils.findRequiredViewAsType(source, R.id.activity_ticket_tv_action_date, "field 'tv_action_date'", TextView.class);
    target.ll_before = Utils.findRequiredViewAsType(source, R.id.activity_ticket_ll_before, "field 'll_before'", LinearLayout.class);
    target.ll_after = Utils.findRequiredViewAsType(source, R.id.activity_ticket_ll_after, "field 'll_after'", LinearLayout.class);
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.activity_ticket_tv_before, "field 'tv_before'", TextView.class);
    target.tv_after = Utils.findRequiredViewAsType(source, R.id.activity_ticket_tv_after, "field 'tv_after'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.activity_ticket_tv_date, "field 'tv_date'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.activity_ticket_pf, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ticket_rv, "field 'recyclerView'", RecyclerView.class);
    target.ll_none = Utils.findRequiredViewAsType(source, R.id.activity_ticket_view_none, "field 'll_none'", LinearLayout.class);
    target.ll_choose_none = Utils.findRequiredViewAsType(source, R.id.activity_ticket_view_choose_none, "field 'll_choose_none'", LinearLayout.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.activity_ticket_ll_choose, "field 'll_choose'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.activity_ticket_tv_time, "field 'tv_time'", TextView.class);
    target.tv_start_station = Utils.findRequiredViewAsType(source, R.id.activity_ticket_start_staticon, "field 'tv_start_station'", TextView.class);
    target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.activity_ticket_end_station, "field 'tv_end_station'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // Reading and clearing target before touching fields makes a second call fail fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the activity object itself may
    // still be alive.
    target.rl_normal = null;
    target.rl_action = null;
    target.tv_action_date = null;
    target.ll_before = null;
    target.ll_after = null;
    target.tv_before = null;
    target.tv_after = null;
    target.tv_date = null;
    target.frameLayout = null;
    target.recyclerView = null;
    target.ll_none = null;
    target.ll_choose_none = null;
    target.ll_choose = null;
    target.tv_time = null;
    target.tv_start_station = null;
    target.tv_end_station = null;
  }
}
