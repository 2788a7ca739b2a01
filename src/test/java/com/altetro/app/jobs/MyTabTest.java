/*
 * Checks the My tab first while logged out, then logged in. Taps on the name row, the FAQ row and
 * the support row each queue an intent that is read back without starting the activity. After
 * loggedIn(), switching tabs makes the name show the phone.
 */
package com.altetro.app.jobs;

import android.content.Intent;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.AskQuestionsActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.RegisterAndLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the My tab shows the login state, opens the FAQ and dials support. */
public class MyTabTest extends ScreenHarness {

    @Test
    public void showsLoginStateFaqAndSupport() {
        MainActivity main = launch();
        tap(main, R.id.activity_main_my);
        TextView name = main.findViewById(R.id.fragment_my_name);
        assertEquals("未登录", name.getText().toString());
        tap(main, R.id.ll_my_name);
        // getNextStartedActivity removes the intent it returns, so each later check reads only the
        // intent its own tap started.
        assertEquals(RegisterAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main, R.id.my_questions);
        assertEquals(AskQuestionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.my_call_phone);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with this number filled in but does not place a call.
        assertEquals("tel:000-0000000", dial.getDataString());

        String phone = loggedIn();
        tap(main, R.id.activity_main_home);
        tap(main, R.id.activity_main_my);
        assertEquals(phone, name.getText().toString());
    }
}
