/*
 * Fills the register form of RegisterAndLoginActivity one field at a time. After each change it
 * checks that the register button's enabled state and its GradientDrawable fill colour change
 * together. A one-character phone, a seven-character password and an eight-character confirmation
 * keep it off. Lengthening the password to eight turns it on, and emptying the phone turns it off
 * again.
 */
package com.altetro.app.rules;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.RegisterAndLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Util's gating on the register form: the button enables only when every field is longer than its n. */
public class ButtonGatingTest extends ScreenHarness {

    @Test
    public void registerButtonNeedsEveryFieldLongerThanItsLimit() {
        RegisterAndLoginActivity screen = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        tap(screen, R.id.tx_register);
        Button button = screen.findViewById(R.id.fragment_btn_register);
        EditText phone = screen.findViewById(R.id.fragment_et_phoneNumber);
        EditText password = screen.findViewById(R.id.fragment_et_passWord);

        phone.setText("1");
        password.setText("abc1234");
        ((EditText) screen.findViewById(R.id.fragment_et_passWord_confirm)).setText("abc12345");
        // Only the password is too short here, so this one field alone holds the button off.
        assertGate(button, false, R.color.bg_D8D8D8);
        password.setText("abc12345");
        assertGate(button, true, R.color.bg_08A0B4);
        phone.setText("");
        assertGate(button, false, R.color.bg_D8D8D8);
    }

    private static void assertGate(Button button, boolean enabled, int color) {
        assertEquals(enabled, button.isEnabled());
        assertEquals(ContextCompat.getColor(button.getContext(), color),
                ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
    }
}
