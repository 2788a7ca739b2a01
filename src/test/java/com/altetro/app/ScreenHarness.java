package com.altetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetro.app.activity.MainActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.Listener;
import com.altetro.app.base.Protocol;
import com.altetro.app.fragment.OrderFragment;
import com.altetro.app.service.user.UserServive;
import com.altetro.app.util.EventUtil;
import com.altetro.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        OrderFragment.status = OrderFragment.status_pay;
        Field presenter = BaseActivity.class.getDeclaredField("signPresenter");
        presenter.setAccessible(true);
        presenter.set(null, null);
    }

    /** Idles the main looper until the condition holds, while the requests finish. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        try {
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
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

    /** A tap, past the app's guard against repeated taps (it reads the real clock). */
    protected static void tap(View view) {
        try {
            Field last = EventUtil.class.getDeclaredField("lastTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Gets a sign key the way a screen's first request does. */
    protected static void signIn() {
        BaseActivity.requestSign();
        waitUntil("sign key", () -> Protocol.signKey != null);
    }

    /** Starts the launcher activity and waits for the start-up requests. */
    protected static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("sale date", () -> Protocol.saleDate != null);
        settle();
        return main;
    }

    /** Opens the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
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
}
