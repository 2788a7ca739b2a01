/*
 * Connects the two password fields and the commit button to fields of a UserChangePassWordActity
 * and releases them again. The constructor finds each view by id in a source view and checks its
 * class; unbind() sets the fields back to null and drops the target. unbind may run only once
 * after binding.
 */
package com.altetro.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class UserChangePassWordActity_ViewBinding implements Unbinder {
  private UserChangePassWordActity target;

  @UiThread
  public UserChangePassWordActity_ViewBinding(UserChangePassWordActity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangePassWordActity_ViewBinding(UserChangePassWordActity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or its view is not a Button; the two
    // lines below apply the same rule for EditText.
    target.btn_commit_revise = Utils.findRequiredViewAsType(source, R.id.fragment_btn_commit_revise, "field 'btn_commit_revise'", Button.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.fragment_et_new_password, "field 'et_new_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.fragment_et_confirm_password, "field 'et_confirm_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChangePassWordActity target = this.target;
    // A second unbind finds the target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_commit_revise = null;
    target.et_new_password = null;
    target.et_confirm_password = null;
  }
}
