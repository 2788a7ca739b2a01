/*
 * Shows one promotion's routes and hands a chosen route to the ticket screen. onCreate builds the
 * toolbar and list, then asks ActionPresenter for the content of Protocol.actionId. The presenter
 * answers through queryActionContent, which stores the date and rule objects and refills mList.
 * MyAdapter and the row-click handler both read that shared list directly. A tap that passes the
 * guards sends the route's two cities, the day from getTakeDate and the stored datePo and rulePo
 * to TicketActivity.
 */
package com.altetro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.base.MyProtocol;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.ActionContract;
import com.altetro.app.model.ActionContentPo;
import com.altetro.app.model.ActionDatePo;
import com.altetro.app.model.ActionRulePo;
import com.altetro.app.presenter.ActionPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 热门活动
 * Lists the routes of the promotion whose id is in Protocol.actionId. A tap opens TicketActivity
 * in promotion mode with the promotion's dates and rule.
 */
public class ActionActivity extends BaseActivity implements ActionContract.ActionContentView {

    private ListView lv_route;
    /**
     * Shared by MyAdapter and the click handler, and refilled in place by queryActionContent, so a
     * row position always indexes the same entry in both.
     */
    private List<ActionContentPo> mList = new ArrayList<>();
    /**
     * Null until queryActionContent runs, or when the reply carries no date object; getTakeDate
     * then returns today and the extra is sent as null.
     */
    private ActionDatePo datePo;
    private ActionRulePo rulePo;
    private MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        init();
    }

    private void init() {
        initToolBar();
        initView();
        // Runs after initView so mAdapter already exists when the callback calls
        // notifyDataSetChanged. The presenter is not kept, and its answer arrives through
        // queryActionContent.
        new ActionPresenter(this).queryActionContent(Protocol.actionId);
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("热门活动", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        lv_route = findViewById(R.id.activity_action_lv);
        mAdapter = new MyAdapter();
        lv_route.setAdapter(mAdapter);
        lv_route.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both guards come from BaseActivity, and a failing one drops the tap without
                // opening anything.
                if (!isClickable() || !checkNetWork(myActivity)) return;
                ActionContentPo po = mList.get(position);
                Intent intent = new Intent(ActionActivity.this, TicketActivity.class);
                intent.putExtra("startCity", po.getDepartureCity());
                intent.putExtra("arriveCity", po.getArrivalCity());
                // Computed at tap time, so a screen left open past midnight still picks a day from
                // the new today.
                intent.putExtra("takeDate", getTakeDate());
                intent.putExtra("datePo", datePo);
                intent.putExtra("rule", rulePo);
                startActivity(intent);
            }
        });
    }

    /**
     * The first promotion date from today on: from the actionDate list when there is one (its
     * first entry if all are past), else the later of startDate and today. yyyy-MM-dd compares
     * as text.
     */
    private String getTakeDate() {
        // Uses the same yyyy-MM-dd form as the server dates, so plain string comparison orders
        // them by day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (datePo == null) return today;
        if (StringUtil.isNotBlank(datePo.getActionDate())) {
            // The list is split on commas with no sorting, so the first match is the first listed
            // date that is not past. For a list whose first entry is past and whose second is
            // today or later, the second is returned.
            String[] arr = datePo.getActionDate().split(",");
            for (String date : arr) {
                // Using >= lets today itself count as a promotion day.
                if (date.compareTo(today) >= 0) return date;
            }
            // Reached only when every listed date is before today, and the result is then a past
            // day.
            return arr[0];
        }
        String startDate = datePo.getStartDate();
        // With no date list, a future startDate wins. A startDate of today or earlier, or a blank
        // one, falls through to today.
        if (StringUtil.isNotBlank(startDate) && startDate.compareTo(today) > 0) return startDate;
        return today;
    }

    @Override
    public void queryActionContent(List<ActionContentPo> mDatas, ActionDatePo mDate, ActionRulePo mRule) {
        // Replaces both objects even with null, so later taps send what the latest reply held.
        datePo = mDate;
        rulePo = mRule;
        mList.clear();
        // A null list leaves the screen empty rather than keeping the previous rows.
        if (mDatas != null) mList.addAll(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One row per route: the picture above "departure - arrival".
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ActionContentPo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled row keeps its Holder in the tag, so the two lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(ActionActivity.this).inflate(R.layout.item_action_route, parent, false);
                holder = new Holder();
                holder.iv = convertView.findViewById(R.id.item_action_route_iv);
                holder.tv = convertView.findViewById(R.id.item_action_route_tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            ActionContentPo po = mList.get(position);
            holder.tv.setText(po.getDepartureCity() + " - " + po.getArrivalCity());
            // A blank address loads nothing, so a reused row first gets the placeholder back.
            holder.iv.setImageResource(R.mipmap.image);
            // The placeholder R.mipmap.image stays while loading, and FIT_XY stretches the picture
            // to the view's bounds.
            MyProtocol.loadImage(ActionActivity.this, po.getPictureAddress(), R.mipmap.image, ImageView.ScaleType.FIT_XY, holder.iv);
            return convertView;
        }

        class Holder {
            ImageView iv;
            TextView tv;
        }
    }
}
