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
import com.altetro.app.widget.Toolbar;

/**
 * 我的出行人添加和修改
 */

public class MyAddAndEditTravelerActivity extends BaseActivity {

    /**
     * Values for TYPE. The caller sets the static TYPE before starting this activity;
     * MyTravelManagementActivity sets 1.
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
     * Static, so it keeps the last value set across launches. Any value other than tag_add or
     * tag_edit leaves the title unset.
     */
    public static int TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_and_edit_traveler);
        ButterKnife.bind(this, this);
        init();
    }

    private void init() {
        initToolBar();
        initClickListener();
        getTag();
    }

    private void getTag() {
    }

    private void initClickListener() {
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.getRightImageView().setImageResource(R.mipmap.list_icon_add);
        toolbar.setBlueBg();
        switch (TYPE) {
            case tag_add:
                toolbar.setTitle("新建出行人", MyColor.getColor_WHITE(this), 17.0F);
                break;
            case tag_edit:
                // Edit mode replaces the add icon set above with a delete icon.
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

            }
        });
    }
}
