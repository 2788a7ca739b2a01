/*
 * Opens two orders from the order tab and checks the detail screen for each status. The unpaid
 * order has two passengers and shows route, people, prices and a live pay countdown. The test
 * moves that countdown with the main looper's clock until the order reads as cancelled. The paid
 * order, reached from the waiting tab, shows its total and a refund button. Main is paused while a
 * detail screen is on top and resumed afterwards, and the two helpers read the countdown and a
 * passenger row as text.
 */
package com.altetro.app.jobs;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: order detail by status, with the pay countdown and the price detail. */
public class OrderDetailTest extends ScreenHarness {

    @Test
    public void showsAnOrderByItsStatus() {
        String phone = loggedIn();
        String paid = order(phone, "苏州", 2, "0", null);
        String due = order(phone, "苏州", 3, "0,1", null);
        // Marking paid as "01" leaves due as the only unpaid order, so the pay tab holds one row.
        server.order(paid).orderStatus = "01";
        ActivityController<MainActivity> main = launchController();
        RecyclerView list = orders(main.get());
        waitUntil("the order to pay", () -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));
        // Pausing main makes it behave as it would with the detail screen in front, so
        // main.resume() later runs as it does on a return.
        main.pause();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitUntil("the order", () -> due.equals(text(detail, R.id.activity_order_detail_order_num_tv)));
        assertEquals("上海 苏州 3301次 13933330001", texts(detail, R.id.activity_order_detail_start_tv,
                R.id.activity_order_detail_end_tv, R.id.activity_order_detail_car_tv, R.id.activity_order_detail_phone_tv));
        assertEquals("孙一 孙小二", text(detail, R.id.activity_order_detail_people_name_tv));
        assertEquals("57.00", text(detail, R.id.activity_order_detail_total_price_tv));
        // One full fare of 38.00 and one half fare of 19.00 add up to the 57.00 total above.
        assertEquals("全票价38.00, 半票价19.00", text(detail, R.id.activity_order_detail_total_safe_tv));
        assertEquals("待支付", text(detail, R.id.tx_orderdetail_pay));
        // The countdown must read more than 28 and at most 30 minutes, which leaves room for the
        // time since the order was made.
        int left = payCountdown(detail);
        assertTrue(left > 28 * 60 && left <= 30 * 60);
        // Idling the main looper for 60 s runs the countdown's posted ticks, so it must read 60 s
        // less, give or take one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(left - 60, payCountdown(detail), 1);

        tap(detail.findViewById(R.id.activity_order_detail_people_btn_ll));
        ViewGroup people = detail.findViewById(R.id.activity_order_detail_people_detail_ll);
        assertEquals(View.VISIBLE, people.getVisibility());
        assertEquals("孙一 全票", passenger(people, 0));
        assertEquals("孙小二 半票", passenger(people, 1));
        tap(detail.findViewById(R.id.activity_order_detail_detail_tv));
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("¥38.00 x 1张 ¥19.00 x 1张 57.00", texts(price, R.id.item_safe_info_detail_dialog_all_price_tv,
                R.id.item_safe_info_detail_dialog_all_num_tv, R.id.item_safe_info_detail_dialog_half_price_tv,
                R.id.item_safe_info_detail_dialog_half_num_tv, R.id.item_safe_info_detail_dialog_total_price_tv));
        tap(price.findViewById(R.id.item_safe_info_detail_dialog_detail_tv));

        // Thirty more minutes take the clock past the deadline, so the screen switches to the
        // cancelled texts and hides the pay-time row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("超时未支付,订单已取消", text(detail, R.id.tx_orderdetail_pay));
        assertEquals("此订单已超过支付时限,请重新下单", text(detail, R.id.tx_order_detail_countdown));
        assertEquals(View.GONE, detail.findViewById(R.id.activity_order_detail_order_paytime_ll).getVisibility());

        tap(detail.findViewById(R.id.view_toolbar_back));
        assertTrue(detail.isFinishing());
        // list was found before the pause and is read again, so the same RecyclerView must still
        // be on screen after resume.
        main.resume();
        tap(main.get().findViewById(R.id.rl_order_wait_for_trip));
        waitUntil("the paid order", () -> rowText(list, 0).startsWith(paid));
        tap(row(list, 0));
        main.pause();
        OrderDetailActivity paidDetail = next(OrderDetailActivity.class);
        waitUntil("the order", () -> paid.equals(text(paidDetail, R.id.activity_order_detail_order_num_tv)));
        // The paid order's total is one full fare of 38.00.
        assertEquals("已支付待取票 总额 ¥38.00", texts(paidDetail, R.id.tx_complete_info, R.id.tx_complete_amount));
        assertEquals("我要退票", text(paidDetail, R.id.btn_order_detail));
        assertEquals(View.VISIBLE, paidDetail.findViewById(R.id.btn_order_detail).getVisibility());
        assertEquals(View.GONE, paidDetail.findViewById(R.id.activity_order_detail_order_paytime_ll).getVisibility());
    }

    /** The seconds left to pay, as the detail shows them ("距离支付截止还有29分58秒"). */
    private static int payCountdown(OrderDetailActivity detail) {
        // Minutes and seconds are both read, so 29分58秒 gives 29 * 60 + 58 = 1798 s; text of any
        // other form fails the match assertion.
        Matcher m = Pattern.compile("距离支付截止还有(\\d+)分(\\d+)秒").matcher(text(detail, R.id.tx_order_detail_countdown));
        assertTrue(m.matches());
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }

    private static String passenger(ViewGroup people, int i) {
        // Child i of the people list is one passenger row, and its name and ticket type are joined
        // into one string.
        return texts(people.getChildAt(i), R.id.item_ticket_submit_passenger_name_tv, R.id.item_ticket_submit_passenger_type_tv);
    }
}
