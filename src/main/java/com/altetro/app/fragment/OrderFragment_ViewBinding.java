/*
 * Connects OrderFragment's view fields to the views in a layout, and clears them again. The
 * constructor looks up each id inside source and stores the result in the matching field of
 * target. Typed lookups serve the refresh frame, the list, the tab containers and the labels;
 * plain View lookups serve the four indicator bars. unbind sets all the same fields back to null
 * and then rejects any second call.
 */
package com.altetro.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set by the constructor and cleared by unbind, which uses it to
   * detect a repeated call.
   */
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted field
    // name is used in the error raised when a required view is missing.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_orderTypelist_pfl, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.order_type_recyleview = Utils.findRequiredViewAsType(source, R.id.order_type_recyleview, "field 'order_type_recyleview'", RecyclerView.class);
    target.order_pay = Utils.findRequiredViewAsType(source, R.id.rl_order_pay, "field 'order_pay'", RelativeLayout.class);
    target.order_complete = Utils.findRequiredViewAsType(source, R.id.rl_order_complete, "field 'order_complete'", RelativeLayout.class);
    target.order_refund_select = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_select, "field 'order_refund_select'", RelativeLayout.class);
    target.order_wait_for_trip = Utils.findRequiredViewAsType(source, R.id.rl_order_wait_for_trip, "field 'order_wait_for_trip'", RelativeLayout.class);
    target.tx_order_pay = Utils.findRequiredViewAsType(source, R.id.tx_order_pay, "field 'tx_order_pay'", TextView.class);
    target.tx_order_complete = Utils.findRequiredViewAsType(source, R.id.tx_order_complete, "field 'tx_order_complete'", TextView.class);
    target.tx_order_refund_select = Utils.findRequiredViewAsType(source, R.id.tx_order_refund_select, "field 'tx_order_refund_select'", TextView.class);
    target.tx_order_wait_for_trip = Utils.findRequiredViewAsType(source, R.id.tx_order_wait_for_trip, "field 'tx_order_wait_for_trip'", TextView.class);
    // The indicator bars need no cast, because their fields are declared as View.
    target.view_order_complete = Utils.findRequiredView(source, R.id.view_order_complete, "field 'view_order_complete'");
    target.view_order_pay = Utils.findRequiredView(source, R.id.view_order_pay, "field 'view_order_pay'");
    target.view_order_wait_for_trip = Utils.findRequiredView(source, R.id.view_order_wait_for_trip, "field 'view_order_wait_for_trip'");
    target.view_order_refund_select = Utils.findRequiredView(source, R.id.view_order_refund_select, "field 'view_order_refund_select'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the fragment.
    this.target = null;

    target.frameLayout = null;
    target.order_type_recyleview = null;
    target.order_pay = null;
    target.order_complete = null;
    target.order_refund_select = null;
    target.order_wait_for_trip = null;
    target.tx_order_pay = null;
    target.tx_order_complete = null;
    target.tx_order_refund_select = null;
    target.tx_order_wait_for_trip = null;
    target.view_order_complete = null;
    target.view_order_pay = null;
    target.view_order_wait_for_trip = null;
    target.view_order_refund_select = null;
  }
}
