/*
 * Checks how the account screens show the stub server's refusals. Logging in with an unregistered
 * phone, and asking for a register code for a registered phone, each end in a toast while the
 * screen stays open. The forgot-password screen refuses an unregistered phone, leaving its code
 * label as it was, and refuses a code one off from the one sent.
 */
package com.altetro.app.rules;

import android.widget.EditText;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.user.UserForgetPasswordActivity;
import com.altetro.app.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The server's refusals as the account screens show them. */
public class RefusalsTest extends ScreenHarness {

    @Test
    public void loginAndRegisterRefuseUnknownAndTakenPhones() {
        String registered = loggedIn();
        // Clearing the user keeps the registered phone while putting the screens in the logged-out
        // state.
        BaseActivity.setUser(null);
        RegisterAndLoginActivity screen = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.fragment_et_login_phoneNumber)).setText(unregistered());
        ((EditText) screen.findViewById(R.id.fragment_et_login_password)).setText("abc12345");
        tap(screen, R.id.fragment_btn_login);
        waitForToast("该用户不存在，请先注册");

        tap(screen, R.id.tx_register);
        ((EditText) screen.findViewById(R.id.fragment_et_phoneNumber)).setText(registered);
        tap(screen, R.id.fragment_tx_identify_code);
        waitForToast("该手机号已注册，请直接登录");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesUnregisteredPhoneAndWrongCode() {
        String registered = loggedIn();
        UserForgetPasswordActivity screen = Robolectric.buildActivity(UserForgetPasswordActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.fragment_et_forget_password_phoneNumber);
        TextView label = screen.findViewById(R.id.fragment_tx_identify_code);
        phone.setText(unregistered());
        tap(label);
        waitForToast("该手机号尚未注册");
        // The label still reads as before, so the refusal leaves the code request available.
        assertEquals("获取验证码", label.getText().toString());

        phone.setText(registered);
        String code = smsCode(registered, label);
        ((EditText) screen.findViewById(R.id.fragment_et_forget_password_identify_code))
                .setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        tap(screen, R.id.fragment_btn_forget_password_next);
        waitForToast("验证码错误或已失效");
        assertFalse(screen.isFinishing());
    }
}
