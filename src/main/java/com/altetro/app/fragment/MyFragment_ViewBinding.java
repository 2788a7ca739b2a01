/*
 * Butter Knife binding for MyFragment. The constructor looks up each bound view in source by id
 * and assigns it to the matching fragment field. unbind clears those fields and the stored target.
 */
package com.altetro.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.my_changePassWord = Utils.findRequiredViewAsType(source, R.id.my_changePassWord, "field 'my_changePassWord'", RelativeLayout.class);
    target.my_questions = Utils.findRequiredViewAsType(source, R.id.my_questions, "field 'my_questions'", RelativeLayout.class);
    target.my_call_phone = Utils.findRequiredViewAsType(source, R.id.my_call_phone, "field 'my_call_phone'", RelativeLayout.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.fragment_my_name, "field 'my_name'", TextView.class);
    target.ll_my_name = Utils.findRequiredViewAsType(source, R.id.ll_my_name, "field 'll_my_name'", LinearLayout.class);
    target.title_icon_img = Utils.findRequiredViewAsType(source, R.id.title_icon_img, "field 'title_icon_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so the view tree is no
    // longer held through it.
    target.my_changePassWord = null;
    target.my_questions = null;
    target.my_call_phone = null;
    target.my_name = null;
    target.ll_my_name = null;
    target.title_icon_img = null;
  }
}
