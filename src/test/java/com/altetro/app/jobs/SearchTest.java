/*
 * Checks the bus search screen. The previous-day button does nothing on the first day. Next-day
 * steps through day(10), the last sale day in Protocol.saleDate, after which the next button is
 * dimmed and does nothing. A pull to refresh after one booking shows one seat fewer on the first
 * bus. A weekday search to a city with no buses shows the empty view without a toast. Protocol is
 * app-wide static state: saleDate is read and app_url is overwritten.
 */
package com.altetro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.adapter.TicketAdapter;
import com.altetro.app.base.Protocol;
import com.altetro.app.model.TicketInfoPo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 4: search buses 上海 → city on a date, move a day within the sale window, refresh, and the empty view. */
public class SearchTest extends ScreenHarness {

    @Test
    public void movesDayByDayWithinTheSaleWindow() {
        TicketActivity tickets = searchFromHome();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        TextView date = tickets.findViewById(R.id.activity_ticket_tv_date);
        TextView after = tickets.findViewById(R.id.activity_ticket_tv_after);
        String today = date.getText().toString();

        tap(tickets, R.id.activity_ticket_ll_before);
        // The first day shown is the earliest allowed, so the previous-day tap leaves the label
        // unchanged.
        assertEquals(today, date.getText().toString());
        tap(tickets, R.id.activity_ticket_ll_after);
        waitUntil("tomorrow's buses", () -> showsDay(list, 4, day(1)));
        assertTrue(date.getText().toString().startsWith(day(1).substring(5)));
        assertEquals(View.GONE, tickets.findViewById(R.id.activity_ticket_view_none).getVisibility());

        // Each step waits for four buses on the new day before the next tap, so every day's list
        // is checked before moving on.
        for (int i = 2; i <= 10; i++) {
            tap(tickets, R.id.activity_ticket_ll_after);
            String shown = day(i);
            waitUntil("buses on " + shown, () -> showsDay(list, 4, shown));
        }
        assertEquals(Protocol.saleDate, day(10));
        assertTrue(date.getText().toString().startsWith(Protocol.saleDate.substring(5)));
        // On the last sale day the next-day label is dimmed to 0.7 alpha, and one more tap keeps
        // the date.
        assertEquals(0.7f, after.getAlpha(), 0.01f);
        tap(tickets, R.id.activity_ticket_ll_after);
        assertTrue(date.getText().toString().startsWith(Protocol.saleDate.substring(5)));
    }

    @Test
    public void pullToRefreshShowsTheSeatsLeft() {
        TicketActivity tickets = busesForTomorrow();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        TicketInfoPo bus = ((TicketAdapter) list.getAdapter()).getItem(0);
        // The first bus's seat count is held as a string; if it reads "20", the refresh must show
        // 19张.
        int seats = Integer.parseInt(bus.getTicketNum());

        // This order() takes the bus's own id, so the booking lands on exactly the first bus.
        order(loggedIn(), bus.getFlightOnlineDetailId(), "0", null);
        pullDown(tickets.findViewById(R.id.activity_ticket_pf), () -> seatsShown(list).equals((seats - 1) + "张"));
    }

    @Test
    public void showsTheEmptyViewWhenNoBusRuns() {
        // Starts from tomorrow and skips Saturday and Sunday, so the search date is always a
        // weekday; from a Friday it lands on Monday.
        Calendar weekday = Calendar.getInstance();
        do {
            weekday.add(Calendar.DATE, 1);
        } while (weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        signIn();
        Intent search = new Intent().putExtra("startCity", "上海").putExtra("arriveCity", "无锡")
                .putExtra("takeDate", new SimpleDateFormat("yyyy-MM-dd").format(weekday.getTime()));
        Activity tickets = Robolectric.buildActivity(TicketActivity.class, search).setup().get();
        waitUntil("the empty view", () -> tickets.findViewById(R.id.activity_ticket_view_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tickets.findViewById(R.id.activity_ticket_pf).getVisibility());
        // An empty result raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A reply that is not the server's JSON (an error page) is shown as a network error.
        Protocol.app_url = server.url().replace("api/", "pay?");
        // Tapping the empty view runs the search again against the new URL.
        tap(tickets, R.id.activity_ticket_view_none);
        waitForToast("网络超时，请稍候重试");
    }

    private static String seatsShown(RecyclerView list) {
        // Reads the seat cell of the first row, such as "19张".
        return text(row(list, 0).findViewById(R.id.adapter_ticket_num));
    }
}
