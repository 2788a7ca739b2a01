/*
 * Seeds nine unpaid orders for one user, then moves three of them to other statuses on the server.
 * The pay tab lists the six that are still unpaid, newest first, in pages of five. The second page
 * loads on scrolling to the end, and a pull to refresh after a tenth order goes back to one page
 * headed by that order. Each other tab lists only its own order, and the private tab helper taps a
 * tab and checks which markers show.
 */
package com.altetro.app.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Job 10: my orders by tab, with pull to refresh and paging (5 a page). */
public class MyOrdersTest extends ScreenHarness {

    @Test
    public void listsOrdersByTab() {
        String phone = loggedIn();
        String[] codes = new String[9];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = order(phone, "杭州", 1 + i, "0", null);
        }
        // Statuses are written straight into the server's records, so only codes[0] to codes[5]
        // stay on the pay tab.
        server.order(codes[6]).orderStatus = "01";
        server.order(codes[7]).orderStatus = "02";
        server.order(codes[8]).orderStatus = "09";
        ActivityController<MainActivity> controller = launchController();
        MainActivity main = controller.get();
        RecyclerView list = orders(main);

        // Six unpaid orders at five a page: the first load stops at five, with codes[5], the
        // newest, on top.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(codes[5] + " ¥68.00", rowText(list, 0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.order_btn_pay).getVisibility());
        // Six scrolls of 300 px reach the list's end, and the small scroll up and down nudges the
        // list at the bottom so it asks for the next page.
        for (int i = 0; i < 6; i++) {
            list.scrollBy(0, 300);
        }
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        waitUntil("second page", () -> list.getAdapter().getItemCount() > 5);
        settle();
        // After settle() the count is exactly six, because the second page holds only codes[0];
        // rows 4 and 5 are codes[1] and codes[0].
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(codes[1] + " ¥68.00", rowText(list, 4));
        assertEquals(codes[0] + " ¥68.00", rowText(list, 5));

        String newest = order(phone, "杭州", 10, "0", null);
        // Scrolling far up puts the list at its top so the pull-down gesture refreshes it, and the
        // refresh drops it back to one page of five.
        list.scrollBy(0, -100000);
        pullDown(main.findViewById(R.id.fragment_orderTypelist_pfl), () -> list.getAdapter().getItemCount() == 5);
        assertEquals(newest + " ¥68.00", rowText(list, 0));

        tab(main, R.id.rl_order_wait_for_trip, R.id.view_order_wait_for_trip);
        waitUntil("waiting to travel", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(codes[6] + " ¥68.00", rowText(list, 0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.order_btn_pay).getVisibility());
        tab(main, R.id.rl_order_complete, R.id.view_order_complete);
        waitUntil("completed", () -> codes[7].equals(rowText(list, 0).split(" ")[0]));
        assertEquals(codes[7] + " ¥68.00", rowText(list, 0));
        tab(main, R.id.rl_order_refund_select, R.id.view_order_refund_select);
        waitUntil("refunds", () -> codes[8].equals(rowText(list, 0).split(" ")[0]));
        assertEquals(codes[8] + " 退票成功", rowText(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());

        // Made again with its screen, the order tab refreshes the pay tab it highlights.
        controller.recreate();
        // The recreated activity has its own list, so the view is looked up again rather than
        // reusing list.
        RecyclerView again = orders(controller.get());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.view_order_pay).getVisibility());
        pullDown(controller.get().findViewById(R.id.fragment_orderTypelist_pfl), () -> again.getAdapter().getItemCount() == 5);
        assertEquals(newest + " ¥68.00", rowText(again, 0));
    }

    /**
     * Taps a tab header and checks that its marker is VISIBLE while the pay tab's marker is
     * INVISIBLE.
     */
    private static void tab(MainActivity main, int tab, int marker) {
        tap(main.findViewById(tab));
        assertEquals(View.VISIBLE, main.findViewById(marker).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_order_pay).getVisibility());
    }
}
