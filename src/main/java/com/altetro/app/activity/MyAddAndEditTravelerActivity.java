/*
 * Form that adds a new traveller, or edits or deletes an existing one, for the user stored under
 * "UserName". The mode comes from the static TYPE, read in onCreate. In edit mode getTag fills the
 * form from the "PassengerPo" extra and keeps that object in mPo for its id, card type and sex.
 * Submit sends an add or an update through TravelerPresenter, the toolbar's right icon deletes in
 * edit mode, and each presenter result callback closes the screen.
 */
package com.altetro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.traveler.TravelerContract;
import com.altetro.app.model.PassengerPo;
import com.altetro.app.presenter.traveler.TravelerPresenter;
import com.altetro.app.widget.Toolbar;

/**
 * 我的出行人添加和修改
 */

public class MyAddAndEditTravelerActivity extends BaseActivity implements TravelerContract.TravelerAddView,
        TravelerContract.TravelerUpdateView, TravelerContract.TravelerDeleteView {

    /**
     * Values for TYPE. The caller sets the static TYPE before starting this activity;
     * MyTravelManagementActivity sets tag_add for its add button and tag_edit for a row, whose
     * traveller it passes as the extra "PassengerPo".
     */
    public static final int tag_add = 1;
    public static final int tag_edit = 2;

    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.et_IDCard)
    EditText et_IDCard;
    @BindView(R.id.img_checkbox)
    ImageView img_checkbox;
    @BindView(R.id.btn_submit)
    Button btn_submit;


    /**
     * Static, so it keeps the last value any caller set; it starts at 0, which matches neither
     * tag, and then the screen shows no title, an empty form, and submit takes the add path.
     */
    public static int TYPE;
    /**
     * Set only in edit mode; every use of mPo sits behind a TYPE == tag_edit check.
     */
    private PassengerPo mPo;
    /**
     * "1" when the traveller is the default one, else "0".
     */
    private String firstChoice = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_and_edit_traveler);
        // Binding comes before init, which uses the bound fields.
        ButterKnife.bind(this, this);
        init();
    }

    private void init() {
        initToolBar();
        initClickListener();
        getTag();
    }

    private void getTag() {
        if (TYPE == tag_edit) {
            // Edit mode needs the "PassengerPo" extra; mPo is read from it right away to fill the
            // form.
            mPo = getIntent().getParcelableExtra("PassengerPo");
            et_name.setText(mPo.getName());
            et_IDCard.setText(mPo.getCardNo());
            et_phonenumber.setText(mPo.getPhoneNo());
            setFirstChoice(mPo.getFirstChoice());
        }
    }

    /**
     * Any value other than "1", null included, becomes "0", and only "1" shows the checked box, so
     * firstChoice and the icon always agree.
     */
    private void setFirstChoice(String choice) {
        firstChoice = "1".equals(choice) ? "1" : "0";
        img_checkbox.setImageResource("1".equals(choice) ? R.mipmap.checkbox_selected : R.mipmap.checkbox);
    }

    private void initClickListener() {
        img_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips firstChoice between the two values: "0" becomes "1", and "1"
                // becomes "0".
                setFirstChoice("1".equals(firstChoice) ? "0" : "1");
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String cardNo = et_IDCard.getText().toString().trim();
                String phoneNo = et_phonenumber.getText().toString().trim();
                // The progress dialog opens before the request; the screen is closed by whichever
                // result callback the presenter calls.
                showProgressDialog();
                // A new traveller's ID is the form's ID card (160) and has no sex; an edited one
                // keeps its own type and sex.
                if (TYPE == tag_edit) {
                    // The cast picks which TravelerPresenter constructor and view get the result,
                    // since this activity implements three view interfaces.
                    new TravelerPresenter((TravelerContract.TravelerUpdateView) MyAddAndEditTravelerActivity.this)
                            .TravelerUpdate(getPerference("UserName"), mPo.getpUserId(), name, mPo.getCardType(), cardNo, phoneNo, mPo.getSex(), firstChoice);
                } else {
                    new TravelerPresenter((TravelerContract.TravelerAddView) MyAddAndEditTravelerActivity.this)
                            .TravelerAdd(getPerference("UserName"), name, "160", cardNo, phoneNo, null, firstChoice);
                }
            }
        });
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        // The add icon is set first and replaced by the delete icon only in edit mode; in add mode
        // tapping the right view does nothing.
        toolbar.getRightImageView().setImageResource(R.mipmap.list_icon_add);
        toolbar.setBlueBg();
        // Any TYPE other than the two tags leaves the title unset.
        switch (TYPE) {
            case tag_add:
                toolbar.setTitle("新建出行人", MyColor.getColor_WHITE(this), 17.0F);
                break;
            case tag_edit:
                toolbar.getRightImageView().setImageResource(R.mipmap.list_icon_delete);
                toolbar.setTitle("编辑出行人", MyColor.getColor_WHITE(this), 17.0F);
                break;
        }
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete acts only in edit mode, with the traveller id taken from mPo.
                if (TYPE == tag_edit) {
                    showProgressDialog();
                    new TravelerPresenter((TravelerContract.TravelerDeleteView) MyAddAndEditTravelerActivity.this)
                            .TravelerDelete(getPerference("UserName"), mPo.getpUserId());
                }
            }
        });
    }

    @Override
    public void TravelerAddResult() {
        // Finishing returns to the caller; MyTravelManagementActivity reloads its list in
        // onResume, so the change shows there.
        finish();
    }

    @Override
    public void TravelerUpdateResult() {
        finish();
    }

    @Override
    public void TravelerDeleteResult() {
        finish();
    }
}
