/*
 * Lists the travellers of the user stored under "UserName" and opens MyAddAndEditTravelerActivity
 * to add or edit one. The list is fetched through mTravelerPresenter each time the screen resumes.
 * TravelerSelectResult copies the result into mList, the same list the adapter was built with. The
 * add icon and each row click set the editor's static TYPE before starting it.
 */
package com.altetro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.adapter.TravelerManagementAdapter;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.traveler.TravelerContract;
import com.altetro.app.model.TravelerManagementPo;
import com.altetro.app.presenter.traveler.TravelerPresenter;
import com.altetro.app.widget.SpacesItemDecoration;
import com.altetro.app.widget.Toolbar;
import com.altetro.app.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的出行人管理
 */

public class MyTravelManagementActivity extends BaseActivity implements TravelerContract.TravelerSelectView {

    @BindView(R.id.my_traveler_management_recyleview)
    RecyclerView traveler_management_recyleview;
    /**
     * Built in onCreate before init and used by getData for every reload.
     */
    public TravelerPresenter mTravelerPresenter;

    private TravelerManagementAdapter mAdapter;
    /**
     * Created here and handed to the adapter, so clearing and filling it in TravelerSelectResult
     * changes what the adapter shows.
     */
    private List<TravelerManagementPo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel_management);
        ButterKnife.bind(this, this);
        mTravelerPresenter = new TravelerPresenter(this);
        init();
    }

    private void init() {
        initToolBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every return, so the list shows what was added, edited or deleted meanwhile.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // A progress dialog opens on every resume, including the first one after onCreate.
        showProgressDialog();
        mTravelerPresenter.TravelerSelect(getPerference("UserName"));
    }

    private void initView() {
        traveler_management_recyleview.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        traveler_management_recyleview.addItemDecoration(new SpacesItemDecoration(30));
        mAdapter = new TravelerManagementAdapter(this, mList);
        traveler_management_recyleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TravelerManagementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TravelerManagementPo po) {
                // Same order as for the add icon below; the tapped row goes in as the
                // "PassengerPo" extra, which the editor reads in edit mode.
                MyAddAndEditTravelerActivity.TYPE = MyAddAndEditTravelerActivity.tag_edit;
                Intent intent = new Intent(MyTravelManagementActivity.this, MyAddAndEditTravelerActivity.class);
                intent.putExtra("PassengerPo", po);
                startActivity(intent);
            }
        });
        // The list is still empty here; the first data arrives after onResume calls getData.
        mAdapter.notifyDataSetChanged();
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.getRightImageView().setImageResource(R.mipmap.list_icon_add);
        toolbar.setBlueBg();
        toolbar.setTitle("出行人管理", MyColor.getColor_WHITE(this), 17.0F);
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
                // TYPE is static and read in the new activity's onCreate, so it has
                // to be set before startActivity.
                MyAddAndEditTravelerActivity.TYPE = MyAddAndEditTravelerActivity.tag_add;
                Intent intent = new Intent(MyTravelManagementActivity.this, MyAddAndEditTravelerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void TravelerSelectResult(List<TravelerManagementPo> list) {
        // A result replaces the list. A null result (a failed query) leaves the list as it is
        // but still refreshes the view.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            // setData gets the same mList the adapter already holds.
            mAdapter.setData(mList);
        }
        mAdapter.notifyDataSetChanged();
    }
}
