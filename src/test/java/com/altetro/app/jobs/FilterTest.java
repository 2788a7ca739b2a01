package com.altetro.app.jobs;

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

/** Job 5: filter tomorrow's buses to 南京 by departure time, start station and end station. */
public class FilterTest extends ScreenHarness {

    @Test
    public void filtersByTimeAndStations() {
        MainActivity main = launch();
        tap(main, R.id.fragment_home_tv_search);
        TicketActivity tickets = opened(main, TicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        tap(tickets, R.id.activity_ticket_ll_after);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        waitUntil("tomorrow's buses", () -> list.getAdapter().getItemCount() == 4
                && tomorrow.equals(((TicketAdapter) list.getAdapter()).getItem(0).getBeginDate()));

        filter(tickets, R.id.activity_ticket_tv_time, "筛选时间", "06:00 - 11:00");
        assertEquals(Arrays.asList("07:30", "10:00"), times(list));
        filter(tickets, R.id.activity_ticket_start_staticon, "筛选车站", "上海长途客运总站");
        assertEquals(Arrays.asList("07:30"), times(list));
        filter(tickets, R.id.activity_ticket_end_station, "筛选车站", "南京南站汽车客运站");
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.activity_ticket_view_choose_none).getVisibility());
    }

    /** Opens a filter tab, ticks the option and confirms. */
    private static void filter(Activity screen, int tab, String title, String option) {
        tap(screen, tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView sheet = sheet(screen);
        assertEquals(title, ((TextView) sheet.findViewById(R.id.dialog_ticket_time_title)).getText().toString());
        for (int i = 1; i < sheet.getCount(); i++) {
            if (option.equals(sheet.getItemAtPosition(i))) sheet.performItemClick(sheet.getChildAt(i - sheet.getFirstVisiblePosition()), i, i);
        }
        tap(sheet.findViewById(R.id.dialog_ticket_time_sure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The list of the bottom sheet on top. */
    private static ListView sheet(Activity screen) {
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
