package com.altetro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.adapter.TicketAdapter;
import com.altetro.app.base.Protocol;
import com.altetro.app.model.TicketInfoPo;
import com.altetro.app.service.OrderSubmitService;

import in.srain.cube.views.ptr.PtrFrameLayout;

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
        MainActivity main = launch();
        tap(main, R.id.fragment_home_tv_search);
        TicketActivity tickets = opened(main, TicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        TextView date = tickets.findViewById(R.id.activity_ticket_tv_date);
        TextView after = tickets.findViewById(R.id.activity_ticket_tv_after);
        String today = date.getText().toString();

        tap(tickets, R.id.activity_ticket_ll_before);
        assertEquals(today, date.getText().toString());
        tap(tickets, R.id.activity_ticket_ll_after);
        waitUntil("tomorrow's buses", () -> showsDay(list, day(1)));
        assertTrue(date.getText().toString().startsWith(day(1).substring(5)));
        assertEquals(View.GONE, tickets.findViewById(R.id.activity_ticket_view_none).getVisibility());

        for (int i = 2; i <= 10; i++) {
            tap(tickets, R.id.activity_ticket_ll_after);
            String shown = day(i);
            waitUntil("buses on " + shown, () -> showsDay(list, shown));
        }
        assertEquals(Protocol.saleDate, day(10));
        assertTrue(date.getText().toString().startsWith(Protocol.saleDate.substring(5)));
        assertEquals(0.7f, after.getAlpha(), 0.01f);
        tap(tickets, R.id.activity_ticket_ll_after);
        assertTrue(date.getText().toString().startsWith(Protocol.saleDate.substring(5)));
    }

    @Test
    public void pullToRefreshShowsTheSeatsLeft() {
        MainActivity main = launch();
        tap(main, R.id.fragment_home_tv_search);
        TicketActivity tickets = opened(main, TicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        tap(tickets, R.id.activity_ticket_ll_after);
        waitUntil("tomorrow's buses", () -> showsDay(list, day(1)));
        TicketInfoPo bus = ((TicketAdapter) list.getAdapter()).getItem(0);
        int seats = Integer.parseInt(bus.getTicketNum());

        book(loggedIn(), bus.getFlightOnlineDetailId());
        pullDown(tickets.findViewById(R.id.activity_ticket_pf));
        waitUntil("seats after the refresh", () -> seatsShown(list).equals((seats - 1) + "张"));
    }

    @Test
    public void showsTheEmptyViewWhenNoBusRuns() {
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
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static boolean showsDay(RecyclerView list, String day) {
        return list.getAdapter().getItemCount() == 4 && day.equals(((TicketAdapter) list.getAdapter()).getItem(0).getBeginDate());
    }

    /** Another traveller takes one seat on the bus meanwhile. */
    private static void book(String phone, String busCode) {
        JSONObject order = new JSONObject();
        order.put("reqName", Protocol.reqName);
        order.put("loginName", phone);
        order.put("busCode", busCode);
        order.put("insuredType", "0");
        order.put("insuredAmount", "0");
        order.put("passengerNames", "赵六");
        order.put("passengerCertTypes", "160");
        order.put("passengerCercCodes", "310101199201011230");
        order.put("passengerPhones", phone);
        order.put("ticketTypes", "0");
        final String[] code = {null};
        OrderSubmitService.getInstance().submitOrderAction(order, json -> code[0] = json.getString("respCode"), msg -> code[0] = msg);
        waitUntil("order", () -> code[0] != null);
        assertEquals("0000", code[0]);
    }

    /** Drags the list down and lets go; the header's animations are off, as the paused looper never ends them. */
    private static void pullDown(PtrFrameLayout view) {
        view.setDurationToClose(0);
        view.setDurationToCloseHeader(0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 100, 0));
        for (int y = 120; y <= 900; y += 20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 360, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 360, 900, 0));
    }

    private static String seatsShown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.adapter_ticket_num)).getText().toString();
    }
}
