/*
 * Logs in, opens a booking and starts the full-fare chooser, which is empty, then moves from it to
 * the traveller list. Through the add/edit form it checks a blank-name refusal, two adds with the
 * second marked default, an edit of row 0 and a deletion of row 1. Robolectric moves no lifecycle
 * by itself, so the list is paused while a form covers it and resumed only after the form
 * finishes; only then is it expected to show the server's new count. Leaving the list resumes the
 * chooser, which must reload the one remaining traveller and book it as full fare.
 */
package com.altetro.app.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MyAddAndEditTravelerActivity;
import com.altetro.app.activity.MyTravelManagementActivity;
import com.altetro.app.activity.passenger.AddPassengerActivity;
import com.altetro.app.activity.ticket.TicketInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 19: from the booking's chooser to the traveller screens; add, edit, delete, and book the one left. */
public class TravellersTest extends ScreenHarness {

    @Test
    public void managesTravellersFromTheBooking() {
        loggedIn();
        ActivityController<TicketInfoActivity> booking = booking("南京", 1, 0);
        TicketInfoActivity info = booking.get();
        ActivityController<AddPassengerActivity> chooser = chooser(booking, R.id.activity_ticket_info_add_all_passenger_btn);
        settle();
        ListView chosen = chooser.get().findViewById(R.id.activity_add_passenger_lv);
        // The chooser starts empty because no traveller exists for this login yet.
        assertEquals(0, chosen.getAdapter().getCount());

        tap(chooser.get(), R.id.view_toolbar_right);
        // Pausing the chooser matches it going behind the list; it is resumed at the end so that
        // it reloads.
        chooser.pause();
        ActivityController<MyTravelManagementActivity> manage = Robolectric.buildActivity(MyTravelManagementActivity.class,
                started(MyTravelManagementActivity.class)).setup();
        RecyclerView list = manage.get().findViewById(R.id.my_traveler_management_recyleview);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        tap(manage.get(), R.id.view_toolbar_right);
        MyAddAndEditTravelerActivity add = form(manage);
        assertEquals("新建出行人", text(add, R.id.view_toolbar_title));
        save(add, "", "110101199001011234", "13800000001");
        // The empty name is refused with a toast, and the form stays open for a corrected try on
        // the same screen.
        waitForToast("请填写乘客姓名");
        assertFalse(add.isFinishing());
        save(add, "张三", "110101199001011234", "13800000001");
        back(manage, add, "添加乘客成功", 1);

        tap(manage.get(), R.id.view_toolbar_right);
        add = form(manage);
        // Ticking the checkbox makes this traveller the default; the delete step later reads that
        // back through isDefault.
        tap(add, R.id.img_checkbox);
        save(add, "李四", "110101199002022345", "13800000002");
        back(manage, add, "添加乘客成功", 2);
        // Row 0 keeps the first-added traveller even though the second is the default.
        assertEquals("张三 110101199001011234 13800000001 李四 110101199002022345 13800000002",
                rowTexts(list, 0) + " " + rowTexts(list, 1));

        tapRow(list, 0);
        MyAddAndEditTravelerActivity edit = form(manage);
        assertEquals("编辑出行人", text(edit, R.id.view_toolbar_title));
        assertEquals("张三 110101199001011234 13800000001", texts(edit, R.id.et_name, R.id.et_IDCard, R.id.et_phonenumber));
        assertFalse(isDefault(edit));
        // Only the name and phone change, so the count stays at two and row 0 shows the edited
        // values.
        save(edit, "张三丰", "110101199001011234", "13800000009");
        back(manage, edit, "修改乘客成功", 2);
        assertEquals("张三丰 110101199001011234 13800000009", rowTexts(list, 0));

        tapRow(list, 1);
        MyAddAndEditTravelerActivity delete = form(manage);
        assertTrue(isDefault(delete));
        // On an edit form, the toolbar's right action deletes the traveller instead of saving.
        tap(delete, R.id.view_toolbar_right);
        back(manage, delete, "删除乘客成功", 1);
        assertEquals("张三丰 110101199001011234 13800000009", rowTexts(list, 0));

        tap(manage.get(), R.id.view_toolbar_back);
        assertTrue(manage.get().isFinishing());
        chooser.resume();
        waitUntil("chooser reloaded", () -> chosen.getAdapter().getCount() == 1);
        assertEquals("张三丰 身份证 110101199001011234", texts(row(chosen, 0), R.id.item_passenger_list_name_tv,
                R.id.item_passenger_list_type_tv, R.id.item_passenger_list_num_tv));
        // The chooser was opened from the full-fare button, so the picked traveller is added to
        // the booking typed as a full fare.
        choose(booking, chooser.get(), 0);
        assertEquals("张三丰 全价票", texts(((ViewGroup) info.findViewById(R.id.activity_ticket_info_add_passenger_ll))
                .getChildAt(0), R.id.item_ticket_info_passenger_name_tv, R.id.item_ticket_info_passenger_type_tv));
    }

    /** Opens the form that the traveller list started, while the list waits behind it. */
    private static MyAddAndEditTravelerActivity form(ActivityController<MyTravelManagementActivity> manage) {
        manage.pause();
        return next(MyAddAndEditTravelerActivity.class);
    }

    private static void save(MyAddAndEditTravelerActivity form, String name, String cardNo, String phone) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_IDCard)).setText(cardNo);
        ((EditText) form.findViewById(R.id.et_phonenumber)).setText(phone);
        tap(form, R.id.btn_submit);
    }

    /** The form closes with the server's message; the list, back on top, shows that many travellers. */
    private static void back(ActivityController<MyTravelManagementActivity> manage, Activity form, String message, int count) {
        // The form must finish before the list resumes; otherwise the reload that the resume
        // triggers could miss the change.
        waitUntil("form closed", form::isFinishing);
        waitForToast(message);
        manage.resume();
        RecyclerView list = manage.get().findViewById(R.id.my_traveler_management_recyleview);
        waitUntil(count + " travellers", () -> list.getAdapter().getItemCount() == count);
        // The count is checked again after settling, so pending work that changes the list once
        // more fails the test.
        settle();
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private static String rowTexts(RecyclerView list, int position) {
        return texts(row(list, position), R.id.traveler_name, R.id.traveler_identity_card, R.id.traveler_phoneNumber);
    }

    private static boolean isDefault(Activity form) {
        ImageView box = form.findViewById(R.id.img_checkbox);
        // Drawables loaded separately are distinct objects; comparing their constant states tells
        // whether the checkbox shows the selected mipmap.
        return box.getDrawable().getConstantState()
                .equals(form.getResources().getDrawable(R.mipmap.checkbox_selected).getConstantState());
    }
}
