/*
 * Boots the app the way a device launcher would and saves a picture of its home screen. It starts
 * a StubServer and points Protocol's URL and keys at it before any activity exists. It then
 * resolves the launcher activity, runs it through Robolectric, pumps the main looper until home
 * data arrives, draws the decor view into a PNG and prints a few home values.
 */
package com.altetro.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.app.base.Protocol;
import com.altetro.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: the stand-in server, then the launcher activity as the launcher
 * does, and writes a screenshot of the home screen to target/home.png.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // Set before the activity is built, so requests made during setup() already go to this
        // server.
        Protocol.app_url = server.url();
        Protocol.privateKey = StubServer.privateKey();
        Protocol.publicKey = StubServer.publicKey();

        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest's launch intent, and that same intent is
        // handed to the activity so getIntent() matches a real launch.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();

        ViewGroup banner = activity.findViewById(R.id.activity_main_banner);
        // A 20 second deadline in nanoseconds; if it passes, the loop simply stops and the test
        // carries on without failing.
        long end = System.nanoTime() + 20_000_000_000L;
        while ((Protocol.saleDate == null || banner.getChildCount() == 0) && System.nanoTime() < end) {
            // Idling runs callbacks that background work posted to the main thread, and the sleep
            // lets those threads progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Glide loads the banner pictures on its own threads.
        for (int i = 0; i < 40; i++) {
            // Forty passes of 50 ms give roughly two more seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi's factor of two, so 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the picture's cross-fade; the second shows it finished.
        root.draw(new Canvas(bitmap));
        // Moving the looper clock one second ahead finishes the fade before the second draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("到达城市: " + ((TextView) activity.findViewById(R.id.fragment_home_tv_end)).getText());
        System.out.println("出发日期: " + ((TextView) activity.findViewById(R.id.fragment_home_tv_date)).getText());
        System.out.println("轮播图数量: " + banner.getChildCount());
        System.out.println("截图: " + file.getAbsolutePath());
        server.stop();
    }
}
