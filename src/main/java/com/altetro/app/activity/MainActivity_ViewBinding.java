/*
 * Connects MainActivity's fields to the views of its bottom bar. The constructor looks up six
 * views and writes them into the activity, and unbind later nulls those fields. Binding happens
 * once at construction, and unbind may follow once.
 */
package com.altetro.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

/**
 * Binds the icon and label of each of the three bottom tabs.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null until unbind runs.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Stored first so a later unbind can reach the activity whose fields were filled.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_activity_main_home = Utils.findRequiredViewAsType(source, R.id.activity_main_home_iv, "field 'iv_activity_main_home'", ImageView.class);
    target.tv_activity_main_home = Utils.findRequiredViewAsType(source, R.id.activity_main_home_tv, "field 'tv_activity_main_home'", TextView.class);
    target.iv_activity_main_order = Utils.findRequiredViewAsType(source, R.id.activity_main_order_iv, "field 'iv_activity_main_order'", ImageView.class);
    target.tv_activity_main_order = Utils.findRequiredViewAsType(source, R.id.activity_main_order_tv, "field 'tv_activity_main_order'", TextView.class);
    target.iv_activity_main_my = Utils.findRequiredViewAsType(source, R.id.activity_main_my_iv, "field 'iv_activity_main_my'", ImageView.class);
    target.tv_activity_main_my = Utils.findRequiredViewAsType(source, R.id.activity_main_my_tv, "field 'tv_activity_main_my'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
    this.target = null;

    // Drops the activity's references to these views so they are not held after unbind.
    target.iv_activity_main_home = null;
    target.tv_activity_main_home = null;
    target.iv_activity_main_order = null;
    target.tv_activity_main_order = null;
    target.iv_activity_main_my = null;
    target.tv_activity_main_my = null;
  }
}
