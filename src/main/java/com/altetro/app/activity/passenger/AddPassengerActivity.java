/*
 * Lets the user pick one passenger for a full or half ticket. onCreate reads PASSENGER_TYPE once
 * and builds the toolbar and list. onResume fetches passengers every time the screen comes to the
 * front, so travellers added in MyTravelManagementActivity show up on return. PasInfoPresenter
 * answers through findPasResult, which refills mList in place for PassengerListAdapter. Either
 * adapter callback leads to choose, which marks the row, sets allOrHalf from type, returns the
 * passenger and closes the screen.
 */
package com.altetro.app.activity.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.altetro.app.R;
import com.altetro.app.activity.MyTravelManagementActivity;
import com.altetro.app.adapter.PassengerListAdapter;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.PasInfoContract;
import com.altetro.app.model.PassengerPo;
import com.altetro.app.presenter.PasInfoPresenter;
import com.altetro.app.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择乘车人
 * Lists the user's passengers. Choosing one finishes with result code 999 and the passenger as
 * the Parcelable extra "PassengerPo", its allOrHalf "0" for PASSENGER_TYPE 11 (full) and "1" for
 * 22 (half). The toolbar's right button opens the user's travellers, and the list loads again on
 * the way back.
 */
public class AddPassengerActivity extends BaseActivity implements PasInfoContract.PasInfoView {

    /**
     * These two values are the expected PASSENGER_TYPE extras. choose tests only for TYPE_HALF, so
     * any other number is treated as full.
     */
    public static final int TYPE_ALL = 11;
    public static final int TYPE_HALF = 22;
    private int type;
    private ListView lv_passenger;
    private List<PassengerPo> mList = new ArrayList<>();
    private PassengerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        // A missing extra means TYPE_ALL.
        type = getIntent().getIntExtra("PASSENGER_TYPE", TYPE_ALL);
        init();
    }

    private void init() {
        initToolBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, because onResume follows onCreate, so no separate load is
        // needed in init.
        getData();
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("选择乘车人", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.getRightImageView().setImageResource(R.mipmap.list_icon_add);
        toolbar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddPassengerActivity.this, MyTravelManagementActivity.class));
            }
        });
    }

    private void initView() {
        lv_passenger = findViewById(R.id.activity_add_passenger_lv);
        mAdapter = new PassengerListAdapter(mList, this);
        // Both parts of a row choose that passenger.
        mAdapter.setCallBack(new PassengerListAdapter.PassengerListCallBack() {
            @Override
            public void selectItem(int position) {
                choose(position);
            }

            @Override
            public void detail(List<PassengerPo> list, int position) {
                choose(position);
            }
        });
        lv_passenger.setAdapter(mAdapter);
    }

    /**
     * 获取乘车人
     */
    private void getData() {
        showProgressDialog();
        new PasInfoPresenter(this).findPassengersAction();
    }

    @Override
    public void findPasResult(List<PassengerPo> mData) {
        mList.clear();
        // A null reply empties the list instead of keeping stale passengers.
        if (mData != null) mList.addAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void choose(int position) {
        mAdapter.setSelect(position);
        mAdapter.notifyDataSetChanged();
        PassengerPo po = mList.get(position);
        // Type 22 gives "1", and 11 or any other value gives "0". This changes the object held in
        // mList, which is then written into the Intent.
        po.setAllOrHalf(type == TYPE_HALF ? "1" : "0");
        Intent intent = new Intent();
        intent.putExtra("PassengerPo", po);
        // The result is 999, not RESULT_OK. Leaving with the back button keeps the default result
        // and sends no passenger.
        setResult(999, intent);
        finish();
    }
}
