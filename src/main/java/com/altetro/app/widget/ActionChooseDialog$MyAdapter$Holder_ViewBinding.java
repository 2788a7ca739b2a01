/*
 * Binds the tv field of an ActionChooseDialog.MyAdapter.Holder to the row view with id
 * item_ticket_time_tv, failing if that view is absent. unbind clears the field, and the binding
 * can be released only once.
 */
package com.altetro.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class ActionChooseDialog$MyAdapter$Holder_ViewBinding implements Unbinder {
  private ActionChooseDialog.MyAdapter.Holder target;

  @UiThread
  public ActionChooseDialog$MyAdapter$Holder_ViewBinding(ActionChooseDialog.MyAdapter.Holder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_ticket_time_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionChooseDialog.MyAdapter.Holder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
