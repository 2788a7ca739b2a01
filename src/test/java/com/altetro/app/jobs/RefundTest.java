/*
 * Takes one paid order through a refund. On the detail screen, the refund button starts the
 * refund-detail screen with the order as a parcel. The test builds that screen from the intent and
 * checks the fee, the net amount and a countdown to departure, which it moves with the looper
 * clock. Confirming sets the order to "09" on the server and opens the result screen. Its back
 * button starts MainActivity with a refund flag and CLEAR_TOP, main then shows the refunds tab,
 * and that tab's row opens the refund's own detail.
 */
package com.altetro.app.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.order.OrderDetailActivity;
import com.altetro.app.activity.order.OrderRefundDetailActivity;
import com.altetro.app.activity.order.OrderRefundResultActivity;
import com.altetro.app.activity.order.OrderTypeRefundDetailActivity;
import com.altetro.app.activity.order.RefundNoticeActivity;
import com.altetro.app.model.OrderQueryPo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: refund: pre-check, refund detail with notice and countdown, confirm, result, the refunds tab and its detail. */
public class RefundTest extends ScreenHarness {

    @Test
    public void refundsAPaidOrder() throws Exception {
        String phone = loggedIn();
        String code = order(phone, "南京", 3, "0", null);
        // Status "01" puts the order on the waiting tab, and its detail screen offers the refund
        // button.
        server.order(code).orderStatus = "01";
        ActivityController<MainActivity> main = launchController();
        RecyclerView list = orders(main.get());
        tap(main.get().findViewById(R.id.rl_order_wait_for_trip));
        waitUntil("the paid order", () -> rowText(list, 0).startsWith(code));
        tap(row(list, 0));
        main.pause();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitUntil("the refund button", () -> detail.findViewById(R.id.btn_order_detail) != null);
        tap(detail.findViewById(R.id.btn_order_detail));

        Intent precheck = started(OrderRefundDetailActivity.class);
        OrderQueryPo order = precheck.getParcelableExtra("OrderQueryPo");
        assertEquals(code, order.getOrderCode());
        OrderRefundDetailActivity refund = Robolectric.buildActivity(OrderRefundDetailActivity.class, precheck).setup().get();
        assertEquals(code, text(refund, R.id.view_toolbar_title));
        // The fee of 4.90 is five percent of 98.00, and the net of 93.10 is 98.00 - 4.90.
        assertEquals("¥98.00 ¥4.90 ¥93.10", texts(refund, R.id.activity_order_detail_refund_amount_ticket,
                R.id.activity_order_detail_refund_factorge_ticket, R.id.activity_order_detail_refund_all_amount));
        assertEquals("待提交", text(refund, R.id.tx_order_refund_commit));
        // Departure comes from the order's date and time in the parcel, read in local time; the
        // countdown must match the time left until it to within a minute.
        long departure = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(order.getFlightDate() + " " + order.getFlightTime()).getTime();
        long shown = refundCountdown(refund);
        assertTrue(shown + " s shown", Math.abs(shown - (departure - System.currentTimeMillis()) / 1000) < 60);
        // An hour of looper time must take 3600 s off the countdown, give or take one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(shown - 3600, refundCountdown(refund), 1);

        tap(refund.findViewById(R.id.order_detail_refund_notice_ll));
        RefundNoticeActivity notice = next(RefundNoticeActivity.class);
        assertTrue(text(notice, R.id.tx_refund_notice).startsWith("退票须知"));
        tap(notice.findViewById(R.id.view_toolbar_back));
        assertTrue(notice.isFinishing());
        tap(refund.findViewById(R.id.activity_btn_confirm));
        OrderRefundResultActivity result = next(OrderRefundResultActivity.class);
        // The confirmation has already reached the server when the result screen opens, so the
        // order reads "09".
        assertEquals("09", server.order(code).orderStatus);
        assertEquals("已申请退票", text(result, R.id.tx_order_refund_result));
        assertEquals("¥98.00 ¥4.90 ¥93.10", texts(result, R.id.activity_order_detail_refund_result_amount_ticket,
                R.id.activity_order_detail_refund_result_factorge_ticket, R.id.activity_order_detail_refund_result_all_amount));

        tap(result.findViewById(R.id.view_toolbar_back));
        assertTrue(result.isFinishing());
        Intent back = started(MainActivity.class);
        assertTrue(back.getBooleanExtra("refund", false));
        // CLEAR_TOP brings back the existing main and finishes what sits above it; main.newIntent
        // below delivers the intent to that main.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        main.newIntent(back).resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.view_order_refund_select).getVisibility());
        // list is the view found before the pause, and its first row now reads as refunded.
        waitUntil("the refunded order", () -> (code + " 退票成功").equals(rowText(list, 0)));
        tap(row(list, 0));
        main.pause();
        OrderTypeRefundDetailActivity refunded = next(OrderTypeRefundDetailActivity.class);
        assertEquals(code, text(refunded, R.id.view_toolbar_title));
        waitUntil("the refund", () -> "退票成功".equals(text(refunded, R.id.tx_ordertype_refund_result)));
        assertEquals("¥98.00 ¥4.90 ¥93.10", texts(refunded, R.id.activity_ordertype_detail_refund_result_amount_ticket,
                R.id.activity_ordertype_detail_refund_result_factorge_ticket, R.id.activity_ordertype_detail_refund_result_all_amount));
    }

    /** The seconds left to refund, as the screen shows them ("距离退票截止还有02天07时30分00秒"). */
    private static long refundCountdown(OrderRefundDetailActivity refund) {
        String shown = text(refund, R.id.tx_order_refund_counttime);
        // Every field must be exactly two digits, so a countdown of 100 days or more fails the
        // match.
        Matcher m = Pattern.compile("距离退票截止还有(\\d\\d)天(\\d\\d)时(\\d\\d)分(\\d\\d)秒").matcher(shown);
        assertTrue(shown, m.matches());
        // Days, hours, minutes and seconds fold into seconds: 02天07时30分00秒 gives ((2 * 24 + 7) *
        // 60 + 30) * 60 + 0 = 199800 s.
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4));
    }
}
