/*
 * Bottom-tab home screen that swaps three fragments (home, orders, my) in one container. On
 * creation it runs a sign step that loads the sale date, checks for an app update and reloads the
 * home banner. Tab clicks, back presses and incoming intents all go through the start*Fragment
 * methods. Each of these first redraws the tab bar with initTab, then calls startFragment to hide
 * the shown fragment and show or add the chosen one. The shown fragment is kept in the static
 * currentFragment, which onKeyDown reads to decide what back does.
 */
package com.altetro.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.AppVersionContract;
import com.altetro.app.contract.CalendarContract;
import com.altetro.app.contract.SignContract;
import com.altetro.app.fragment.HomeFragment;
import com.altetro.app.fragment.MyFragment;
import com.altetro.app.fragment.OrderFragment;
import com.altetro.app.model.AppVersionPo;
import com.altetro.app.presenter.AppVersionPresenter;
import com.altetro.app.presenter.CalendarPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;
import com.altetro.app.widget.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, SignContract.View, CalendarContract.View, AppVersionContract.View {
    @BindView(R.id.activity_main_home_iv)
    ImageView iv_activity_main_home;
    @BindView(R.id.activity_main_home_tv)
    TextView tv_activity_main_home;
    @BindView(R.id.activity_main_order_iv)
    ImageView iv_activity_main_order;
    @BindView(R.id.activity_main_order_tv)
    TextView tv_activity_main_order;
    @BindView(R.id.activity_main_my_iv)
    ImageView iv_activity_main_my;
    @BindView(R.id.activity_main_my_tv)
    TextView tv_activity_main_my;

    /**
     * Layout ids of the three tab buttons and of the fragment container; onClick switches on the
     * first three, and startFragment adds new fragments into the fourth.
     */
    private final int ID_HOME = R.id.activity_main_home;
    private final int ID_ORDER = R.id.activity_main_order;
    private final int ID_MY = R.id.activity_main_my;
    private final int ID_FL = R.id.activity_main_fl;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Static and public, so its one value is shared by every MainActivity instance and can be read
     * from other classes; startFragment sets it after each commit.
     */
    public static Fragment currentFragment;
    /**
     * Set by startHomeFragment; sign calls getBanner on it, so it has to be set before sign runs.
     */
    private HomeFragment homeFragment;//首页
    private OrderFragment orderFragment;//订单

    /**
     * Four parallel lists indexed by tab position, 0 home, 1 order, 2 my; initTab reads entry i of
     * each, so all four must keep the same order and length.
     */
    private List<ImageView> list_iv;
    private List<TextView> list_tv;
    private List<Integer> list_iv_check;
    private List<Integer> list_iv_uncheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come before init, because init puts the bound tab views into list_iv and
        // list_tv.
        ButterKnife.bind(this);
        // init shows the home fragment and so sets homeFragment, which sign(true) uses; keep init
        // before the sign call.
        init();
        // Only a false result from requestSign runs the sign step from here.
        if (!requestSign(this)) {
            sign(true);//签到
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents with the boolean extra "order" or "refund" switch to the order tab; "order" is
        // checked first, so an intent carrying both is handled as "order".
        if (intent.getBooleanExtra("order", false)) {
            // orderFragment is assigned only in this method, not by tab clicks, so this check
            // tells whether an earlier "order" or "refund" intent came, not whether the fragment
            // exists; only the later case resets its refresh state and reloads the list.
            if (orderFragment == null) {
                orderFragment = startOrderFragment();
            } else {
                orderFragment = startOrderFragment();
                orderFragment.resetRefreshState();
                orderFragment.getOrderList();
            }
        } else if (intent.getBooleanExtra("refund", false)) {
            orderFragment = startOrderFragment();
            orderFragment.resetRefreshState();
            orderFragment.refundcheck();
        }
    }

    private void init() {
        findViewById(ID_HOME).setOnClickListener(this);
        findViewById(ID_ORDER).setOnClickListener(this);
        findViewById(ID_MY).setOnClickListener(this);
        list_iv = new ArrayList<>();
        list_iv.add(iv_activity_main_home);
        list_iv.add(iv_activity_main_order);
        list_iv.add(iv_activity_main_my);

        list_tv = new ArrayList<>();
        list_tv.add(tv_activity_main_home);
        list_tv.add(tv_activity_main_order);
        list_tv.add(tv_activity_main_my);

        list_iv_check = new ArrayList<>();
        list_iv_check.add(R.mipmap.index_shopping_selected);
        list_iv_check.add(R.mipmap.index_icon_list_selected);
        list_iv_check.add(R.mipmap.index_icon_mine_selected);

        list_iv_uncheck = new ArrayList<>();
        list_iv_uncheck.add(R.mipmap.index_shopping);
        list_iv_uncheck.add(R.mipmap.index_icon_list);
        list_iv_uncheck.add(R.mipmap.index_icon_mine);

        // fragmentManager is set before startHomeFragment, since startFragment begins its
        // transaction on it.
        fragmentManager = getSupportFragmentManager();
        startHomeFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ID_HOME:
                startHomeFragment();
                break;
            case ID_ORDER:
                startOrderFragment();
                break;
            case ID_MY:
                startMyFragment();
                break;
        }
    }

    public void startHomeFragment() {
        initTab(0);
        homeFragment = (HomeFragment) startFragment(HomeFragment.class);
    }

    /**
     * Returns whatever startFragment returns, which is null when the switch throws.
     */
    public OrderFragment startOrderFragment() {
        initTab(1);
        return (OrderFragment) startFragment(OrderFragment.class);
    }

    public void startMyFragment() {
        initTab(2);
        startFragment(MyFragment.class);
    }

    /**
     * position is the tab position. A value outside 0..2 leaves every tab drawn as unselected.
     */
    private void initTab(int position) {
        // Example: initTab(1) draws tab 1 (order) with its selected icon and the getCOLOR_33C9DC
        // colour, and tabs 0 and 2 with their unselected icons and getCOLOR_BBBCCD.
        for (int i = 0; i < list_iv.size(); i++) {
            ImageView iv = list_iv.get(i);
            TextView tv = list_tv.get(i);
            if (position == i) {
                iv.setBackgroundResource(list_iv_check.get(i));
                tv.setTextColor(MyColor.getCOLOR_33C9DC(myActivity));
            } else {
                iv.setBackgroundResource(list_iv_uncheck.get(i));
                tv.setTextColor(MyColor.getCOLOR_BBBCCD(myActivity));
            }
        }
    }

    /**
     * Shows the fragment of class c, reusing an instance found by the class name as tag, so each
     * tab keeps one instance and its state across switches; returns the shown fragment, or null if
     * any step throws.
     */
    private Fragment startFragment(Class<? extends Fragment> c) {
        Fragment fragment = null;
        try {
            if (c == null && fragmentManager == null && myActivity == null && myActivity.isFinishing()) return fragment;
            fragmentTransaction = fragmentManager.beginTransaction();
            // Hiding rather than removing the current fragment keeps its views and state for when
            // its tab is chosen again.
            if (currentFragment != null) fragmentTransaction.hide(currentFragment);
            // Example: the first switch to orders finds nothing tagged
            // "com.altetro.app.fragment.OrderFragment", creates one with newInstance and adds it
            // to the container; the next switch finds it by that tag and only shows it.
            String tag = c.getName();
            fragment = fragmentManager.findFragmentByTag(tag);
            // newInstance needs a public no-argument constructor on the fragment class; a failure
            // lands in the catch below.
            if (fragment == null) fragment = c.newInstance();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(ID_FL, fragment, tag);
            }
            // commitAllowingStateLoss does not throw when the activity state is already saved, as
            // can happen when onNewIntent arrives while the activity is stopped.
            fragmentTransaction.commitAllowingStateLoss();
            // Updated only after a successful commit, so after an exception it still names the
            // previous fragment.
            currentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the home tab sends the user to the launcher with a home intent and leaves this
        // activity in place; back on any other tab returns to home; either way the key returns
        // false without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof HomeFragment) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else startHomeFragment();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 签到
     */
    @Override
    public void sign(boolean isShow) {
        // Called from onCreate, or with the result of the sign request it started: once a key is
        // there, it requests the sale date, checks for an update, then reloads the home banner.
        if (isShow) {
            getCalendar();
            checkVersion();
            homeFragment.getBanner();
        }

    }

    /**
     * 获取销售时间
     */
    private void getCalendar() {
        // No request is made while Protocol.signKey is blank, so Protocol.saleDate keeps its
        // previous value.
        if (StringUtil.isNotBlank(Protocol.signKey))
            new CalendarPresenter(this).calendar(false);
    }

    @Override
    public void setCalendar(String SaleDate) {
        // Kept in the static Protocol.saleDate, where other code can read it.
        Protocol.saleDate = SaleDate;
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        // Sends the installed version code; the presenter answers through getAppVersion.
        new AppVersionPresenter(this).getAppVersion(Util.getVersionCode(myActivity));
    }

    @Override
    public void getAppVersion(final AppVersionPo po) {
        try {
            // An IsRecentVersion of "0" shows nothing, any other non-null value shows the update
            // dialog; a null po or field throws, and the catch prints it with no dialog shown.
            if (!po.getIsRecentVersion().equals("0")) {
                String message = po.getRemark();
                // An UpdateType of "0" marks a forced update: the dialog has no cancel button,
                // cannot be cancelled, and tapping update also finishes the activity and kills the
                // process.
                final String isEnforce = po.getUpdateType();
                // A blank remark falls back to a default message.
                if (StringUtil.isBlank(message)) message = "新版本发布啦";
                final MaterialDialog mDialog = new MaterialDialog(this);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setTitle("更新提示");
                mDialog.setMessage(message);
                mDialog.setPositiveButton("更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        Uri uri = Uri.parse(po.getDownLoadAddress());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // For a forced update the process ends right after the download page is
                        // opened, so the app does not stay in use at the old version.
                        if (isEnforce.equals("0")) {
                            //强制更新
                            MainActivity.this.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
                if (isEnforce.equals("0")) {
                    //强制更新
                    mDialog.setCancelable(false);
                } else {
                    //不是强制更新
                    mDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                }
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
