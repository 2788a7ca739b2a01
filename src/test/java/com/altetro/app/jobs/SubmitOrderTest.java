/*
 * Books two travellers on a coach from a TicketInfoActivity. The first tap on next, made while
 * logged out, only reaches the login screen; after logging in and adding the travellers on the
 * stub server, next starts TicketSubmitActivity with the order code in its intent. That code must
 * name a stub-server order in status "00". The test then builds the submit screen from the same
 * intent and checks its fields, the price detail, the pay countdown as the main looper's clock
 * advances, and what expiry disables.
 */
package com.altetro.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.activity.ticket.TicketSubmitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: submit the order (login needed) → the submit screen with the order code and the pay countdown. */
public class SubmitOrderTest extends ScreenHarness {

    @Test
    public void submitsTheOrder() {
        ActivityController<TicketInfoActivity> booking = booking("南京", 1, 0);
        TicketInfoActivity info = booking.get();
        tap(info.findViewById(R.id.activity_ticket_info_next_btn));
        // The same booking controller is reused after logging in, so the picks below go to the
        // screen that was already open.
        started(RegisterAndLoginActivity.class);

        String phone = loggedIn();
        traveller(phone, "赵一", "310101199001011111", "13911110001");
        traveller(phone, "钱小二", "310101201601012222", "13911110002");
        // One full-fare and one half-fare passenger give 98 + 49 = 147.0, the total that the
        // submit screen and the detail dialog both show.
        pick(booking, R.id.activity_ticket_info_add_all_passenger_btn, 0);
        pick(booking, R.id.activity_ticket_info_add_half_passenger_btn, 1);
        tap(info.findViewById(R.id.activity_ticket_info_next_btn));
        Intent next = started(TicketSubmitActivity.class);
        String code = next.getStringExtra("orderCode");
        assertNotNull(server.order(code));
        assertEquals("00", server.order(code).orderStatus);

        TicketSubmitActivity submit = Robolectric.buildActivity(TicketSubmitActivity.class, next).setup().get();
        assertEquals(code, text(submit, R.id.activity_ticket_submit_order_num_tv));
        assertTrue(text(submit, R.id.activity_ticket_submit_order_time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("上海长途客运总站 南京中央门汽车站 6101次 单程", texts(submit, R.id.activity_ticket_submit_start_tv,
                R.id.activity_ticket_submit_end_tv, R.id.activity_ticket_submit_car_tv, R.id.activity_ticket_submit_way_tv));
        assertEquals("赵一 钱小二", text(submit, R.id.activity_ticket_submit_people_name_tv));
        assertEquals("13911110001", text(submit, R.id.activity_ticket_submit_phone_tv));
        assertEquals("147.0", text(submit, R.id.activity_ticket_submit_total_price_tv));
        int left = countdown(submit);
        // The pay window is thirty minutes; a little of it may already be gone when the screen is
        // read, so the lower bound is left open.
        assertTrue(left > 29 * 60 && left <= 30 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // Idling the main looper 90 seconds runs the countdown's ticks, so the count drops by 90,
        // with one second of slack for a tick at the boundary.
        assertEquals(left - 90, countdown(submit), 1);

        tap(submit.findViewById(R.id.activity_ticket_submit_detail_tv));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("¥98 x 1张 ¥49 x 1张 147.0", texts(detail, R.id.item_safe_info_detail_dialog_all_price_tv,
                R.id.item_safe_info_detail_dialog_all_num_tv, R.id.item_safe_info_detail_dialog_half_price_tv,
                R.id.item_safe_info_detail_dialog_half_num_tv, R.id.item_safe_info_detail_dialog_total_price_tv));

        // With 90 s plus 29 min idled, at most 1800 − 90 − 1740 = −30 seconds remain, so the
        // window has expired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertFalse(detail.isShowing());
        assertFalse(submit.findViewById(R.id.activity_ticket_submit_pay_btn).isEnabled());
        assertEquals(View.GONE, submit.findViewById(R.id.view_toolbar_right_tv).getVisibility());

        // A second screen reads its countdown and is then destroyed; five more idle seconds must
        // leave the value that was read unchanged.
        ActivityController<TicketSubmitActivity> leftScreen = Robolectric.buildActivity(TicketSubmitActivity.class, next).setup();
        int shown = countdown(leftScreen.get());
        leftScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the countdown stops with the screen", shown, countdown(leftScreen.get()));
    }

    /** The seconds left on the toolbar's countdown, shown as "28分" "30\"". */
    private static int countdown(TicketSubmitActivity submit) {
        String minutes = text(submit, R.id.view_toolbar_right_tv);
        String seconds = text(submit, R.id.view_toolbar_right_tv1);
        assertTrue(minutes + seconds, minutes.matches("\\d+分") && seconds.matches("\\d+\""));
        // Example: "28分" and "30\"" give 28 * 60 + 30 = 1710 seconds. A malformed text fails the
        // match above, with both texts as the message.
        return Integer.parseInt(minutes.replace("分", "")) * 60 + Integer.parseInt(seconds.replace("\"", ""));
    }
}
