/*
 * Connects the single terms TextView to a RegisterQuestionsActivity field and releases it again.
 * The constructor finds the view by id and checks that it is a TextView; unbind() nulls the field
 * and may run only once.
 */
package com.altetro.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class RegisterQuestionsActivity_ViewBinding implements Unbinder {
  private RegisterQuestionsActivity target;

  @UiThread
  public RegisterQuestionsActivity_ViewBinding(RegisterQuestionsActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterQuestionsActivity_ViewBinding(RegisterQuestionsActivity target, View source) {
    this.target = target;

    target.tx_register_questions = Utils.findRequiredViewAsType(source, R.id.tx_register_questions, "field 'tx_register_questions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterQuestionsActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_register_questions = null;
  }
}
