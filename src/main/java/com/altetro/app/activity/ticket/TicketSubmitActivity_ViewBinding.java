/*
 * Connects the ticket submission screen's views to fields of a TicketSubmitActivity and later
 * releases them. The constructor looks up each view by resource id inside a source view, checks
 * its widget class and stores it in the matching field of the target. unbind() sets the same
 * fields back to null and drops the target. Calls must go constructor first, then unbind at most
 * once, because a second unbind throws.
 */
package com.altetro.app.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;
import com.altetro.app.widget.StartToEndView;

public class TicketSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private TicketSubmitActivity target;

  @UiThread
  public TicketSubmitActivity_ViewBinding(TicketSubmitActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketSubmitActivity_ViewBinding(TicketSubmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // source view or the view is not of the given class, so the layout must hold all eighteen ids
    // with these exact widget types.
    target.order_num_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_order_num_tv, "field 'order_num_TV'", TextView.class);
    target.order_time_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_order_time_tv, "field 'order_time_TV'", TextView.class);
    target.way_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_way_tv, "field 'way_TV'", TextView.class);
    target.start_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_start_tv, "field 'start_TV'", TextView.class);
    target.end_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_end_tv, "field 'end_TV'", TextView.class);
    target.car_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_car_tv, "field 'car_TV'", TextView.class);
    target.state_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_state_tv, "field 'state_TV'", TextView.class);
    target.num_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_num_tv, "field 'num_TV'", TextView.class);
    target.people_all_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_people_all_ll, "field 'people_all_LL'", LinearLayout.class);
    target.people_detail_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_people_detail_ll, "field 'people_detail_LL'", LinearLayout.class);
    target.people_name_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_people_name_tv, "field 'people_name_TV'", TextView.class);
    target.people_btn_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_people_btn_ll, "field 'people_btn_LL'", LinearLayout.class);
    target.phone_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_phone_tv, "field 'phone_TV'", TextView.class);
    target.total_price_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_total_price_tv, "field 'total_price_TV'", TextView.class);
    target.total_safe_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_total_safe_tv, "field 'total_safe_TV'", TextView.class);
    target.detail_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_detail_tv, "field 'detail_TV'", TextView.class);
    target.pay_BTN = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_pay_btn, "field 'pay_BTN'", Button.class);
    // The view under this id must be a StartToEndView, the custom widget class from the app's
    // widget package; a plain View here would fail the type check.
    target.mStartToEndView = Utils.findRequiredViewAsType(source, R.id.activity_ticket_submit_stev, "field 'mStartToEndView'", StartToEndView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketSubmitActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target and fail with a
    // less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later unbind call reaches the check above and
    // throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views; code in the activity must
    // not use these fields after unbind.
    target.order_num_TV = null;
    target.order_time_TV = null;
    target.way_TV = null;
    target.start_TV = null;
    target.end_TV = null;
    target.car_TV = null;
    target.state_TV = null;
    target.num_TV = null;
    target.people_all_LL = null;
    target.people_detail_LL = null;
    target.people_name_TV = null;
    target.people_btn_LL = null;
    target.phone_TV = null;
    target.total_price_TV = null;
    target.total_safe_TV = null;
    target.detail_TV = null;
    target.pay_BTN = null;
    target.mStartToEndView = null;
  }
}
