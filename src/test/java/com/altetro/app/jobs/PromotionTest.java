/*
 * Follows the home banner's promotions through their screens. Banner 0 leads to one route whose
 * buses run on a fixed list of dates chosen from a sheet. Its booking screen allows one traveller
 * at the promotion price. Banner 2 starts nothing. Banner 1 has two routes and no date list, so
 * its day comes from a calendar of eight days beginning today. The banner helper idles the looper
 * until auto-play brings the wanted page into view before it is tapped.
 */
package com.altetro.app.jobs;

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
import com.altetro.app.activity.CalendarActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.activity.passenger.AddPassengerActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the banner's promotion → its routes → its buses on its dates → the package offer at its price.
 * The rules: an ended promotion opens nothing; one without a date list takes its day from a calendar bounded by its dates.
 */
public class PromotionTest extends ScreenHarness {

    @Test
    public void booksThePromotionPackage() {
        String phone = loggedIn();
        // The traveller uses the account's own phone and is the only entry in the traveller list
        // later on.
        traveller(phone, "赵六", "310101199201011230", phone);
        MainActivity main = launch();

        tap(banner(main, 0));
        ActionActivity action = opened(main, ActionActivity.class);
        ListView routes = action.findViewById(R.id.activity_action_lv);
        waitUntil("routes", () -> routes.getCount() == 1);
        assertEquals("上海 - 杭州", text(row(routes, 0).findViewById(R.id.item_action_route_tv)));
        tapRow(routes, 0);
        TicketActivity tickets = opened(action, TicketActivity.class);
        RecyclerView buses = tickets.findViewById(R.id.activity_ticket_rv);
        TextView date = tickets.findViewById(R.id.activity_ticket_tv_action_date);
        // The first bus list is for day(1), the first listed date; the label starts with day(1)
        // minus its first five characters.
        waitUntil("buses", () -> buses.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.activity_ticket_rl_action).getVisibility());
        assertTrue(date.getText().toString().startsWith(day(1).substring(5)));

        // Issue 9: the time filter opened first must not keep the dates from opening.
        tap(tickets, R.id.activity_ticket_tv_time);
        tap(sheet(tickets).findViewById(R.id.dialog_ticket_time_cancel));
        tap(tickets, R.id.activity_ticket_rl_action);
        // The dates sheet keeps the time sheet's title. Position 0 is not a date, so dates are
        // read from position 1, and tapping position 2 picks day(2).
        ListView dates = sheet(tickets);
        assertEquals("发车时段", text(dates.findViewById(R.id.dialog_ticket_time_title)));
        List<Object> shown = new ArrayList<>();
        for (int i = 1; i < dates.getCount(); i++) shown.add(dates.getItemAtPosition(i));
        assertEquals(Arrays.asList(day(1), day(2), day(3)), shown);
        tapRow(dates, 2);
        assertTrue(date.getText().toString().startsWith(day(2).substring(5)));
        waitUntil("buses on the second day", () -> showsDay(buses, 3, day(2)));

        tapRow(buses, 0);
        TicketInfoActivity info = opened(tickets, TicketInfoActivity.class);
        assertEquals("上海—杭州特惠票9.9元/人，每单限1人，不退不改", text(info, R.id.activity_ticket_info_action_select_tv));
        tap(info, R.id.activity_ticket_info_add_all_passenger_btn);
        // The traveller screen is opened for a result, and returnResult passes its choice back to
        // info.
        AddPassengerActivity travellers = openedForResult(info, AddPassengerActivity.class).get();
        ListView list = travellers.findViewById(R.id.activity_add_passenger_lv);
        waitUntil("travellers", () -> list.getCount() == 1);
        tap(row(list, 0).findViewById(R.id.item_passenger_list_select_ll));
        returnResult(info, travellers);
        // One traveller at 9.9 gives a total of 9.9.
        assertEquals("9.9", text(info, R.id.activity_ticket_info_total_price_tv));
        // With one traveller already chosen, another tap on add shows the dialog about the
        // one-traveller limit.
        tap(info, R.id.activity_ticket_info_add_all_passenger_btn);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertEquals("若您选择参加活动，您将最多只能添加一名乘客。", texts(limit, R.id.widget_material_dialog_message));
    }

    @Test
    public void endedPromotionOpensNothing() {
        MainActivity main = launch();
        // Banner 2's promotion has ended, so the tap queues no activity and the next started
        // intent is null.
        tap(banner(main, 2));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void promotionWithoutDateListPicksItsDayOnABoundedCalendar() {
        MainActivity main = launch();
        tap(banner(main, 1));
        ActionActivity action = opened(main, ActionActivity.class);
        ListView routes = action.findViewById(R.id.activity_action_lv);
        waitUntil("routes", () -> routes.getCount() == 2);
        tapRow(routes, 0);
        TicketActivity tickets = opened(action, TicketActivity.class);
        RecyclerView buses = tickets.findViewById(R.id.activity_ticket_rv);
        TextView date = tickets.findViewById(R.id.activity_ticket_tv_date);
        // Without a date list the ordinary date row is used and starts at today, while the
        // activity_ticket_ll_choose row stays GONE.
        assertTrue(date.getText().toString().startsWith(day(0).substring(5)));
        assertEquals(View.GONE, tickets.findViewById(R.id.activity_ticket_ll_choose).getVisibility());

        tap(tickets, R.id.activity_ticket_rl_date);
        CalendarActivity calendar = openedForResult(tickets, CalendarActivity.class).get();
        ListView days = calendar.findViewById(R.id.activity_calendar_lv);
        // The calendar is bounded by the promotion's dates, with eight rows from today through
        // day(7), so position 7 is the last day.
        assertEquals(8, days.getCount());
        assertTrue(days.getItemAtPosition(7).toString().startsWith(day(7).substring(5)));
        tapRow(days, 7);
        returnResult(tickets, calendar);
        assertTrue(date.getText().toString().startsWith(day(7).substring(5)));
        waitUntil("buses on the picked day", () -> showsDay(buses, 4, day(7)));
        // Moving a day on from day(7), the last allowed day, is refused and the label keeps
        // day(7).
        tap(tickets, R.id.activity_ticket_ll_after);
        assertTrue(date.getText().toString().startsWith(day(7).substring(5)));
    }

    /** The banner once it shows the image at position, as auto-play brings it round. */
    private static View banner(MainActivity main, int position) {
        // Waits for all three pages, then idles the main looper in 500 ms steps, up to 40 steps or
        // 20 s, until the page at position is visible. The banner view itself is returned and
        // tapped while that page shows.
        ViewGroup banner = main.findViewById(R.id.activity_main_banner);
        waitUntil("banner", () -> banner.getChildCount() == 3);
        for (int i = 0; i < 40 && banner.getChildAt(position).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, banner.getChildAt(position).getVisibility());
        return banner;
    }
}
