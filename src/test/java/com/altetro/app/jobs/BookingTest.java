/*
 * Walks one booking from start to submit and checks the screen's text after each step. Two
 * travellers are saved, one added as full fare and one as half fare, and the total, the price
 * detail dialog and the single ticket-collector chip are checked before and after one of them is
 * removed. It then types a collector phone on the app's number keyboard, switches insurance off
 * and on, and submits. The helpers below drive touches, keyboard keys and icon checks.
 */
package com.altetro.app.jobs;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.activity.ticket.TicketSubmitActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: fill a booking: full and half-fare travellers, remove one, collector phone, insurance, price detail. */
public class BookingTest extends ScreenHarness {

    @Test
    public void fillsABooking() {
        String phone = loggedIn();
        traveller(phone, "赵一", "310101199001011111", "13911110001");
        traveller(phone, "钱小二", "310101201601012222", "13911110002");
        ActivityController<TicketInfoActivity> booking = booking("南京", 1, 0);
        TicketInfoActivity info = booking.get();
        // Full fare ¥98 and half fare ¥49 drive every total asserted later.
        assertEquals("6101次", text(info, R.id.activity_ticket_info_train_number_tv));
        assertEquals("¥98", text(info, R.id.activity_ticket_info_all_ticket_price_tv));
        assertEquals("¥49", text(info, R.id.activity_ticket_info_half_ticket_price_tv));
        assertEquals("¥3 /人", text(info, R.id.activity_ticket_info_safe_price_tv));
        assertEquals("下一步", text(info, R.id.activity_ticket_info_next_btn));

        pick(booking, R.id.activity_ticket_info_add_all_passenger_btn, 0);
        pick(booking, R.id.activity_ticket_info_add_half_passenger_btn, 1);
        ViewGroup rows = info.findViewById(R.id.activity_ticket_info_add_passenger_ll);
        assertEquals("赵一 全价票", travellerRow(rows, 0));
        assertEquals("钱小二 半价票", travellerRow(rows, 1));
        // One traveller of each kind gives 98 + 49 = 147.0; the button label also changes once
        // travellers are present.
        assertEquals("147.0", text(info, R.id.activity_ticket_info_total_price_tv));
        assertEquals("提交订单", text(info, R.id.activity_ticket_info_next_btn));
        // The collector follows the first traveller row.
        assertEquals("赵一", collector(info));

        // The detail dialog repeats the prices, counts and total; its own detail link closes it
        // again.
        tap(info.findViewById(R.id.activity_ticket_info_detail_tv));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("¥98 x 1张 ¥49 x 1张 147.0 提交订单", texts(detail, R.id.item_safe_info_detail_dialog_all_price_tv,
                R.id.item_safe_info_detail_dialog_all_num_tv, R.id.item_safe_info_detail_dialog_half_price_tv,
                R.id.item_safe_info_detail_dialog_half_num_tv, R.id.item_safe_info_detail_dialog_total_price_tv,
                R.id.item_safe_info_detail_dialog_pay_btn));
        tap(detail.findViewById(R.id.item_safe_info_detail_dialog_detail_tv));
        assertFalse(detail.isShowing());

        // The row is tapped before its delete link, and the test expects a 删除 toast.
        tap(rows.getChildAt(0).findViewById(R.id.item_ticket_info_passenger_ll));
        tap(rows.getChildAt(0).findViewById(R.id.item_ticket_info_passenger_delete_tv));
        assertEquals("删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getChildCount());
        assertEquals("钱小二 半价票", travellerRow(rows, 0));
        // Only the half fare is left, so the total drops to 49.0 and the collector moves to 钱小二.
        assertEquals("49.0", text(info, R.id.activity_ticket_info_total_price_tv));
        assertEquals("钱小二", collector(info));

        EditText collectorPhone = info.findViewById(R.id.activity_ticket_info_ticket_phone_et);
        touch(collectorPhone);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // Twelve digits are typed, then a delete and an 8; the expected 13912345678 holds only if
        // the twelfth digit is dropped, since delete then leaves 1391234567 and 8 restores
        // 13912345678.
        keys(keyboard, "139123456789");
        keys(keyboard, "<8");
        tap(keyboard.findViewById(R.id.item_num_keyboard_dialog_finish_btn));
        assertFalse(keyboard.isShowing());
        assertEquals("13912345678", collectorPhone.getText().toString());

        // Both insurance choices are reached by tapping the same not-safe row, and each choice
        // leaves exactly one of the two icons selected.
        tap(info.findViewById(R.id.activity_ticket_info_not_safe_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_info_dialog_not_safe_tv));
        assertTrue(selected(info, R.id.activity_ticket_info_not_safe_iv));
        assertFalse(selected(info, R.id.activity_ticket_info_safe_iv));
        tap(info.findViewById(R.id.activity_ticket_info_not_safe_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_info_dialog_safe_btn));
        assertTrue(selected(info, R.id.activity_ticket_info_safe_iv));
        assertFalse(selected(info, R.id.activity_ticket_info_not_safe_iv));

        tap(info.findViewById(R.id.activity_ticket_info_next_btn));
        // Submitting starts the next screen with the typed collector phone as its phone extra.
        assertEquals("13912345678", started(TicketSubmitActivity.class).getStringExtra("phone"));
    }

    /** A finger tap (down and up) on a view that reacts to touches. */
    private static void touch(View view) {
        // Down and up go straight to dispatchTouchEvent at (5, 5), 50 ms apart, for views that act
        // on touch events rather than on a click.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /** Types on the number keyboard: digits, and '<' for the delete key. */
    private static void keys(Dialog keyboard, String keys) {
        GridView grid = keyboard.findViewById(R.id.item_num_keyboard_dialog_gv);
        for (char k : keys.toCharArray()) {
            // Keys 1 to 9 sit at positions 0 to 8, 0 at position 10 and delete at 11; no character
            // maps to position 9.
            int position = k == '<' ? 11 : k == '0' ? 10 : k - '1';
            // No child view is passed, and the position doubles as the item id.
            grid.performItemClick(null, position, position);
        }
    }

    private static String travellerRow(ViewGroup rows, int i) {
        // texts joins the two fields with a space, giving for example 赵一 全价票.
        return texts(rows.getChildAt(i), R.id.item_ticket_info_passenger_name_tv, R.id.item_ticket_info_passenger_type_tv);
    }

    private static String collector(TicketInfoActivity info) {
        ViewGroup chips = info.findViewById(R.id.activity_ticket_info_tickets_people_fl);
        // Fails unless exactly one collector chip is shown.
        assertEquals(1, chips.getChildCount());
        return text(chips.getChildAt(0).findViewById(R.id.item_ticket_info_name_tv));
    }

    private static boolean selected(TicketInfoActivity info, int id) {
        ImageView icon = info.findViewById(id);
        // The icon counts as selected when its drawable's ConstantState equals that of
        // pop_icon_selected.
        return icon.getDrawable().getConstantState()
                .equals(info.getResources().getDrawable(R.mipmap.pop_icon_selected).getConstantState());
    }
}
