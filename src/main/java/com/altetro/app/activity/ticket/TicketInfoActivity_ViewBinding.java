/*
 * Connects a TicketInfoActivity to its layout by looking up each view id under a root view and
 * storing the view in the matching activity field, and clears those fields again in unbind. The
 * one-argument constructor uses the window's decor view as that root, so the activity's content
 * view must already be set when it runs. Each instance binds one target once, and unbind can
 * succeed only a single time, because the first call drops the target reference.
 */
package com.altetro.app.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;
import com.altetro.app.widget.FlowLayout;

public class TicketInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and a second unbind call
   * detects that and throws.
   */
  private TicketInfoActivity target;

  /**
   * Takes the window's decor view as the root, so the layout must already be inflated or the
   * required lookups below throw.
   */
  @UiThread
  public TicketInfoActivity_ViewBinding(TicketInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains the ticket-info layout ids, and must run on the UI thread
   * as annotated.
   */
  @UiThread
  public TicketInfoActivity_ViewBinding(TicketInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is not of the given
    // class, findRequiredViewAsType throws and quotes the field name in its message. The lookups
    // run in order, so a failure leaves the earlier fields set and the later ones unset.
    target.sv = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_sv, "field 'sv'", ScrollView.class);
    target.start_time_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_start_time_tv, "field 'start_time_TV'", TextView.class);
    target.start_place_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_start_place_tv, "field 'start_place_TV'", TextView.class);
    target.end_place_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_end_place_tv, "field 'end_place_TV'", TextView.class);
    target.train_number_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_train_number_tv, "field 'train_number_TV'", TextView.class);
    target.all_ticket_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_all_ticket_ll, "field 'all_ticket_LL'", LinearLayout.class);
    target.all_ticket_price_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_all_ticket_price_tv, "field 'all_ticket_price_TV'", TextView.class);
    target.half_ticket_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_half_ticket_ll, "field 'half_ticket_LL'", LinearLayout.class);
    target.half_ticket_price_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_half_ticket_price_tv, "field 'half_ticket_price_TV'", TextView.class);
    target.passenger_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_add_passenger_ll, "field 'passenger_LL'", LinearLayout.class);
    target.add_all_passenger_BTN = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_add_all_passenger_btn, "field 'add_all_passenger_BTN'", Button.class);
    target.add_half_passenger_BTN = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_add_half_passenger_btn, "field 'add_half_passenger_BTN'", Button.class);
    target.add_half_passenger_msg_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_add_half_passenger_msg_tv, "field 'add_half_passenger_msg_TV'", TextView.class);
    target.ticket_people_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_ticket_people_ll, "field 'ticket_people_LL'", LinearLayout.class);
    target.tickets_people_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_tickets_people_ll, "field 'tickets_people_LL'", LinearLayout.class);
    // The cast is checked against the app's FlowLayout class, so changing that element's type in
    // the layout makes this lookup throw.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_tickets_people_fl, "field 'flowLayout'", FlowLayout.class);
    target.ticket_phone_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_ticket_phone_ll, "field 'ticket_phone_LL'", LinearLayout.class);
    target.ticket_phone_ET = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_ticket_phone_et, "field 'ticket_phone_ET'", EditText.class);
    target.safe_RL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_safe_rl, "field 'safe_RL'", RelativeLayout.class);
    target.safe_IV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_safe_iv, "field 'safe_IV'", ImageView.class);
    target.safe_price_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_safe_price_tv, "field 'safe_price_TV'", TextView.class);
    target.not_safe_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_not_safe_ll, "field 'not_safe_LL'", LinearLayout.class);
    target.not_safe_IV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_not_safe_iv, "field 'not_safe_IV'", ImageView.class);
    target.address_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_address_tv, "field 'address_TV'", TextView.class);
    target.total_price_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_total_price_tv, "field 'total_price_TV'", TextView.class);
    target.total_safe_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_total_safe_tv, "field 'total_safe_TV'", TextView.class);
    target.detail_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_detail_tv, "field 'detail_TV'", TextView.class);
    target.next_BTN = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_next_btn, "field 'next_BTN'", Button.class);
    target.action_select_LL = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_action_select_ll, "field 'action_select_LL'", LinearLayout.class);
    target.action_select_IV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_action_select_iv, "field 'action_select_IV'", ImageView.class);
    target.action_select_TV = Utils.findRequiredViewAsType(source, R.id.activity_ticket_info_action_select_tv, "field 'action_select_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released, so a
    // repeated call hits the null check and throws instead of clearing twice.
    TicketInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree. Any code
    // that reads these fields after unbind sees null.
    target.sv = null;
    target.start_time_TV = null;
    target.start_place_TV = null;
    target.end_place_TV = null;
    target.train_number_TV = null;
    target.all_ticket_LL = null;
    target.all_ticket_price_TV = null;
    target.half_ticket_LL = null;
    target.half_ticket_price_TV = null;
    target.passenger_LL = null;
    target.add_all_passenger_BTN = null;
    target.add_half_passenger_BTN = null;
    target.add_half_passenger_msg_TV = null;
    target.ticket_people_LL = null;
    target.tickets_people_LL = null;
    target.flowLayout = null;
    target.ticket_phone_LL = null;
    target.ticket_phone_ET = null;
    target.safe_RL = null;
    target.safe_IV = null;
    target.safe_price_TV = null;
    target.not_safe_LL = null;
    target.not_safe_IV = null;
    target.address_TV = null;
    target.total_price_TV = null;
    target.total_safe_TV = null;
    target.detail_TV = null;
    target.next_BTN = null;
    target.action_select_LL = null;
    target.action_select_IV = null;
    target.action_select_TV = null;
  }
}
