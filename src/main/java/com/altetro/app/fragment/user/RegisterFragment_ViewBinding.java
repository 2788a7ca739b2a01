/*
 * Fills RegisterFragment's eight view fields by looking up each id in the given root view,
 * requiring that each view exists with the expected type. unbind sets the same eight fields to
 * null and drops the fragment reference, so one instance can be unbound only once.
 */
package com.altetro.app.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; it becomes null after unbind, and that null is what marks the
   * bindings as cleared.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // The quoted field description is used in ButterKnife's error if the id is missing from the
    // layout or the view has another type.
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.fragment_et_passWord, "field 'et_passWord'", EditText.class);
    target.et_identify_code = Utils.findRequiredViewAsType(source, R.id.fragment_et_identify_code, "field 'et_identify_code'", EditText.class);
    target.et_passWord_confirm = Utils.findRequiredViewAsType(source, R.id.fragment_et_passWord_confirm, "field 'et_passWord_confirm'", EditText.class);
    target.tx_identify_code = Utils.findRequiredViewAsType(source, R.id.fragment_tx_identify_code, "field 'tx_identify_code'", TextView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.fragment_btn_register, "field 'btn_register'", Button.class);
    target.user_register_agreement_iv = Utils.findRequiredViewAsType(source, R.id.user_register_agreement_iv, "field 'user_register_agreement_iv'", ImageView.class);
    target.user_register_provision = Utils.findRequiredViewAsType(source, R.id.user_register_provision, "field 'user_register_provision'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so this instance counts as unbound from
    // this point on.
    this.target = null;

    target.et_phoneNumber = null;
    target.et_passWord = null;
    target.et_identify_code = null;
    target.et_passWord_confirm = null;
    target.tx_identify_code = null;
    target.btn_register = null;
    target.user_register_agreement_iv = null;
    target.user_register_provision = null;
  }
}
