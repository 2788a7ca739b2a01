/*
 * Binds the eight views that OrderTypeRefundDetailActivity shows refund details in and releases
 * them again. The constructor resolves each id under a source view, which defaults to the window's
 * decor view, and assigns the result to the matching package-visible field of the activity. unbind
 * resets those fields and its own target to null, and it throws if called a second time.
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

public class OrderTypeRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Its null state marks the binding as already
   * released.
   */
  private OrderTypeRefundDetailActivity target;

  @UiThread
  public OrderTypeRefundDetailActivity_ViewBinding(OrderTypeRefundDetailActivity target) {
    // Using the decor view requires the activity's content to be set first, or every required
    // lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTypeRefundDetailActivity_ViewBinding(OrderTypeRefundDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent under source or the found view is not the
    // requested class. The field name string serves only to make that error readable.
    target.tx_ordertype_refund_result = Utils.findRequiredViewAsType(source, R.id.tx_ordertype_refund_result, "field 'tx_ordertype_refund_result'", TextView.class);
    target.activity_ordertype_detail_refund_start_tv = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_detail_refund_start_tv, "field 'activity_ordertype_detail_refund_start_tv'", TextView.class);
    target.activity_ordertype_detail_refund_result_end_tv = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_detail_refund_result_end_tv, "field 'activity_ordertype_detail_refund_result_end_tv'", TextView.class);
    target.activity_ordertype_detail_refund_result_car_tv = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_detail_refund_result_car_tv, "field 'activity_ordertype_detail_refund_result_car_tv'", TextView.class);
    // This id must resolve to a StartToEndView, unlike the other seven, which are TextViews.
    target.activity_ordertype_Refund_result_detail_stev = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_Refund_result_detail_stev, "field 'activity_ordertype_Refund_result_detail_stev'", StartToEndView.class);
    target.activity_ordertype_detail_refund_result_amount_ticket = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_detail_refund_result_amount_ticket, "field 'activity_ordertype_detail_refund_result_amount_ticket'", TextView.class);
    target.activity_ordertype_detail_refund_result_factorge_ticket = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_detail_refund_result_factorge_ticket, "field 'activity_ordertype_detail_refund_result_factorge_ticket'", TextView.class);
    target.activity_ordertype_detail_refund_result_all_amount = Utils.findRequiredViewAsType(source, R.id.activity_ordertype_detail_refund_result_all_amount, "field 'activity_ordertype_detail_refund_result_all_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the member is cleared before the activity's fields are.
    OrderTypeRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting this before the fields makes a repeated unbind fail fast at the check above.
    this.target = null;

    // After these assignments the activity holds no view references. OrderQueryResult would then
    // see null fields.
    target.tx_ordertype_refund_result = null;
    target.activity_ordertype_detail_refund_start_tv = null;
    target.activity_ordertype_detail_refund_result_end_tv = null;
    target.activity_ordertype_detail_refund_result_car_tv = null;
    target.activity_ordertype_Refund_result_detail_stev = null;
    target.activity_ordertype_detail_refund_result_amount_ticket = null;
    target.activity_ordertype_detail_refund_result_factorge_ticket = null;
    target.activity_ordertype_detail_refund_result_all_amount = null;
  }
}
