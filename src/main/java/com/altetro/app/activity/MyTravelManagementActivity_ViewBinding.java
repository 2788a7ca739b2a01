/*
 * ButterKnife binding for MyTravelManagementActivity. The constructor finds the RecyclerView with
 * id my_traveler_management_recyleview under the given root and stores it in the activity's field,
 * and unbind clears that field.
 */
package com.altetro.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class MyTravelManagementActivity_ViewBinding implements Unbinder {
  private MyTravelManagementActivity target;

  @UiThread
  public MyTravelManagementActivity_ViewBinding(MyTravelManagementActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravelManagementActivity_ViewBinding(MyTravelManagementActivity target,
      View source) {
    this.target = target;

    target.traveler_management_recyleview = Utils.findRequiredViewAsType(source, R.id.my_traveler_management_recyleview, "field 'traveler_management_recyleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTravelManagementActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traveler_management_recyleview = null;
  }
}
