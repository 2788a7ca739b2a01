/*
 * Binds OrderRefundDetailActivity's 13 view fields by resource id and clears them in unbind(). The
 * constructor casts each found view to its field's declared type and assigns it directly to the
 * activity. unbind() nulls the same fields and marks the binder as used. After that, a second
 * unbind() call throws. Any field added to the activity has to be added in both places, or it will
 * stay null or keep its view after unbinding.
 */
package com.altetro.app.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;
import com.altetro.app.widget.StartToEndView;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); null is how unbind() spots a repeated call.
   */
  private OrderRefundDetailActivity target;

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    // Uses the activity's decor view as the search root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong class raises an exception that names the quoted field,
    // so the layout must contain all 13 ids with matching types.
    target.mStartToEndView = Utils.findRequiredViewAsType(source, R.id.activity_order_Refund_detail_stev, "field 'mStartToEndView'", StartToEndView.class);
    target.order_detail_refund_start_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_start_tv, "field 'order_detail_refund_start_tv'", TextView.class);
    // The order of these lookups has no effect on the result, since each one only sets its own
    // field.
    target.order_detail_refund_notice_ll = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_notice_ll, "field 'order_detail_refund_notice_ll'", LinearLayout.class);
    target.order_detail_refund_car_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_car_tv, "field 'order_detail_refund_car_tv'", TextView.class);
    target.order_detail_refund_amount_ticket = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_amount_ticket, "field 'order_detail_refund_amount_ticket'", TextView.class);
    target.order_detail_refund_all_amount = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_all_amount, "field 'order_detail_refund_all_amount'", TextView.class);
    target.order_detail_refund_factorge_ticket = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_factorge_ticket, "field 'order_detail_refund_factorge_ticket'", TextView.class);
    target.tx_order_refund_commit = Utils.findRequiredViewAsType(source, R.id.tx_order_refund_commit, "field 'tx_order_refund_commit'", TextView.class);
    target.order_detail_refund_end_tv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_refund_end_tv, "field 'order_detail_refund_end_tv'", TextView.class);
    target.tx_order_refund_counttime = Utils.findRequiredViewAsType(source, R.id.tx_order_refund_counttime, "field 'tx_order_refund_counttime'", TextView.class);
    target.activity_btn_confirm = Utils.findRequiredViewAsType(source, R.id.activity_btn_confirm, "field 'activity_btn_confirm'", Button.class);
    target.activity_img_agree = Utils.findRequiredViewAsType(source, R.id.activity_img_agree, "field 'activity_img_agree'", ImageView.class);
    // ll_btn_confirm is the row the activity hides when its countdown ends, so it must be a
    // LinearLayout here.
    target.ll_btn_confirm = Utils.findRequiredViewAsType(source, R.id.ll_btn_confirm, "field 'll_btn_confirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundDetailActivity target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binder counts as used even if a later step fails.
    this.target = null;

    // Nulling the fields lets the activity release its views.
    target.mStartToEndView = null;
    target.order_detail_refund_start_tv = null;
    target.order_detail_refund_notice_ll = null;
    target.order_detail_refund_car_tv = null;
    target.order_detail_refund_amount_ticket = null;
    target.order_detail_refund_all_amount = null;
    target.order_detail_refund_factorge_ticket = null;
    target.tx_order_refund_commit = null;
    target.order_detail_refund_end_tv = null;
    target.tx_order_refund_counttime = null;
    target.activity_btn_confirm = null;
    target.activity_img_agree = null;
    target.ll_btn_confirm = null;
  }
}
