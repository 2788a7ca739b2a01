/*
 * Checks where orders are refused. Tapping the order tab while logged out starts the login screen.
 * In the second test a logged-in user creates two orders on the stub server and sets their
 * statuses directly. The first, held as promotion, shows as paid with no refund button. The second
 * reaches the refund screen, where confirm is refused while the terms are unticked, and refused
 * again once the stored status is switched to "02".
 */
package com.altetro.app.rules;

import android.content.Intent;
import android.view.View;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.order.OrderDetailActivity;
import com.altetro.app.activity.order.OrderRefundDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The refusals around orders: the order tab without login, refunds an order or its state does not allow. */
public class OrderRulesTest extends ScreenHarness {

    @Test
    public void theOrderTabAsksToLogIn() {
        MainActivity main = launch();
        tap(main, R.id.activity_main_order);
        started(RegisterAndLoginActivity.class);
    }

    @Test
    public void refundsOnlyWhereTheOrderAndItsStateAllowOne() {
        String phone = loggedIn();
        String promotion = order(phone, "杭州", 1, "0", "1");
        // The status is written straight into the stub server's order, so no pay flow is needed
        // before the detail screen loads it.
        server.order(promotion).orderStatus = "01";
        OrderDetailActivity noRefund = detail(promotion);
        waitUntil("the order", () -> "已支付待取票".equals(text(noRefund, R.id.tx_complete_info)));
        assertEquals("总额 ¥9.90", text(noRefund, R.id.tx_complete_amount));
        assertEquals(View.GONE, noRefund.findViewById(R.id.btn_order_detail).getVisibility());

        String code = order(phone, "苏州", 4, "0", null);
        server.order(code).orderStatus = "01";
        OrderDetailActivity paid = detail(code);
        waitUntil("the refund button", () -> paid.findViewById(R.id.btn_order_detail) != null);
        tap(paid.findViewById(R.id.btn_order_detail));
        OrderRefundDetailActivity refund = next(OrderRefundDetailActivity.class);
        // This tap clears a tick that starts set, so confirm is refused and the stored status
        // stays "01".
        tap(refund.findViewById(R.id.activity_img_agree));
        tap(refund.findViewById(R.id.activity_btn_confirm));
        assertEquals("请阅读并同意退票须知条款", ShadowToast.getTextOfLatestToast());
        assertEquals("01", server.order(code).orderStatus);

        tap(refund.findViewById(R.id.activity_img_agree));
        // The status changes only after the terms are ticked again, so the refusal that follows
        // comes from the order's state.
        server.order(code).orderStatus = "02";
        tap(refund.findViewById(R.id.activity_btn_confirm));
        waitForToast("该订单当前状态不能退票");
        assertEquals("02", server.order(code).orderStatus);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The order's detail, as a row of the order list opens it. */
    private static OrderDetailActivity detail(String code) {
        // The screen is built from an intent carrying only the orderCode extra, which is all it
        // needs to load the order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", code);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }
}
