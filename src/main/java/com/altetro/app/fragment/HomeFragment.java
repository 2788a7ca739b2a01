/*
 * Home screen where the user picks a destination city and a travel date, then searches tickets
 * from a fixed start city; it also shows a rotating image banner of actions. The view is inflated
 * and bound only once, and init fills in defaults: a fixed end city and today's date. The two
 * TextViews hold the chosen values. The pickers write into them through onActivityResult, and the
 * search click reads them back. The banner stays empty until getBanner asks ActionPresenter for
 * actions, which arrive in queryAction and fill mList. The banner click listener then indexes
 * mList by position.
 */
package com.altetro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.droid.ContactActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.altetro.app.R;
import com.altetro.app.activity.ActionActivity;
import com.altetro.app.activity.CalendarActivity;
import com.altetro.app.activity.TicketActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.BaseFragment;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.ActionContract;
import com.altetro.app.model.ActionPo;
import com.altetro.app.presenter.ActionPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, ActionContract.ActionView {

    @BindView(R.id.fragment_home_tv_date)
    TextView tv_date;
    @BindView(R.id.fragment_home_tv_end)
    TextView tv_end;
    @BindView(R.id.activity_main_banner)
    Banner banner;

    private View mView;
    /**
     * These final fields are set from R.id constants, so they are constant expressions and onClick
     * can use them as case labels.
     */
    private final int ID_END = R.id.fragment_home_ll_end;
    private final int ID_TIME = R.id.fragment_home_ll_time;
    private final int ID_SEARCH = R.id.fragment_home_tv_search;
    /**
     * Every search sends this value as startCity; the user cannot change it.
     */
    private final String startCity = "上海";
    /**
     * These request codes tell the city result and the date result apart in onActivityResult.
     */
    private final int REQ_AREA = 100;
    private final int REQ_TIME = 200;
    private Intent intent;
    private List<ActionPo> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view inflated earlier is returned as is, which keeps the chosen city and date instead
        // of resetting them to the defaults.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        initBanner();
        setEndCity("南京");
        try {
            // The date is shown as a four-digit year, two-digit month and two-digit day joined by
            // hyphens, which is the text the search later sends as takeDate.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            setTakeDate(simpleDateFormat.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.findViewById(R.id.fragment_home_ll_end).setOnClickListener(this);
        mView.findViewById(R.id.fragment_home_ll_time).setOnClickListener(this);
        mView.findViewById(R.id.fragment_home_tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is ignored unless BaseActivity reports it as clickable and the network as
        // available.
        if (!BaseActivity.isClickable() || !BaseActivity.checkNetWork(BaseActivity.myActivity)) return;
        // The action id is cleared before any navigation from the form, so a banner click that
        // sets it later starts from null.
        Protocol.actionId = null;
        switch (v.getId()) {
            case ID_END:
                intent = new Intent(BaseActivity.myActivity, ContactActivity.class);
                startActivityForResult(intent, REQ_AREA);
                break;
            case ID_TIME:
                intent = new Intent(BaseActivity.myActivity, CalendarActivity.class);
                startActivityForResult(intent, REQ_TIME);
                break;
            case ID_SEARCH:
                // The values are read from the TextViews, so the search uses whatever the pickers
                // or init last wrote there.
                String arriveCity = getEndCity();
                String takeDate = getTakeDate();
                intent = new Intent(BaseActivity.myActivity, TicketActivity.class);
                intent.putExtra("startCity", startCity);
                intent.putExtra("arriveCity", arriveCity);
                intent.putExtra("takeDate", takeDate);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves both fields unchanged; resultCode is not checked.
        if (data == null) return;
        switch (requestCode) {
            case REQ_AREA:
                String city = data.getStringExtra("city");
                // A blank or missing city keeps the previously shown one.
                if (StringUtil.isNotBlank(city)) {
                    setEndCity(city);
                }
                break;
            case REQ_TIME:
                String date = data.getStringExtra("date");
                if (StringUtil.isNotBlank(date)) setTakeDate(date);
                break;
            default:
        }
    }

    private String getEndCity() {
        return tv_end.getText().toString();
    }

    private void setEndCity(String city) {
        tv_end.setText(city);
    }

    private void setTakeDate(String date) {
        tv_date.setText(date);
    }

    private String getTakeDate() {
        return tv_date.getText().toString();
    }

    private void initBanner() {
        mList = new ArrayList<>();
        banner.setImageLoader(new GlideImageLoader()).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions line up with mList because queryAction built the image URL list in the
                // same order.
                ActionPo po = mList.get(position);
                if (!BaseActivity.isClickable() || !BaseActivity.checkNetWork(BaseActivity.myActivity) || po == null) return;
                String states = po.getActionStatus();
                // The action page opens only for a non-blank status other than "2". For example,
                // status "1" opens it, while "2" or an empty status does nothing.
                if(!StringUtil.isBlank(states) && !"2".equals(po.getActionStatus())){
                    intent = new Intent(BaseActivity.myActivity, ActionActivity.class);
                    Protocol.actionId = po.getActionId();
                    startActivity(intent);
                }
            }
        });
    }

    public void getBanner() {
        // The results come back through queryAction on this fragment, which acts as the
        // ActionView.
        new ActionPresenter(this).queryAction();
    }

    @Override
    public void queryAction(List<ActionPo> list) {
        // The list is cleared and refilled in place, because the banner listener reads this same
        // list.
        mList.clear();
        mList.addAll(list);
        List<String> list_url = new ArrayList<>();
        // There is one picture address per action, in list order. With three actions, the banner
        // gets three images, and position 2 maps back to the third action.
        for (int i = 0; i < mList.size(); i++) {
            list_url.add(mList.get(i).getPictureAddress());
        }
        banner.setImages(list_url);
        banner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }
}
