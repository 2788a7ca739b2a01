/*
 * Changes the password from the My tab using an SMS code. The first submit uses a wrong old
 * password and expects a refusal toast. The screen is then opened again and the same code is
 * reused with abc12345, the password the test expects the logged-in account to have, and the
 * success toast is awaited.
 */
package com.altetro.app.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.user.MyChangePwdActivity;

import org.junit.Test;

/** Job 17: change the password from the My tab with an SMS code; the old password is checked. */
public class ChangePasswordTest extends ScreenHarness {

    @Test
    public void changesThePasswordWithAnSmsCode() {
        String phone = loggedIn();
        MainActivity main = launch();
        tap(main, R.id.activity_main_my);
        tap(main, R.id.my_changePassWord);
        MyChangePwdActivity screen = opened(main, MyChangePwdActivity.class);
        String code = smsCode(phone, screen.findViewById(R.id.my_changePassWord_tx_gain_vercode));

        submit(screen, "abc99999", code);
        waitForToast("原密码错误，密码未修改");

        tap(main, R.id.my_changePassWord);
        MyChangePwdActivity again = opened(main, MyChangePwdActivity.class);
        submit(again, "abc12345", code);
        waitForToast("密码修改成功");
    }

    /**
     * Every attempt sets xyz12345 as both new password and confirmation, so only the old password
     * and the code differ between calls.
     */
    private static void submit(Activity screen, String oldPassword, String code) {
        ((EditText) screen.findViewById(R.id.my_changePassWord_original_pwd)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.my_changePassWord_pwd)).setText("xyz12345");
        ((EditText) screen.findViewById(R.id.my_changePassWord_confirm_pwd)).setText("xyz12345");
        ((EditText) screen.findViewById(R.id.my_changePassWord_vercode)).setText(code);
        tap(screen, R.id.my_changePassWord_btn_commit);
    }
}
