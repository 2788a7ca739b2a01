/*
 * Raises the stub server's versionNo to 1.1 so that start-up shows the update prompt. First it is
 * optional: it has a cancel button, and its confirm opens a download link in a viewer. Then, with
 * updateType "0", it is forced: it has no cancel button, and its confirm finishes MainActivity.
 * The server's version object is copied before the change and written back after the test, since
 * later tests use it too. prompt finds the showing dialog by its title text.
 */
package com.altetro.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a newer version on the server shows the update prompt, optional or forced. */
public class UpdatePromptTest extends ScreenHarness {

    /**
     * Copy of server.version taken before the test edits it; restoreVersion puts it back entry by
     * entry.
     */
    private JSONObject original;

    @After
    public void restoreVersion() {
        server.version.clear();
        server.version.putAll(original);
    }

    @Test
    public void promptsOptionalAndForcedUpdate() {
        original = (JSONObject) server.version.clone();
        server.version.put("versionNo", "1.1");
        MainActivity main = launch();
        Dialog prompt = prompt();
        assertEquals(server.version.getString("remark"), texts(prompt, R.id.widget_material_dialog_message));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.widget_material_dialog_negative).getVisibility());
        assertTrue(shadowOf(prompt).isCancelable());
        tap(prompt.findViewById(R.id.widget_material_dialog_positive));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the server URL with its api/ segment replaced by download.
        assertEquals(server.url().replace("api/", "download"), download.getDataString());
        assertFalse(main.isFinishing());

        server.version.put("updateType", "0");
        // MainActivity.currentFragment is static and outlives the first launch, so it is cleared
        // before the relaunch.
        MainActivity.currentFragment = null;
        main = launch();
        prompt = prompt();
        assertEquals(View.GONE, prompt.findViewById(R.id.widget_material_dialog_negative).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
        tap(prompt.findViewById(R.id.widget_material_dialog_positive));
        assertTrue(main.isFinishing());
    }

    /** The update prompt now shown. */
    private static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.widget_material_dialog_title);
            // Other dialogs may share the material layout, so the title text must match as well as
            // the view being present.
            if (d.isShowing() && title != null && "更新提示".equals(title.getText().toString())) return d;
        }
        throw new AssertionError("no update prompt");
    }
}
