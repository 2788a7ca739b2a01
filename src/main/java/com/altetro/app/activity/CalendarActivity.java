/*
 * Lets the user pick one day from a list and hands it back to the caller as the result. onCreate
 * builds the toolbar and list, then getFrom picks the range: both intent extras, else the cached
 * Protocol.saleDate, else a presenter request whose reply comes back through setCalendar. setDays
 * fills mList and list_show in one loop, so each label sits at the same index as its value, and a
 * tap returns mList.get(position).
 */
package com.altetro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.CalendarContract;
import com.altetro.app.presenter.CalendarPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择日期
 * Offers the days from the extras "startDate" to "endDate", or else from today to
 * Protocol.saleDate. A tap finishes with the String extra "date" as yyyy-MM-dd.
 */
public class CalendarActivity extends BaseActivity implements CalendarContract.View {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: SUNDAY is 1, so index 0 is 周日 and SATURDAY (7)
     * maps to index 6.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Zero-padded yyyy-MM-dd strings sort in the same order as the dates, which lets setDays
     * compare startDate with today as plain strings.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat showFormat = new SimpleDateFormat("MM-dd");
    private ListView lv_day;
    /**
     * The days as yyyy-MM-dd, in the same order as the shown labels.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * The adapter's backing list, so it must be changed in place rather than replaced, and kept
     * the same length and order as mList.
     */
    private List<String> list_show = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // initView must run before getFrom, because setDays notifies mAdapter and a null adapter
        // would throw inside its catch-all, leaving the list empty.
        init();
    }

    private void init() {
        initToolBar();
        initView();
        getFrom();
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("选择日期", MyColor.getColor_WHITE(this), 17);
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
        lv_day = findViewById(R.id.activity_calendar_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list_show);
        lv_day.setAdapter(mAdapter);
        lv_day.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("date", mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * A promotion passes its own range. Otherwise the range ends at the sale date, which is
     * fetched first when it is not known yet.
     */
    private void getFrom() {
        String startDate = getIntent().getStringExtra("startDate");
        String endDate = getIntent().getStringExtra("endDate");
        if (StringUtil.isNotBlank(startDate) && StringUtil.isNotBlank(endDate)) {
            setDays(startDate, endDate);
        } else if (StringUtil.isNotBlank(Protocol.saleDate)) {
            setDays(null, Protocol.saleDate);
        } else {
            // The presenter answers through setCalendar, which fills the list.
            showProgressDialog();
            new CalendarPresenter(this).calendar();
        }
    }

    @Override
    public void setCalendar(String saleDate) {
        // Caching the sale date lets later opens take the second branch of getFrom without a
        // request.
        Protocol.saleDate = saleDate;
        setDays(null, saleDate);
    }

    /**
     * Lists every day from startDate (today when blank or already past) to endDate, both
     * included, shown as "MM-dd 周X".
     */
    private void setDays(String startDate, String endDate) {
        try {
            String today = format.format(new Date());
            // A startDate one day before today compares lower and is replaced by today, so past
            // days are never offered.
            if (StringUtil.isBlank(startDate) || startDate.compareTo(today) < 0) {
                startDate = today;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(startDate));
            Date end = format.parse(endDate);
            mList.clear();
            list_show.clear();
            // Both parsed dates fall at midnight, so the end day is included. A Friday start and a
            // Sunday end give three rows, and an end before the start gives an empty list.
            while (!calendar.getTime().after(end)) {
                mList.add(format.format(calendar.getTime()));
                list_show.add(showFormat.format(calendar.getTime()) + " " + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
