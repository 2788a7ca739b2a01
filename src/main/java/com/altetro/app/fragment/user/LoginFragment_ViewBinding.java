/*
 * Writes LoginFragment's four login views into its fields when constructed from the fragment's
 * root view, and nulls them in unbind. The view must already be inflated when the binding is
 * created, and unbind may run only once.
 */
package com.altetro.app.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses a null here to detect a second call.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in that error.
    target.et_login_phoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_et_login_phoneNumber, "field 'et_login_phoneNumber'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.fragment_et_login_password, "field 'et_login_password'", EditText.class);
    target.tx_forget_password = Utils.findRequiredViewAsType(source, R.id.fragment_tx_forget_password, "field 'tx_forget_password'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.fragment_btn_login, "field 'btn_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is caught by the guard.
    this.target = null;

    // Lets the fragment's view be released after unbind, since the fragment no longer refers to
    // it.
    target.et_login_phoneNumber = null;
    target.et_login_password = null;
    target.tx_forget_password = null;
    target.btn_login = null;
  }
}
