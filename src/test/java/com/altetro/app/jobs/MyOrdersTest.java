package com.altetro.app.jobs;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.base.Protocol;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.altetro.app.jobs.SubmitOrderTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: my orders by tab, with pull to refresh and paging (5 a page). */
public class MyOrdersTest extends ScreenHarness {

    @Test
    public void listsOrdersByTab() throws Exception {
        String phone = loggedIn();
        String[] codes = new String[9];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = order(phone, "杭州", 1 + i, "0", null);
        }
        server.order(codes[6]).orderStatus = "01";
        server.order(codes[7]).orderStatus = "02";
        server.order(codes[8]).orderStatus = "09";
        MainActivity main = start().get();
        RecyclerView list = orders(main);

        waitUntil("first page", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(codes[5] + " ¥68.00", rowText(list, 0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.order_btn_pay).getVisibility());
        for (int i = 0; i < 6; i++) {
            list.scrollBy(0, 300);
        }
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        waitUntil("second page", () -> list.getAdapter().getItemCount() > 5);
        settle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(codes[1] + " ¥68.00", rowText(list, 4));
        assertEquals(codes[0] + " ¥68.00", rowText(list, 5));

        String newest = order(phone, "杭州", 10, "0", null);
        list.scrollBy(0, -100000);
        pull(main, () -> list.getAdapter().getItemCount() == 5);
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
    }

    /** Starts the launcher activity as ScreenHarness.launch() does, keeping its controller. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("sale date", () -> Protocol.saleDate != null);
        settle();
        return main;
    }

    /** Opens the order tab; its list. */
    public static RecyclerView orders(MainActivity main) {
        tap(main.findViewById(R.id.activity_main_order));
        return main.findViewById(R.id.order_type_recyleview);
    }

    /** The row at the position, laid out as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 900);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 900);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The order number and amount of a row, or "" when the list is shorter. */
    public static String rowText(RecyclerView list, int position) {
        if (position >= list.getAdapter().getItemCount()) {
            return "";
        }
        View row = row(list, position);
        return ((TextView) row.findViewById(R.id.order_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.order_amount)).getText();
    }

    private static void tab(MainActivity main, int tab, int marker) {
        tap(main.findViewById(tab));
        assertEquals(View.VISIBLE, main.findViewById(marker).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_order_pay).getVisibility());
    }

    /** Drags the list down from its top and lets go; the header's animations and the reload run until done. */
    private static void pull(MainActivity main, Callable<Boolean> done) throws Exception {
        PtrFrameLayout frame = main.findViewById(R.id.fragment_orderTypelist_pfl);
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 300, 900, 0));
        assertTrue(frame.isRefreshing());
        // The header's scroller reposts itself until the clock moves, so the looper runs a task at a time.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            if (looper.isIdle() && !frame.isRefreshing() && frame.getContentView().getTop() == 0 && done.call()) {
                return;
            }
            assertTrue("pull to refresh timed out", System.nanoTime() < end);
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }
}
