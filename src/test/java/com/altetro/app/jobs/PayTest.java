/*
 * Books one bus for a saved traveller, taps pay on the submit screen and follows the started
 * intents by hand. The pay intent is built into a WebActivity whose back button asks for
 * confirmation and then starts MainActivity with an order flag. That intent is handed to the
 * paused main through newIntent. The order tab then lists the new order with its pay button. Once
 * the server marks it paid, tapping pay shows the refusal and reloads the pay tab to empty.
 */
package com.altetro.app.jobs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.WebActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.activity.ticket.TicketSubmitActivity;
import com.altetro.app.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: pay: the pay page opens, leaving it returns to the order tab, an unpayable order gets its message. */
public class PayTest extends ScreenHarness {

    @Test
    public void paysAndReturnsToTheOrderTab() throws Exception {
        // Main is launched before login and paused before booking, as if the booking screens sit
        // on top of it.
        ActivityController<MainActivity> main = launchController();
        String phone = loggedIn();
        traveller(phone, "赵一", "310101199001011111", "13911110001");
        main.pause();
        ActivityController<TicketInfoActivity> booking = booking("南京", 1, 0);
        pick(booking, R.id.activity_ticket_info_add_all_passenger_btn, 0);
        tap(booking.get().findViewById(R.id.activity_ticket_info_next_btn));
        TicketSubmitActivity submit = next(TicketSubmitActivity.class);
        String code = text(submit, R.id.activity_ticket_submit_order_num_tv);

        tap(submit.findViewById(R.id.activity_ticket_submit_pay_btn));
        // started() returns the intent without running the activity, so WebActivity is built from
        // that same intent.
        Intent pay = started(WebActivity.class);
        assertTrue(pay.getStringExtra("url").endsWith("pay?orderCode=" + code));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, pay).setup().get();
        assertEquals("支付", text(web, R.id.view_toolbar_title));
        assertEquals(pay.getStringExtra("url"), shadowOf(web.web).getLastLoadedUrl());
        // MIXED_CONTENT_NEVER_ALLOW keeps the web view from loading http content into a secure
        // page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.web.getSettings().getMixedContentMode());

        tap(web.findViewById(R.id.view_toolbar_back));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前页面吗?", texts(exit, R.id.widget_material_dialog_message));
        tap(exit.findViewById(R.id.widget_material_dialog_positive));
        Intent back = started(MainActivity.class);
        assertTrue(back.getBooleanExtra("order", false));
        // With singleTask launch mode the back intent reaches the existing main through
        // onNewIntent; main.newIntent below delivers it that way.
        ActivityInfo launcher = web.getPackageManager().getActivityInfo(new ComponentName(web, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launcher.launchMode);
        main.newIntent(back).resume();

        // The order flag has switched the current fragment to the order tab.
        assertTrue(MainActivity.currentFragment instanceof OrderFragment);
        RecyclerView list = main.get().findViewById(R.id.order_type_recyleview);
        waitUntil("the order to pay", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(code + " ¥98.00", rowText(list, 0));
        View payButton = row(list, 0).findViewById(R.id.order_btn_pay);
        assertEquals(View.VISIBLE, payButton.getVisibility());

        // The order is paid on the server only, so the row on screen still shows its pay button.
        server.order(code).orderStatus = "01";
        tap(payButton);
        waitForToast("该订单当前状态不能支付");
        // After the refusal the pay tab reloads, finds no orders and shows the not-found view.
        waitUntil("pay tab reloaded", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("暂无相关订单", text(main.get(), R.id.layout_notfound_txt));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_notfound_rl).getVisibility());
    }
}
