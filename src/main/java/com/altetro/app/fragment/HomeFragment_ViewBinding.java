/*
 * Binds HomeFragment's three view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id and casts it to the field's type, and fails if a view is
 * missing or of another type. unbind nulls the fields so the fragment no longer holds views from a
 * destroyed layout.
 */
package com.altetro.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_date, "field 'tv_date'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_end, "field 'tv_end'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.activity_main_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_end = null;
    target.banner = null;
  }
}
