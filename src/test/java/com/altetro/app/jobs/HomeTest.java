package com.altetro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.CalendarActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.base.Protocol;
import com.droid.ContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home tab takes the arrival city from the city picker and the date from the calendar. */
public class HomeTest extends ScreenHarness {

    @Test
    public void picksCityAndDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        day.add(Calendar.DATE, 1);
        String tomorrow = format.format(day.getTime());
        MainActivity main = launch();

        tap(main, R.id.fragment_home_ll_end);
        pick(main, ContactActivity.class, "杭州");
        assertEquals("杭州", ((TextView) main.findViewById(R.id.fragment_home_tv_end)).getText().toString());

        tap(main, R.id.fragment_home_ll_time);
        ListView days = pick(main, CalendarActivity.class, tomorrow.substring(5));
        assertEquals(11, days.getCount());
        assertEquals(today.substring(5), days.getItemAtPosition(0).toString().substring(0, 5));
        assertEquals(Protocol.saleDate.substring(5), days.getItemAtPosition(10).toString().substring(0, 5));
        assertEquals(tomorrow, ((TextView) main.findViewById(R.id.fragment_home_tv_date)).getText().toString());

        tap(main, R.id.fragment_home_tv_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("杭州", search.getStringExtra("arriveCity"));
        assertEquals(tomorrow, search.getStringExtra("takeDate"));
    }

    /** Runs the picker the home tab started, taps the row that begins with text, and hands back its result. */
    private static ListView pick(MainActivity main, Class<? extends Activity> type, String text) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        settle();
        ListView list = findList(picker.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith(text)) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                break;
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return list;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
