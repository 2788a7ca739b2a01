/*
 * Opens the bus list for tomorrow to 南京 and narrows it with the filter sheets, reading back the
 * departure times shown. Four buses leave at 07:30, 10:00, 14:30 and 19:00. Filters of different
 * kinds narrow the list down to empty, where the none-found view appears, while several options
 * ticked on one sheet add up, and 不限 restores all four.
 */
package com.altetro.app.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.TicketActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: filter tomorrow's buses to 南京 by departure time, start station and end station; how ticked options combine. */
public class FilterTest extends ScreenHarness {

    @Test
    public void filtersByTimeAndStations() {
        TicketActivity tickets = busesForTomorrow();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);

        filter(tickets, R.id.activity_ticket_tv_time, "筛选时间", "06:00 - 11:00");
        // Only 07:30 and 10:00 fall in 06:00 - 11:00.
        assertEquals(Arrays.asList("07:30", "10:00"), times(list));
        filter(tickets, R.id.activity_ticket_start_staticon, "筛选车站", "上海长途客运总站");
        assertEquals(Arrays.asList("07:30"), times(list));
        filter(tickets, R.id.activity_ticket_end_station, "筛选车站", "南京南站汽车客运站");
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.activity_ticket_view_choose_none).getVisibility());
    }

    /** TicketChooseDialog: ticked options add up, and "不限" clears the others. */
    @Test
    public void optionsAddUpAndAnyClearsThem() {
        TicketActivity tickets = busesForTomorrow();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);

        filter(tickets, R.id.activity_ticket_tv_time, "筛选时间", "06:00 - 11:00", "18:00 - 24:00");
        assertEquals(Arrays.asList("07:30", "10:00", "19:00"), times(list));
        filter(tickets, R.id.activity_ticket_tv_time, "筛选时间", "不限");
        assertEquals(Arrays.asList("07:30", "10:00", "14:30", "19:00"), times(list));
    }

    /** Opens a filter tab, ticks the options and confirms. */
    private static void filter(Activity screen, int tab, String title, String... options) {
        tap(screen, tab);
        ListView sheet = sheet(screen);
        // The title is looked up inside the list, so the sheet's header sits among its children.
        assertEquals(title, text(sheet.findViewById(R.id.dialog_ticket_time_title)));
        for (String option : options) {
            // The scan starts at position 1, so position 0 is never tapped, and every row equal to
            // an option is tapped.
            for (int i = 1; i < sheet.getCount(); i++) {
                if (option.equals(sheet.getItemAtPosition(i))) tapRow(sheet, i);
            }
        }
        tap(sheet.findViewById(R.id.dialog_ticket_time_sure));
        // Half a second of looper time lets the list refresh before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The departure times the list shows. */
    private static List<String> times(RecyclerView list) {
        // Measuring with 0, which is an unspecified spec, then laying out at 720 by 2000 pixels
        // makes the rows exist as children; only rows that fit in that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            times.add(text(list.getChildAt(i).findViewById(R.id.adapter_ticket_start_time)));
        }
        return times;
    }
}
