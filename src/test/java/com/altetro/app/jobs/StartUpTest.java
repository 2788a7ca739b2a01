/*
 * Launches MainActivity against the harness's stub server and checks what start-up leaves behind:
 * a non-blank Protocol.signKey, Protocol.saleDate equal to day(10), three banner children and no
 * material dialog on screen. The second test blanks Protocol.privateKey so that the first start is
 * refused with one toast. It then destroys that activity, restores the stub server's key and
 * expects a fresh start to fill the banner.
 */
package com.altetro.app.jobs;

import android.view.ViewGroup;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.base.Protocol;
import com.altetro.app.util.StringUtil;
import com.altetro.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: start-up gets the sign key, the sale date, checks the version and fills the banner. */
public class StartUpTest extends ScreenHarness {

    @Test
    public void loadsKeySaleDateAndBanner() {
        MainActivity main = launch();
        ViewGroup banner = main.findViewById(R.id.activity_main_banner);
        // The banner fills only after start-up's requests return, so the test waits on it before
        // checking the key and the date.
        waitUntil("banner", () -> banner.getChildCount() > 0);

        assertTrue(StringUtil.isNotBlank(Protocol.signKey));
        assertEquals(day(10), Protocol.saleDate);
        assertEquals(3, banner.getChildCount());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.widget_material_dialog_title) != null));
    }

    /** A sign request the server refuses shows why and asks no further; the next start signs in. */
    @Test
    public void refusedSignShowsWhyAndTheNextStartSignsIn() {
        Protocol.privateKey = "";
        ActivityController<MainActivity> refused = Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast("签名验证失败");
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        refused.pause().stop().destroy();

        // Protocol's key is static, so it must be restored before the next launch, or that launch
        // is refused as well.
        Protocol.privateKey = StubServer.privateKey();
        ViewGroup banner = launch().findViewById(R.id.activity_main_banner);
        waitUntil("the new start's banner", () -> banner.getChildCount() == 3);
    }
}
