/*
 * Connects eight views of an OrderRefundResultActivity to its fields and later clears them. The
 * constructor looks up each view by id under a root view and stores it in the activity. By default
 * that root is the window's decor view. unbind nulls the same fields and the stored target, and a
 * given binding object can be unbound only once.
 */
package com.altetro.app.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;
import com.altetro.app.widget.StartToEndView;

public class OrderRefundResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OrderRefundResultActivity target;

  @UiThread
  public OrderRefundResultActivity_ViewBinding(OrderRefundResultActivity target) {
    // Searches the whole window decor view. The views must already be in the window, so this is
    // only useful after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundResultActivity_ViewBinding(OrderRefundResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated class.
    // The quoted field name appears only in that error message.
    target.tx_order_refund_result = Utils.findRequiredViewAsType(source, R.id.tx_order_refund_result, "field 'tx_order_refund_result'", TextView.class);
    target.activity_order_detail_refund_result_start_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_result_start_tv, "field 'activity_order_detail_refund_result_start_tv'", TextView.class);
    target.activity_order_detail_refund_result_end_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_result_end_tv, "field 'activity_order_detail_refund_result_end_tv'", TextView.class);
    target.activity_order_detail_refund_result_car_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_result_car_tv, "field 'activity_order_detail_refund_result_car_tv'", TextView.class);
    // This is the only view cast to StartToEndView rather than TextView, so the layout must
    // declare that widget type for this id.
    target.activity_order_Refund_result_detail_stev = Utils.findRequiredViewAsType(source, R.id.activity_order_Refund_result_detail_stev, "field 'activity_order_Refund_result_detail_stev'", StartToEndView.class);
    target.activity_order_detail_refund_result_amount_ticket = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_result_amount_ticket, "field 'activity_order_detail_refund_result_amount_ticket'", TextView.class);
    target.activity_order_detail_refund_result_factorge_ticket = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_result_factorge_ticket, "field 'activity_order_detail_refund_result_factorge_ticket'", TextView.class);
    target.activity_order_detail_refund_result_all_amount = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_result_all_amount, "field 'activity_order_detail_refund_result_all_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the null check and the field clearing below still have the activity
    // after the member is reset.
    OrderRefundResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later unbind on this object fails at the check above
    // instead of nulling fields again.
    this.target = null;

    // From here on, every bound field of the activity is null. Code that touches these views after
    // unbind must expect null.
    target.tx_order_refund_result = null;
    target.activity_order_detail_refund_result_start_tv = null;
    target.activity_order_detail_refund_result_end_tv = null;
    target.activity_order_detail_refund_result_car_tv = null;
    target.activity_order_Refund_result_detail_stev = null;
    target.activity_order_detail_refund_result_amount_ticket = null;
    target.activity_order_detail_refund_result_factorge_ticket = null;
    target.activity_order_detail_refund_result_all_amount = null;
  }
}
