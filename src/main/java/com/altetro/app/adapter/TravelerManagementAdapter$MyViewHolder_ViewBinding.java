/*
 * Connects a traveler row holder to its views: two images, three text views and the row's linear
 * layout. The constructor looks each up by id in the row's root view and casts it to its type;
 * unbind clears every reference again.
 */
package com.altetro.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.app.R;

public class TravelerManagementAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TravelerManagementAdapter.MyViewHolder target;

    @UiThread
    public TravelerManagementAdapter$MyViewHolder_ViewBinding(TravelerManagementAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with the field's name in
        // the message. The row layout therefore has to provide all six views with these types.
        target.traveler_edit_img = Utils.findRequiredViewAsType(source, R.id.traveler_edit_img, "field 'traveler_edit_img'", ImageView.class);
        target.traveler_name = Utils.findRequiredViewAsType(source, R.id.traveler_name, "field 'traveler_name'", TextView.class);
        target.traveler_identity_card = Utils.findRequiredViewAsType(source, R.id.traveler_identity_card, "field 'traveler_identity_card'", TextView.class);
        target.traveler_phoneNumber = Utils.findRequiredViewAsType(source, R.id.traveler_phoneNumber, "field 'traveler_phoneNumber'", TextView.class);
        target.traveler_default = Utils.findRequiredViewAsType(source, R.id.traveler_default, "field 'traveler_default'", ImageView.class);
        target.traveler_ll = Utils.findRequiredViewAsType(source, R.id.traveler_ll, "field 'traveler_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelerManagementAdapter.MyViewHolder target = this.target;
        // Only one unbind is allowed, because the first call clears target and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.traveler_edit_img = null;
        target.traveler_name = null;
        target.traveler_identity_card = null;
        target.traveler_phoneNumber = null;
        target.traveler_default = null;
        target.traveler_ll = null;
    }
}
