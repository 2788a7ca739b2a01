package com.altetro.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.ActionActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.activity.passenger.AddPassengerActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.adapter.TicketAdapter;
import com.altetro.app.service.traveler.TravelerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the banner's promotion → its routes → its buses on its dates → the package offer at its price. */
public class PromotionTest extends ScreenHarness {

    @Test
    public void booksThePromotionPackage() {
        String phone = loggedIn();
        final String[] added = {null};
        TravelerService.getInstance().TravelerAdd(phone, "赵六", "160", "310101199201011230", phone, "1", "1",
                json -> added[0] = json.getString("respCode"), msg -> added[0] = msg);
        waitUntil("traveller", () -> added[0] != null);
        assertEquals("0000", added[0]);
        MainActivity main = launch();
        ViewGroup banner = main.findViewById(R.id.activity_main_banner);
        waitUntil("banner", () -> banner.getChildCount() == 3);

        tap(banner);
        ActionActivity action = opened(main, ActionActivity.class);
        ListView routes = action.findViewById(R.id.activity_action_lv);
        waitUntil("routes", () -> routes.getCount() == 1);
        assertEquals("上海 - 杭州", ((TextView) row(routes, 0).findViewById(R.id.item_action_route_tv)).getText().toString());
        pause();
        routes.performItemClick(row(routes, 0), 0, 0);
        TicketActivity tickets = opened(action, TicketActivity.class);
        RecyclerView buses = tickets.findViewById(R.id.activity_ticket_rv);
        TextView date = tickets.findViewById(R.id.activity_ticket_tv_action_date);
        waitUntil("buses", () -> buses.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.activity_ticket_rl_action).getVisibility());
        assertTrue(date.getText().toString().startsWith(day(1).substring(5)));

        // Issue 9: the time filter opened first must not keep the dates from opening.
        tap(tickets.findViewById(R.id.activity_ticket_tv_time));
        tap(sheet(tickets).findViewById(R.id.dialog_ticket_time_cancel));
        tap(tickets.findViewById(R.id.activity_ticket_rl_action));
        ListView dates = sheet(tickets);
        assertEquals("发车时段", ((TextView) dates.findViewById(R.id.dialog_ticket_time_title)).getText().toString());
        List<Object> shown = new ArrayList<>();
        for (int i = 1; i < dates.getCount(); i++) shown.add(dates.getItemAtPosition(i));
        assertEquals(Arrays.asList(day(1), day(2), day(3)), shown);
        dates.performItemClick(row(dates, 2), 2, 2);
        assertTrue(date.getText().toString().startsWith(day(2).substring(5)));
        waitUntil("buses on the second day", () -> day(2).equals(((TicketAdapter) buses.getAdapter()).getItem(0).getBeginDate()));

        tapRow(buses, 0);
        TicketInfoActivity info = opened(tickets, TicketInfoActivity.class);
        assertEquals("上海—杭州特惠票9.9元/人，每单限1人，不退不改", ((TextView) info.findViewById(R.id.activity_ticket_info_action_select_tv)).getText().toString());
        tap(info.findViewById(R.id.activity_ticket_info_add_all_passenger_btn));
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        AddPassengerActivity travellers = Robolectric.buildActivity(AddPassengerActivity.class, started.intent).setup().get();
        ListView list = travellers.findViewById(R.id.activity_add_passenger_lv);
        waitUntil("travellers", () -> list.getCount() == 1);
        row(list, 0).findViewById(R.id.item_passenger_list_select_ll).performClick();
        shadowOf(info).receiveResult(started.intent, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        assertEquals("9.9", ((TextView) info.findViewById(R.id.activity_ticket_info_total_price_tv)).getText().toString());
        tap(info.findViewById(R.id.activity_ticket_info_add_all_passenger_btn));
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertEquals("若您选择参加活动，您将最多只能添加一名乘客。", ((TextView) limit.findViewById(R.id.widget_material_dialog_message)).getText().toString());
    }

    /** Waits out the app's 1.3 s guard against repeated taps, which reads the real clock, for a list row. */
    private static void pause() {
        try {
            Thread.sleep(1310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list of the bottom sheet on top. */
    private static ListView sheet(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<ListView> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), found);
        assertFalse("no sheet shown", found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void collect(View view, List<ListView> found) {
        if (view instanceof ListView && view.isShown()) found.add((ListView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
