/*
 * Fills MyAddAndEditTravelerActivity's form fields with views found by id, and clears them again
 * in unbind. The six lookups happen when the binding is constructed, so the layout must already be
 * set. Unbind is allowed once.
 */
package com.altetro.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

/**
 * Binds the input fields, the default checkbox and the submit button of the traveller form.
 */
public class MyAddAndEditTravelerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and doubles as the flag that says whether unbind has run.
   */
  private MyAddAndEditTravelerActivity target;

  @UiThread
  public MyAddAndEditTravelerActivity_ViewBinding(MyAddAndEditTravelerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddAndEditTravelerActivity_ViewBinding(MyAddAndEditTravelerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    target.et_IDCard = Utils.findRequiredViewAsType(source, R.id.et_IDCard, "field 'et_IDCard'", EditText.class);
    target.img_checkbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'img_checkbox'", ImageView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddAndEditTravelerActivity target = this.target;
    // Only one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the guard above trips on any repeated call.
    this.target = null;

    // Releases each view reference so the activity no longer points at the views after unbind.
    target.et_address = null;
    target.et_name = null;
    target.et_phonenumber = null;
    target.et_IDCard = null;
    target.img_checkbox = null;
    target.btn_submit = null;
  }
}
