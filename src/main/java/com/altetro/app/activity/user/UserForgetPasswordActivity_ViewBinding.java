/*
 * Fills the activity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view and the two-argument one any given root; unbind
 * nulls every field the constructor set.
 */
package com.altetro.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class UserForgetPasswordActivity_ViewBinding implements Unbinder {
  private UserForgetPasswordActivity target;

  @UiThread
  public UserForgetPasswordActivity_ViewBinding(UserForgetPasswordActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserForgetPasswordActivity_ViewBinding(UserForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout change fails here rather than later.
    target.et_forget_password_phoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_et_forget_password_phoneNumber, "field 'et_forget_password_phoneNumber'", EditText.class);
    target.et_forget_password_identify_code = Utils.findRequiredViewAsType(source, R.id.fragment_et_forget_password_identify_code, "field 'et_forget_password_identify_code'", EditText.class);
    target.btn_forget_password_next = Utils.findRequiredViewAsType(source, R.id.fragment_btn_forget_password_next, "field 'btn_forget_password_next'", Button.class);
    target.fragment_forget_password_msg = Utils.findRequiredViewAsType(source, R.id.fragment_forget_password_msg, "field 'fragment_forget_password_msg'", TextView.class);
    target.tx_identify_code = Utils.findRequiredViewAsType(source, R.id.fragment_tx_identify_code, "field 'tx_identify_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserForgetPasswordActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_forget_password_phoneNumber = null;
    target.et_forget_password_identify_code = null;
    target.btn_forget_password_next = null;
    target.fragment_forget_password_msg = null;
    target.tx_identify_code = null;
  }
}
