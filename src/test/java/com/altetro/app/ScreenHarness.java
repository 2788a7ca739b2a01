package com.altetro.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.activity.passenger.AddPassengerActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.adapter.TicketAdapter;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.service.OrderSubmitService;
import com.altetro.app.service.TicketService;
import com.altetro.app.service.traveler.TravelerService;
import com.altetro.app.service.user.UserServive;
import com.altetro.app.util.EventUtil;
import com.altetro.server.StubServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.IntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the in-process stand-in server, and drives them
 * as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ScreenHarness {

    protected static StubServer server;
    private static int users;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        Protocol.app_url = server.url();
        Protocol.privateKey = StubServer.privateKey();
        Protocol.publicKey = StubServer.publicKey();
        // The app keeps its state in statics, which outlive one test.
        Protocol.actionId = null;
        Protocol.saleDate = null;
        BaseActivity.myActivity = null;
        BaseActivity.setUser(null);
        MainActivity.currentFragment = null;
        Field presenter = BaseActivity.class.getDeclaredField("signPresenter");
        presenter.setAccessible(true);
        presenter.set(null, null);
    }

    /**
     * Idles the main looper until the condition holds, while the requests finish. A condition that
     * throws (a view not there yet) does not hold.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        Exception last = null;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) return;
                last = null;
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(what, e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    /** Lets the requests in flight finish: the main looper idles for a short while. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the toast with that text. */
    protected static void waitForToast(String text) {
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Gets past the app's guard against repeated taps (it reads the real clock). */
    private static void passTapGuard() {
        try {
            Field last = EventUtil.class.getDeclaredField("lastTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, past the app's guard against repeated taps. */
    protected static void tap(View view) {
        passTapGuard();
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Lays a list out as the screen shows it. */
    private static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
    }

    /** The row at the position, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        layOut(list, 900);
        list.scrollToPosition(position);
        layOut(list, 900);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at the position, laid out as the screen shows it. */
    protected static View row(ListView list, int position) {
        layOut(list, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** A tap on a row of the list, past the app's guard against repeated taps. */
    protected static void tapRow(ListView list, int position) {
        passTapGuard();
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the view shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The texts of the views with these ids, joined with spaces. */
    protected static String texts(Activity activity, int... ids) {
        return joined(activity::findViewById, ids);
    }

    protected static String texts(Dialog dialog, int... ids) {
        return joined(dialog::findViewById, ids);
    }

    protected static String texts(View parent, int... ids) {
        return joined(parent::findViewById, ids);
    }

    private static String joined(IntFunction<View> find, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(text(find.apply(id)));
        }
        return s.toString();
    }

    /** The list shown on top in the screen's window (a bottom sheet's when one is open). */
    protected static ListView shownList(Activity screen) {
        List<ListView> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), found);
        assertFalse("no list shown", found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void collect(View view, List<ListView> found) {
        if (view instanceof ListView && view.isShown()) found.add((ListView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The list of the bottom sheet on top, once it has opened. */
    protected static ListView sheet(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shownList(screen);
    }

    /** Drags the list down from its top and lets go; the header's animations and the reload run until done. */
    protected static void pullDown(PtrFrameLayout frame, Callable<Boolean> done) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 300, 900, 0));
        assertTrue(frame.isRefreshing());
        // The header's scroller reposts itself until the clock moves, so the looper runs a task at a time.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + 15_000_000_000L;
        try {
            while (true) {
                for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                    looper.runOneTask();
                }
                if (looper.isIdle() && !frame.isRefreshing() && frame.getContentView().getTop() == 0 && done.call()) {
                    return;
                }
                assertTrue("pull to refresh timed out", System.nanoTime() < end);
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError("pull to refresh", e);
        }
    }

    /** Today plus days, yyyy-MM-dd. */
    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Gets a sign key the way a screen's first request does. */
    protected static void signIn() {
        BaseActivity.requestSign();
        waitUntil("sign key", () -> Protocol.signKey != null);
    }

    /** Starts the launcher activity and waits for the start-up requests; its controller. */
    protected static ActivityController<MainActivity> launchController() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("sale date", () -> Protocol.saleDate != null);
        settle();
        return main;
    }

    /** Starts the launcher activity and waits for the start-up requests. */
    protected static MainActivity launch() {
        return launchController().get();
    }

    /** The intent of the next screen started, once a tap or a reply has started one. */
    protected static Intent started(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started, opened. */
    protected static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Opens the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), shadowOf(from).peekNextStartedActivity());
        T activity = next(type);
        settle();
        return activity;
    }

    /** Opens the activity that the given one started last for a result; its controller. */
    protected static <T extends Activity> ActivityController<T> openedForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup();
    }

    /** Hands the result of a screen the user has finished back to the one that started it. */
    protected static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A phone number no one has registered. */
    protected static String unregistered() {
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** Taps send and waits for the new SMS code the server sends the phone; the code. */
    protected static String smsCode(String phone, View send) {
        String oldCode = server.lastCode(phone);
        tap(send);
        waitUntil("code sent", () -> !Objects.equals(oldCode, server.lastCode(phone)));
        return server.lastCode(phone);
    }

    /** Registers a new user on the server through the app's service and logs the app in as it. */
    protected static String loggedIn() {
        signIn();
        final String phone = "137" + String.format("%08d", ++users + (System.nanoTime() / 1000 % 1000000) * 100);
        final String[] step = {null};
        Listener.ErrorListener error = msg -> step[0] = "error " + msg;
        UserServive.getInstance().UserSendVercode(phone, "1", json -> step[0] = json.getString("respCode"), error);
        waitUntil("code sent", () -> step[0] != null);
        assertEquals("0000", step[0]);
        step[0] = null;
        String code = server.lastCode(phone);
        UserServive.getInstance().UserRegister(phone, "abc12345", "abc12345", code, json -> step[0] = json.getString("respCode"), error);
        waitUntil("registered", () -> step[0] != null);
        assertEquals("0000", step[0]);
        BaseActivity.setUser(phone);
        BaseActivity.savePerference("UserName", phone);
        return phone;
    }

    /** Adds a traveller to the user's list on the server through the app's traveller service. */
    protected static void traveller(String phone, String name, String cardNo, String mobile) {
        final String[] code = {null};
        TravelerService.getInstance().TravelerAdd(phone, name, "160", cardNo, mobile, "1", "0",
                json -> code[0] = json.getString("respCode"), msg -> code[0] = msg);
        waitUntil("traveller added", () -> code[0] != null);
        assertEquals("0000", code[0]);
    }

    /** The bus list the home tab's search opens (上海 → 南京, today). */
    protected static TicketActivity searchFromHome() {
        MainActivity main = launch();
        tap(main, R.id.fragment_home_tv_search);
        return opened(main, TicketActivity.class);
    }

    /** The bus list the home tab's search opens, moved on to tomorrow, once it shows tomorrow's buses. */
    protected static TicketActivity busesForTomorrow() {
        TicketActivity tickets = searchFromHome();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        tap(tickets, R.id.activity_ticket_ll_after);
        waitUntil("tomorrow's buses", () -> showsDay(list, 4, day(1)));
        return tickets;
    }

    /** The bus list shows that many buses, of that day. */
    protected static boolean showsDay(RecyclerView list, int buses, String day) {
        return list.getAdapter().getItemCount() == buses && day.equals(((TicketAdapter) list.getAdapter()).getItem(0).getBeginDate());
    }

    /** The bus list 上海 → city in days, as the home search opens it; the bus in that row opens the booking. */
    protected static ActivityController<TicketInfoActivity> booking(String city, int days, int row) {
        signIn();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)
                .putExtra("startCity", "上海").putExtra("arriveCity", city).putExtra("takeDate", day(days));
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class, search).setup().get();
        RecyclerView list = tickets.findViewById(R.id.activity_ticket_rv);
        waitUntil("buses", () -> list.getAdapter().getItemCount() > row);
        settle();
        tapRow(list, row);
        return Robolectric.buildActivity(TicketInfoActivity.class, started(TicketInfoActivity.class)).setup();
    }

    /** Taps a ticket button and picks the traveller in that row of the user's list. */
    protected static void pick(ActivityController<TicketInfoActivity> booking, int button, int row) {
        choose(booking, chooser(booking, button).get(), row);
    }

    /** Taps a ticket button; the traveller chooser it opens, while the booking waits behind it. */
    protected static ActivityController<AddPassengerActivity> chooser(ActivityController<TicketInfoActivity> booking, int button) {
        TicketInfoActivity info = booking.get();
        tap(info, button);
        assertEquals(shadowOf(info).peekNextStartedActivityForResult().intent, shadowOf(info).getNextStartedActivity());
        booking.pause();
        return openedForResult(info, AddPassengerActivity.class);
    }

    /** Picks the traveller in that row of the chooser's list, back into the booking. */
    protected static void choose(ActivityController<TicketInfoActivity> booking, AddPassengerActivity add, int row) {
        ListView list = add.findViewById(R.id.activity_add_passenger_lv);
        waitUntil("travellers", () -> list.getAdapter().getCount() > row);
        tap(row(list, row).findViewById(R.id.item_passenger_list_select_ll));
        returnResult(booking.get(), add);
        booking.resume();
    }

    /** Opens the order tab; its list. */
    protected static RecyclerView orders(MainActivity main) {
        tap(main, R.id.activity_main_order);
        return main.findViewById(R.id.order_type_recyleview);
    }

    /** The order number and amount of a row of the order list, or "" when the list is shorter. */
    protected static String rowText(RecyclerView list, int position) {
        if (position >= list.getAdapter().getItemCount()) {
            return "";
        }
        return texts(row(list, position), R.id.order_number, R.id.order_amount);
    }

    /**
     * Books the first bus 上海 → city in days through the app's own order service, one traveller a
     * ticket type in ticketTypes ("0" full, "1" half, comma-joined), with the promotion actionId or
     * null; the order code.
     */
    protected static String order(String phone, String city, int days, String ticketTypes, String actionId) {
        signIn();
        final JSONObject[] reply = {null};
        TicketService.getInstance().getTicket("上海", city, day(days), json -> reply[0] = json, msg -> fail(msg));
        waitUntil("buses", () -> reply[0] != null);
        String busCode = reply[0].getJSONObject("respResult").getJSONArray("businfo").getJSONObject(0).getString("flightOnlineDetailId");
        return order(phone, busCode, ticketTypes, actionId);
    }

    /** Books the bus through the app's own order service, as order(phone, city, days, ...) does; the order code. */
    protected static String order(String phone, String busCode, String ticketTypes, String actionId) {
        int n = ticketTypes.split(",").length;
        JSONObject data = new JSONObject();
        data.put("reqName", Protocol.reqName);
        data.put("loginName", phone);
        data.put("busCode", busCode);
        data.put("insuredType", "0");
        data.put("insuredAmount", "0");
        data.put("passengerNames", list("孙一,孙小二,孙三,孙四,孙五", n));
        data.put("passengerCertTypes", list("160,160,160,160,160", n));
        data.put("passengerCercCodes", list("310101199001013331,310101201601013332,310101199001013333,310101199001013334,310101199001013335", n));
        data.put("passengerPhones", list("13933330001,13933330002,13933330003,13933330004,13933330005", n));
        data.put("ticketTypes", ticketTypes);
        if (actionId != null) {
            data.put("actionId", actionId);
        }
        final JSONObject[] reply = {null};
        OrderSubmitService.getInstance().submitOrderAction(data, json -> reply[0] = json, msg -> fail(msg));
        waitUntil("order", () -> reply[0] != null);
        assertEquals(reply[0].getString("respMsg"), "0000", reply[0].getString("respCode"));
        return reply[0].getJSONObject("respResult").getString("orderCode");
    }

    private static String list(String values, int n) {
        String[] all = values.split(",");
        StringBuilder s = new StringBuilder(all[0]);
        for (int i = 1; i < n; i++) {
            s.append(',').append(all[i]);
        }
        return s.toString();
    }
}
