/*
 * Finds the single notice text view of a RefundNoticeActivity and stores it in the activity's
 * field. unbind clears that field and may run only once.
 */
package com.altetro.app.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class RefundNoticeActivity_ViewBinding implements Unbinder {
  private RefundNoticeActivity target;

  @UiThread
  public RefundNoticeActivity_ViewBinding(RefundNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundNoticeActivity_ViewBinding(RefundNoticeActivity target, View source) {
    this.target = target;

    // Throws if tx_refund_notice is missing under source or is not a TextView.
    target.tx_refund_notice = Utils.findRequiredViewAsType(source, R.id.tx_refund_notice, "field 'tx_refund_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundNoticeActivity target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_refund_notice = null;
  }
}
