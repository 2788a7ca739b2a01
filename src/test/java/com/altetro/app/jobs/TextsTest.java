/*
 * Walks from MainActivity's my tab to the FAQ screen, and from the account entry through the
 * register tab to the registration terms. It builds the refund notice screen directly. Each screen
 * must show, unchanged, the text of its asset file, which assertShows reads as UTF-8 and compares
 * with the view's text.
 */
package com.altetro.app.jobs;

import android.app.Activity;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.AskQuestionsActivity;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.order.RefundNoticeActivity;
import com.altetro.app.activity.user.RegisterQuestionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: the FAQ, the registration terms and the refund notice show their texts. */
public class TextsTest extends ScreenHarness {

    @Test
    public void showsFaqTermsAndRefundNotice() throws Exception {
        MainActivity main = launch();
        tap(main, R.id.activity_main_my);
        tap(main, R.id.my_questions);
        AskQuestionsActivity faq = opened(main, AskQuestionsActivity.class);
        assertShows(faq, R.id.tx_register_questions, "questions.txt");

        tap(main, R.id.ll_my_name);
        RegisterAndLoginActivity account = opened(main, RegisterAndLoginActivity.class);
        tap(account, R.id.tx_register);
        tap(account, R.id.user_register_provision);
        assertShows(opened(account, RegisterQuestionsActivity.class), R.id.tx_register_questions, "register.txt");

        // The refund notice is built without any navigation, so it needs no order or login.
        RefundNoticeActivity notice = Robolectric.buildActivity(RefundNoticeActivity.class).setup().get();
        assertShows(notice, R.id.tx_refund_notice, "noticeofrefund.txt");
    }

    private static void assertShows(Activity screen, int id, String asset) throws Exception {
        try (InputStream in = screen.getAssets().open(asset)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The length floor keeps an empty asset from passing simply by matching an empty view.
            assertTrue(text.length() > 20);
            assertEquals(text, text(screen, id));
        }
    }
}
