/*
 * ButterKnife binding for RegisterAndLoginActivity: it finds the LinearLayout with id
 * activity_register_and_login_ll under the root, which is the window's decor view when none is
 * given, and stores it in mLinearLayout; unbind clears the field and throws if called twice.
 */
package com.altetro.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class RegisterAndLoginActivity_ViewBinding implements Unbinder {
  private RegisterAndLoginActivity target;

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(RegisterAndLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(RegisterAndLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or is not a
    // LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_register_and_login_ll, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAndLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
