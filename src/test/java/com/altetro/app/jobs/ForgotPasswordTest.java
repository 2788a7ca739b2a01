/*
 * Resets a forgotten password and logs in with the new one. An account is created through
 * loggedIn, then the current user is cleared so the login screen starts logged out. Each screen
 * opens the next, and the test waits for each one to finish before picking up the next. The final
 * check is that the logged-in name equals the phone.
 */
package com.altetro.app.jobs;

import android.widget.EditText;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.user.UserChangePassWordActity;
import com.altetro.app.activity.user.UserForgetPasswordActivity;
import com.altetro.app.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Job 16: reset a forgotten password with an SMS code, then log in with the new one. */
public class ForgotPasswordTest extends ScreenHarness {

    @Test
    public void resetsThePasswordAndLogsIn() {
        String phone = loggedIn();
        BaseActivity.setUser(null);
        RegisterAndLoginActivity login = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        tap(login, R.id.fragment_tx_forget_password);
        UserForgetPasswordActivity forget = opened(login, UserForgetPasswordActivity.class);

        ((EditText) forget.findViewById(R.id.fragment_et_forget_password_phoneNumber)).setText(phone);
        // The code is requested for the phone just typed on this screen.
        String code = smsCode(phone, forget.findViewById(R.id.fragment_tx_identify_code));
        ((EditText) forget.findViewById(R.id.fragment_et_forget_password_identify_code)).setText(code);
        tap(forget, R.id.fragment_btn_forget_password_next);
        // Finishing this screen is taken as proof that the code was accepted.
        waitUntil("code checked", forget::isFinishing);

        UserChangePassWordActity change = opened(forget, UserChangePassWordActity.class);
        ((EditText) change.findViewById(R.id.fragment_et_new_password)).setText("new12345");
        ((EditText) change.findViewById(R.id.fragment_et_confirm_password)).setText("new12345");
        tap(change, R.id.fragment_btn_commit_revise);
        waitUntil("password reset", change::isFinishing);

        // The login screen is opened by the change screen, not by the first login screen.
        RegisterAndLoginActivity again = opened(change, RegisterAndLoginActivity.class);
        ((EditText) again.findViewById(R.id.fragment_et_login_phoneNumber)).setText(phone);
        ((EditText) again.findViewById(R.id.fragment_et_login_password)).setText("new12345");
        tap(again, R.id.fragment_btn_login);
        waitUntil("login", again::isFinishing);
        assertEquals(phone, BaseActivity.getUserName());
    }
}
