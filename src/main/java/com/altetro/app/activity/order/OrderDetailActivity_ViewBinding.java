/*
 * Binds OrderDetailActivity's view fields to views in a layout and clears them again. The
 * constructor finds 22 views by resource id, each checked against the field's declared type, and
 * assigns them straight onto the activity's package-visible fields. unbind() reverses this by
 * nulling the same fields. The binder holds its activity until unbind() runs. After that, a second
 * unbind() fails instead of silently doing nothing. A field added to the activity must be assigned
 * here and nulled in unbind(), or it will stay null or keep its view after unbinding.
 */
package com.altetro.app.activity.order;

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

/**
 * Holds a reference to one activity from construction until unbind(), using the same target for
 * both binding and clearing.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); unbind() uses null here as its "already cleared"
   * marker.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source and casts it to the given class;
    // the quoted field name is used only in the exception raised when the view is missing or of
    // the wrong type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'll'", LinearLayout.class);
    target.activity_order_detail_order_paytime_ll = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_order_paytime_ll, "field 'activity_order_detail_order_paytime_ll'", LinearLayout.class);
    // Field names here drop the "activity_" prefix that the resource ids carry, so matching a
    // field to its layout view has to go by the id argument, not the field name.
    target.order_detail_order_num_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_order_num_tv, "field 'order_detail_order_num_tv'", TextView.class);
    target.order_detail_order_time_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_order_time_tv, "field 'order_detail_order_time_tv'", TextView.class);
    target.order_detail_pay_time_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_pay_time_tv, "field 'order_detail_pay_time_tv'", TextView.class);
    target.order_detail_start_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_start_tv, "field 'order_detail_start_tv'", TextView.class);
    target.order_detail_end_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_end_tv, "field 'order_detail_end_tv'", TextView.class);
    target.order_detail_car_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_car_tv, "field 'order_detail_car_tv'", TextView.class);
    // Casts to the app's StartToEndView widget, so the layout element with this id must be that
    // widget or a subclass.
    target.order_detail_stev = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_stev, "field 'order_detail_stev'", StartToEndView.class);
    target.order_detail_state_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_state_tv, "field 'order_detail_state_tv'", TextView.class);
    target.activity_order_detail_num_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_num_tv, "field 'activity_order_detail_num_tv'", TextView.class);
    target.order_detail_people_name_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_people_name_tv, "field 'order_detail_people_name_tv'", TextView.class);
    target.order_detail_people_all_ll = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_people_all_ll, "field 'order_detail_people_all_ll'", LinearLayout.class);
    target.order_detail_people_btn_ll = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_people_btn_ll, "field 'order_detail_people_btn_ll'", LinearLayout.class);
    target.order_detail_people_detail_ll = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_people_detail_ll, "field 'order_detail_people_detail_ll'", LinearLayout.class);
    target.order_detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_phone_tv, "field 'order_detail_phone_tv'", TextView.class);
    // order_detail_paytime_ll, ll_orderpaytime and activity_order_detail_order_paytime_ll are
    // three distinct ids, so the layout needs all three views.
    target.order_detail_paytime_ll = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_paytime_ll, "field 'order_detail_paytime_ll'", LinearLayout.class);
    target.ll_orderpaytime = Utils.findRequiredViewAsType(source, R.id.ll_orderpaytime, "field 'll_orderpaytime'", LinearLayout.class);
    target.activity_order_detail_total_safe_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_total_safe_tv, "field 'activity_order_detail_total_safe_tv'", TextView.class);
    // The only Button in this binding; the pay action needs a Button-typed view at this id.
    target.activity_order_detail_pay_btn = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_pay_btn, "field 'activity_order_detail_pay_btn'", Button.class);
    target.activity_order_detail_detail_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_detail_tv, "field 'activity_order_detail_detail_tv'", TextView.class);
    target.activity_order_detail_total_price_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_total_price_tv, "field 'activity_order_detail_total_price_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind() throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so an exception part-way through
    // still leaves the binder marked as cleared.
    this.target = null;

    // Nulling each field lets the activity release its views.
    target.ll = null;
    target.activity_order_detail_order_paytime_ll = null;
    target.order_detail_order_num_tv = null;
    target.order_detail_order_time_tv = null;
    target.order_detail_pay_time_tv = null;
    target.order_detail_start_tv = null;
    target.order_detail_end_tv = null;
    target.order_detail_car_tv = null;
    target.order_detail_stev = null;
    target.order_detail_state_tv = null;
    target.activity_order_detail_num_tv = null;
    target.order_detail_people_name_tv = null;
    target.order_detail_people_all_ll = null;
    target.order_detail_people_btn_ll = null;
    target.order_detail_people_detail_ll = null;
    target.order_detail_phone_tv = null;
    target.order_detail_paytime_ll = null;
    target.ll_orderpaytime = null;
    target.activity_order_detail_total_safe_tv = null;
    target.activity_order_detail_pay_btn = null;
    target.activity_order_detail_detail_tv = null;
    target.activity_order_detail_total_price_tv = null;
  }
}
