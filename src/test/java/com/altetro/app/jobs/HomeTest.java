/*
 * Checks that the home tab takes its arrival city from the city picker and its date from the
 * calendar, and that search passes both on. Each picker is started for a result, a row is tapped
 * and its result is handed back to the main activity. The calendar is also checked to span today
 * through Protocol.saleDate, and the search must start TicketActivity with both values as extras.
 */
package com.altetro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.CalendarActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.base.Protocol;
import com.droid.ContactActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home tab takes the arrival city from the city picker and the date from the calendar. */
public class HomeTest extends ScreenHarness {

    @Test
    public void picksCityAndDate() {
        String today = day(0);
        String tomorrow = day(1);
        MainActivity main = launch();

        tap(main, R.id.fragment_home_ll_end);
        pick(main, ContactActivity.class, "杭州");
        assertEquals("杭州", text(main, R.id.fragment_home_tv_end));

        tap(main, R.id.fragment_home_ll_time);
        // Calendar rows begin with the date minus its first five characters, so tomorrow is
        // matched the same way.
        ListView days = pick(main, CalendarActivity.class, tomorrow.substring(5));
        // Eleven rows, today at position 0 and the last sale day at position 10.
        assertEquals(11, days.getCount());
        assertEquals(today.substring(5), days.getItemAtPosition(0).toString().substring(0, 5));
        assertEquals(Protocol.saleDate.substring(5), days.getItemAtPosition(10).toString().substring(0, 5));
        assertEquals(tomorrow, text(main, R.id.fragment_home_tv_date));

        tap(main, R.id.fragment_home_tv_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("杭州", search.getStringExtra("arriveCity"));
        assertEquals(tomorrow, search.getStringExtra("takeDate"));
    }

    /** Runs the picker the home tab started, taps the row that begins with text, and hands back its result. */
    private static ListView pick(MainActivity main, Class<? extends Activity> type, String text) {
        Activity picker = openedForResult(main, type).get();
        settle();
        ListView list = shownList(picker);
        // Only the first row that matches is tapped; if none matches, nothing is tapped and the
        // result is still handed back.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith(text)) {
                tapRow(list, i);
                break;
            }
        }
        returnResult(main, picker);
        return list;
    }
}
