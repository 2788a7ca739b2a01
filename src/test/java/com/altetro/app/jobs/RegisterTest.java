/*
 * Registers a fresh phone through the register form. smsCode reads the code the server sent. A
 * wrong code brings the server's toast and leaves the screen open. The right code finishes the
 * screen and stores the phone as the user name. A second screen then asks for a code and is
 * destroyed while its resend countdown is running, after which the looper is idled.
 */
package com.altetro.app.jobs;

import android.os.Looper;
import android.widget.EditText;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: register with the SMS code the server sent; a wrong code is refused. */
public class RegisterTest extends ScreenHarness {

    @Test
    public void registersWithAnSmsCode() {
        signIn();
        RegisterAndLoginActivity screen = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        tap(screen, R.id.tx_register);
        String phone = unregistered();
        ((EditText) screen.findViewById(R.id.fragment_et_phoneNumber)).setText(phone);
        String code = smsCode(phone, screen.findViewById(R.id.fragment_tx_identify_code));
        // Once a code is sent, the code button shows a resend countdown.
        assertTrue(text(screen, R.id.fragment_tx_identify_code).startsWith("重新发送("));

        ((EditText) screen.findViewById(R.id.fragment_et_passWord)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.fragment_et_passWord_confirm)).setText("abc12345");
        EditText codeField = screen.findViewById(R.id.fragment_et_identify_code);
        // Adding one and wrapping at 1000000 gives a six-digit code that differs from the sent
        // one; for example, 999999 becomes 000000.
        codeField.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        tap(screen, R.id.fragment_btn_register);
        waitForToast("验证码错误或已失效");
        assertFalse(screen.isFinishing());

        codeField.setText(code);
        tap(screen, R.id.fragment_btn_register);
        waitUntil("registered", screen::isFinishing);
        assertEquals(phone, BaseActivity.getUserName());

        // Leaving while the code's countdown runs: the countdown ends with the screen.
        ActivityController<RegisterAndLoginActivity> left = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup();
        tap(left.get(), R.id.tx_register);
        String other = unregistered();
        ((EditText) left.get().findViewById(R.id.fragment_et_phoneNumber)).setText(other);
        smsCode(other, left.get().findViewById(R.id.fragment_tx_identify_code));
        // Two seconds of looper time after destroy let any countdown ticks still posted run after
        // the screen is gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
