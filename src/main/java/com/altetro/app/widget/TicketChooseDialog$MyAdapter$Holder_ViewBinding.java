/*
 * Connects a TicketChooseDialog list-row holder to its views. The constructor, reached through
 * ButterKnife.bind in Holder, finds the text view and the checkbox by id and assigns them, and it
 * fails if either is missing or has another type. unbind clears both fields and the stored target,
 * so a second call throws.
 */
package com.altetro.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class TicketChooseDialog$MyAdapter$Holder_ViewBinding implements Unbinder {
  private TicketChooseDialog.MyAdapter.Holder target;

  @UiThread
  public TicketChooseDialog$MyAdapter$Holder_ViewBinding(TicketChooseDialog.MyAdapter.Holder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_ticket_time_tv, "field 'tv'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.item_ticket_time_cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketChooseDialog.MyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.cb = null;
  }
}
