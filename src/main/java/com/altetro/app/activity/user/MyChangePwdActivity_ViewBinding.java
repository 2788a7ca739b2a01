/*
 * Connects the seven input, button and text views of the password change screen to fields of a
 * MyChangePwdActivity and releases them again. The constructor finds each view by id in a source
 * view, checks its class and assigns it; unbind() sets the fields back to null. Binding must come
 * before unbind, and unbind may run only once.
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

public class MyChangePwdActivity_ViewBinding implements Unbinder {
  private MyChangePwdActivity target;

  @UiThread
  public MyChangePwdActivity_ViewBinding(MyChangePwdActivity target) {
    // Searches the window's decor view, so the activity's layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChangePwdActivity_ViewBinding(MyChangePwdActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from the layout or its view is not an
    // EditText; each line below follows the same rule with its own type.
    target.original_pwd = Utils.findRequiredViewAsType(source, R.id.my_changePassWord_original_pwd, "field 'original_pwd'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.my_changePassWord_btn_commit, "field 'btn_commit'", Button.class);
    target.confirm_pwd = Utils.findRequiredViewAsType(source, R.id.my_changePassWord_confirm_pwd, "field 'confirm_pwd'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.my_changePassWord_pwd, "field 'pwd'", EditText.class);
    target.tx_gain_vercode = Utils.findRequiredViewAsType(source, R.id.my_changePassWord_tx_gain_vercode, "field 'tx_gain_vercode'", TextView.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.my_changePassWord_vercode, "field 'vercode'", EditText.class);
    target.fragment_my_change_password_msg = Utils.findRequiredViewAsType(source, R.id.fragment_my_change_password_msg, "field 'fragment_my_change_password_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangePwdActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.original_pwd = null;
    target.btn_commit = null;
    target.confirm_pwd = null;
    target.pwd = null;
    target.tx_gain_vercode = null;
    target.vercode = null;
    target.fragment_my_change_password_msg = null;
  }
}
