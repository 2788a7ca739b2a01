package com.altetro.app.rules;

import android.os.Looper;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner's promotions: an ended one opens nothing; one without a date list takes its day from a calendar bounded by its dates. */
public class PromotionRulesTest extends ScreenHarness {

    @Test
    public void endedPromotionOpensNothing() {
        MainActivity main = launch();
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
        pause();
        routes.performItemClick(null, 0, 0);
        TicketActivity tickets = opened(action, TicketActivity.class);
        TextView date = tickets.findViewById(R.id.activity_ticket_tv_date);
        assertTrue(date.getText().toString().startsWith(day(0).substring(5)));
        assertEquals(View.GONE, tickets.findViewById(R.id.activity_ticket_ll_choose).getVisibility());

        tap(tickets.findViewById(R.id.activity_ticket_rl_date));
        ShadowActivity.IntentForResult started = shadowOf(tickets).getNextStartedActivityForResult();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, started.intent).setup().get();
        ListView days = calendar.findViewById(R.id.activity_calendar_lv);
        assertEquals(8, days.getCount());
        assertTrue(days.getItemAtPosition(7).toString().startsWith(day(7).substring(5)));
        days.performItemClick(null, 7, 7);
        shadowOf(tickets).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        assertTrue(date.getText().toString().startsWith(day(7).substring(5)));
        tap(tickets.findViewById(R.id.activity_ticket_ll_after));
        assertTrue(date.getText().toString().startsWith(day(7).substring(5)));
    }

    /** The banner once it shows the image at position, as auto-play brings it round. */
    private static View banner(MainActivity main, int position) {
        ViewGroup banner = main.findViewById(R.id.activity_main_banner);
        waitUntil("banner", () -> banner.getChildCount() == 3);
        for (int i = 0; i < 40 && banner.getChildAt(position).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, banner.getChildAt(position).getVisibility());
        return banner;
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
}
