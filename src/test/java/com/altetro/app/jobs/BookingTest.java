package com.altetro.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.activity.passenger.AddPassengerActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.service.traveler.TravelerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: fill a booking: full and half-fare travellers, remove one, collector phone, insurance, price detail. */
public class BookingTest extends ScreenHarness {

    @Test
    public void fillsABooking() {
        String phone = loggedIn();
        traveller(phone, "赵一", "310101199001011111", "13911110001");
        traveller(phone, "钱小二", "310101201601012222", "13911110002");
        ActivityController<TicketInfoActivity> booking = booking("南京", 1, 0);
        TicketInfoActivity info = booking.get();
        assertEquals("6101次", text(info, R.id.activity_ticket_info_train_number_tv));
        assertEquals("¥98", text(info, R.id.activity_ticket_info_all_ticket_price_tv));
        assertEquals("¥49", text(info, R.id.activity_ticket_info_half_ticket_price_tv));
        assertEquals("¥3 /人", text(info, R.id.activity_ticket_info_safe_price_tv));
        assertEquals("下一步", text(info, R.id.activity_ticket_info_next_btn));

        pick(booking, R.id.activity_ticket_info_add_all_passenger_btn, 0);
        pick(booking, R.id.activity_ticket_info_add_half_passenger_btn, 1);
        ViewGroup rows = info.findViewById(R.id.activity_ticket_info_add_passenger_ll);
        assertEquals("赵一 全价票", row(rows, 0));
        assertEquals("钱小二 半价票", row(rows, 1));
        assertEquals("147.0", text(info, R.id.activity_ticket_info_total_price_tv));
        assertEquals("提交订单", text(info, R.id.activity_ticket_info_next_btn));
        assertEquals("赵一", collector(info));

        tap(info.findViewById(R.id.activity_ticket_info_detail_tv));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("¥98 x 1张 ¥49 x 1张 147.0 提交订单", texts(detail, R.id.item_safe_info_detail_dialog_all_price_tv,
                R.id.item_safe_info_detail_dialog_all_num_tv, R.id.item_safe_info_detail_dialog_half_price_tv,
                R.id.item_safe_info_detail_dialog_half_num_tv, R.id.item_safe_info_detail_dialog_total_price_tv,
                R.id.item_safe_info_detail_dialog_pay_btn));
        tap(detail.findViewById(R.id.item_safe_info_detail_dialog_detail_tv));
        assertFalse(detail.isShowing());

        tap(rows.getChildAt(0).findViewById(R.id.item_ticket_info_passenger_ll));
        tap(rows.getChildAt(0).findViewById(R.id.item_ticket_info_passenger_delete_tv));
        assertEquals("删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getChildCount());
        assertEquals("钱小二 半价票", row(rows, 0));
        assertEquals("49.0", text(info, R.id.activity_ticket_info_total_price_tv));
        assertEquals("钱小二", collector(info));

        EditText collectorPhone = info.findViewById(R.id.activity_ticket_info_ticket_phone_et);
        touch(collectorPhone);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        keys(keyboard, "139123456789");
        keys(keyboard, "<8");
        tap(keyboard.findViewById(R.id.item_num_keyboard_dialog_finish_btn));
        assertFalse(keyboard.isShowing());
        assertEquals("13912345678", collectorPhone.getText().toString());

        tap(info.findViewById(R.id.activity_ticket_info_not_safe_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_info_dialog_not_safe_tv));
        assertTrue(selected(info, R.id.activity_ticket_info_not_safe_iv));
        assertFalse(selected(info, R.id.activity_ticket_info_safe_iv));
        tap(info.findViewById(R.id.activity_ticket_info_not_safe_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_info_dialog_safe_btn));
        assertTrue(selected(info, R.id.activity_ticket_info_safe_iv));
        assertFalse(selected(info, R.id.activity_ticket_info_not_safe_iv));
    }

    /** Today plus days, yyyy-MM-dd. */
    public static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Adds a traveller to the user's list on the server through the app's traveller service. */
    public static void traveller(String phone, String name, String cardNo, String mobile) {
        final String[] code = {null};
        TravelerService.getInstance().TravelerAdd(phone, name, "160", cardNo, mobile, "1", "0",
                json -> code[0] = json.getString("respCode"), msg -> code[0] = msg);
        waitUntil("traveller added", () -> code[0] != null);
        assertEquals("0000", code[0]);
    }

    /** The bus list 上海 → city in days, as the home search opens it; the bus in that row opens the booking. */
    public static ActivityController<TicketInfoActivity> booking(String city, int days, int row) {
        signIn();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)
                .putExtra("startCity", "上海").putExtra("arriveCity", city).putExtra("takeDate", day(days));
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class, search).setup().get();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        waitUntil("buses", () -> list.getAdapter().getItemCount() > row);
        settle();
        tapRow(list, row);
        return Robolectric.buildActivity(TicketInfoActivity.class, started(TicketInfoActivity.class)).setup();
    }

    /** Taps a ticket button and picks the traveller in that row of the user's list. */
    public static void pick(ActivityController<TicketInfoActivity> booking, int button, int row) {
        tap(booking.get().findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(booking.get()).getNextStartedActivityForResult();
        assertEquals(started.intent, shadowOf(booking.get()).getNextStartedActivity());
        booking.pause();
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class, started.intent).setup().get();
        ListView list = add.findViewById(R.id.activity_add_passenger_lv);
        waitUntil("travellers", () -> list.getAdapter().getCount() > row);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        tap(list.getChildAt(row).findViewById(R.id.item_passenger_list_select_ll));
        assertTrue(add.isFinishing());
        shadowOf(booking.get()).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        booking.resume();
    }

    /** The intent of the next screen started, once a reply has started one. */
    public static Intent started(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started, opened. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** A finger tap (down and up) on a view that reacts to touches. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /** Types on the number keyboard: digits, and '<' for the delete key. */
    public static void keys(Dialog keyboard, String keys) {
        GridView grid = keyboard.findViewById(R.id.item_num_keyboard_dialog_gv);
        for (char k : keys.toCharArray()) {
            int position = k == '<' ? 11 : k == '0' ? 10 : k - '1';
            grid.performItemClick(null, position, position);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog's views, joined with spaces. */
    public static String texts(Dialog dialog, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(((TextView) dialog.findViewById(id)).getText());
        }
        return s.toString();
    }

    private static String row(ViewGroup rows, int i) {
        View row = rows.getChildAt(i);
        return ((TextView) row.findViewById(R.id.item_ticket_info_passenger_name_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_ticket_info_passenger_type_tv)).getText();
    }

    private static String collector(TicketInfoActivity info) {
        ViewGroup chips = info.findViewById(R.id.activity_ticket_info_tickets_people_fl);
        assertEquals(1, chips.getChildCount());
        return ((TextView) chips.getChildAt(0).findViewById(R.id.item_ticket_info_name_tv)).getText().toString();
    }

    private static boolean selected(TicketInfoActivity info, int id) {
        ImageView icon = info.findViewById(id);
        return icon.getDrawable().getConstantState()
                .equals(info.getResources().getDrawable(R.mipmap.pop_icon_selected).getConstantState());
    }
}
