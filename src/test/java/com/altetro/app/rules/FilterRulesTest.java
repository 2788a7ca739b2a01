package com.altetro.app.rules;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.adapter.TicketAdapter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** TicketChooseDialog: ticked options add up, and "不限" clears the others. */
public class FilterRulesTest extends ScreenHarness {

    @Test
    public void optionsAddUpAndAnyClearsThem() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.fragment_home_tv_search));
        TicketActivity tickets = opened(main, TicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        tap(tickets.findViewById(R.id.activity_ticket_ll_after));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        waitUntil("tomorrow's buses", () -> list.getAdapter().getItemCount() == 4
                && tomorrow.equals(((TicketAdapter) list.getAdapter()).getItem(0).getBeginDate()));

        filter(tickets, "06:00 - 11:00", "18:00 - 24:00");
        assertEquals(Arrays.asList("07:30", "10:00", "19:00"), times(list));
        filter(tickets, "不限");
        assertEquals(Arrays.asList("07:30", "10:00", "14:30", "19:00"), times(list));
    }

    /** Opens the time filter, ticks the options and confirms. */
    private static void filter(Activity screen, String... options) {
        tap(screen.findViewById(R.id.activity_ticket_tv_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<ListView> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), found);
        assertFalse("no sheet shown", found.isEmpty());
        ListView sheet = found.get(found.size() - 1);
        for (String option : options) {
            for (int i = 1; i < sheet.getCount(); i++) {
                if (option.equals(sheet.getItemAtPosition(i))) sheet.performItemClick(null, i, i);
            }
        }
        tap(sheet.findViewById(R.id.dialog_ticket_time_sure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void collect(View view, List<ListView> found) {
        if (view instanceof ListView && view.isShown()) found.add((ListView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The departure times the list shows. */
    private static List<String> times(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            times.add(((TextView) list.getChildAt(i).findViewById(R.id.adapter_ticket_start_time)).getText().toString());
        }
        return times;
    }
}
