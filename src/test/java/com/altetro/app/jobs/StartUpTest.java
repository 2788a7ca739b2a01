package com.altetro.app.jobs;

import android.view.ViewGroup;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.base.Protocol;
import com.altetro.app.util.StringUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: start-up gets the sign key, the sale date, checks the version and fills the banner. */
public class StartUpTest extends ScreenHarness {

    @Test
    public void loadsKeySaleDateAndBanner() {
        MainActivity main = launch();
        ViewGroup banner = main.findViewById(R.id.activity_main_banner);
        waitUntil("banner", () -> banner.getChildCount() > 0);

        assertTrue(StringUtil.isNotBlank(Protocol.signKey));
        assertEquals(day(10), Protocol.saleDate);
        assertEquals(3, banner.getChildCount());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.widget_material_dialog_title) != null));
    }
}
