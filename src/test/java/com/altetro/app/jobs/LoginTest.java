/*
 * Drives login from the My tab: the phone from loggedIn() is used after the stored user is
 * cleared, so the tab reads as logged out. A wrong password brings the server's toast and keeps
 * the login screen open. The right password finishes that screen, and the tab then shows the
 * phone.
 */
package com.altetro.app.jobs;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.base.BaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 14: log in from the My tab; a wrong password shows the server's message. */
public class LoginTest extends ScreenHarness {

    @Test
    public void logsInFromTheMyTab() {
        String phone = loggedIn();
        // Clearing the user keeps the account that loggedIn() set up but logs the app out, so the
        // tab starts with its placeholder name.
        BaseActivity.setUser(null);
        MainActivity main = launch();
        tap(main, R.id.activity_main_my);
        TextView name = main.findViewById(R.id.fragment_my_name);
        assertEquals("未登录", name.getText().toString());

        tap(main, R.id.ll_my_name);
        RegisterAndLoginActivity login = opened(main, RegisterAndLoginActivity.class);
        Button button = login.findViewById(R.id.fragment_btn_login);
        // The button is disabled while the fields are empty and is enabled only once both phone
        // and password hold text.
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.fragment_et_login_phoneNumber)).setText(phone);
        EditText password = login.findViewById(R.id.fragment_et_login_password);
        password.setText("abc99999");
        assertTrue(button.isEnabled());
        tap(button);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());

        password.setText("abc12345");
        tap(button);
        waitUntil("login", login::isFinishing);
        // Switching to home and back makes the My tab redraw, so the same TextView found earlier
        // now holds the phone.
        tap(main, R.id.activity_main_home);
        tap(main, R.id.activity_main_my);
        assertEquals(phone, name.getText().toString());
    }
}
