/*
 * Checks the limits a TicketInfoActivity places on a booking. The first test adds the same
 * traveller five times as a full fare. It then expects both fare buttons to show a cap dialog
 * instead of starting the chooser, and next to be refused with a seats toast. The second test
 * opens a coach that sells no half fares, where the half-fare button and row are hidden, and next
 * without a traveller is refused.
 */
package com.altetro.app.rules;

import android.app.Dialog;
import android.view.View;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.ticket.TicketInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The limits of a booking: five travellers an order, the seats left, a traveller needed, half fares only where sold. */
public class BookingRulesTest extends ScreenHarness {

    @Test
    public void fiveTravellersAtMostAndNoMoreThanTheSeatsLeft() {
        String phone = loggedIn();
        traveller(phone, "周一", "310101199001014441", "13944440001");
        ActivityController<TicketInfoActivity> booking = booking("南京", 9, 2);
        TicketInfoActivity info = booking.get();
        // The train number confirms which coach the booking arguments reached, because the seat
        // and fare rules below depend on it.
        assertEquals("6105次", text(info, R.id.activity_ticket_info_train_number_tv));
        for (int i = 0; i < 5; i++) {
            pick(booking, R.id.activity_ticket_info_add_all_passenger_btn, 0);
        }
        // 490.0 is five fares of 98.
        assertEquals("490.0", text(info, R.id.activity_ticket_info_total_price_tv));
        for (int button : new int[]{R.id.activity_ticket_info_add_all_passenger_btn, R.id.activity_ticket_info_add_half_passenger_btn}) {
            tap(info.findViewById(button));
            Dialog cap = ShadowDialog.getLatestDialog();
            assertEquals("单笔订单限5人", texts(cap, R.id.widget_material_dialog_message));
            // No activity starts, so reaching the cap keeps the chooser from opening.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            tap(cap.findViewById(R.id.widget_material_dialog_positive));
            assertTrue(!cap.isShowing());
        }

        tap(info.findViewById(R.id.activity_ticket_info_next_btn));
        // The seat refusal, unlike the cap dialog, arrives asynchronously, so the test waits for
        // the toast.
        waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("余票不足"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noHalfFareWhereNoneIsSoldAndATravellerIsNeeded() {
        loggedIn();
        TicketInfoActivity info = booking("南京", 1, 3).get();
        assertEquals("6107次", text(info, R.id.activity_ticket_info_train_number_tv));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.activity_ticket_info_add_half_passenger_btn).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.activity_ticket_info_half_ticket_ll).getVisibility());
        tap(info.findViewById(R.id.activity_ticket_info_next_btn));
        // Without a picked traveller, the refusal toast is already there at once, with no wait.
        assertEquals("请选择出行人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
