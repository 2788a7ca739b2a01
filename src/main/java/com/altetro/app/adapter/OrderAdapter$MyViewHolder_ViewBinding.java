/*
 * Binds the four order-row views found in the given source view into the holder's fields, and
 * unbind clears those fields again.
 */
package com.altetro.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;
import com.altetro.app.widget.StartToEndView;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.MyViewHolder target;

  @UiThread
  public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field name in the message.
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
    target.order_btn_pay = Utils.findRequiredViewAsType(source, R.id.order_btn_pay, "field 'order_btn_pay'", Button.class);
    target.mStartToEndView = Utils.findRequiredViewAsType(source, R.id.adapter_order_type_list_stev, "field 'mStartToEndView'", StartToEndView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_number = null;
    target.order_amount = null;
    target.order_btn_pay = null;
    target.mStartToEndView = null;
  }
}
