/*
 * Shows the user's orders under four status tabs, with pull-to-refresh and paged loading as the
 * list scrolls. A tab click does four things: it sets the static status, restyles the tab row,
 * resets paging and calls initTabData. initTabData asks OrderPresenter for page `page` of that
 * status. The presenter answers through OrderTypeResult, which replaces or extends mList, moves
 * page on and sets canLoadMore from totalPage. Item clicks open a detail screen chosen by the
 * current tab. The row pay button goes through PayPresenter, and payResult reloads the pay tab for
 * one response code.
 */
package com.altetro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.order.OrderDetailActivity;
import com.altetro.app.activity.order.OrderTypeRefundDetailActivity;
import com.altetro.app.adapter.OrderAdapter;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.BaseFragment;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.PayContract;
import com.altetro.app.contract.order.OrderContract;
import com.altetro.app.model.OrderTypePo;
import com.altetro.app.presenter.PayPresenter;
import com.altetro.app.presenter.order.OrderPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;
import com.altetro.app.widget.MyImg;
import com.altetro.app.widget.SpacesItemDecoration;
import com.altetro.app.widget.Toolbar;
import com.altetro.app.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 订单展示界面
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener,
        OrderContract.OrderTypeView , PayContract.PayView{

    /**
     * Tab labels. initClick puts them into list_tv in the order pay, wait-for-trip, complete,
     * refund, and changeTxBg indexes them in that order.
     */
    @BindView(R.id.tx_order_pay) TextView tx_order_pay;
    @BindView(R.id.tx_order_complete) TextView tx_order_complete;
    @BindView(R.id.tx_order_refund_select) TextView tx_order_refund_select;
    @BindView(R.id.tx_order_wait_for_trip) TextView tx_order_wait_for_trip;

    /**
     * Indicator bars under the tabs. list_view holds them in the same order as list_tv, so an
     * index means the same tab in both lists.
     */
    @BindView(R.id.view_order_complete) View view_order_complete;
    @BindView(R.id.view_order_pay) View view_order_pay;
    @BindView(R.id.view_order_wait_for_trip) View view_order_wait_for_trip;
    @BindView(R.id.view_order_refund_select) View view_order_refund_select;

    @BindView(R.id.order_type_recyleview) RecyclerView order_type_recyleview;
    @BindView(R.id.fragment_orderTypelist_pfl) PtrClassicFrameLayout frameLayout;


    /**
     * Clickable tab containers. Their ids choose the branch in onClick.
     */
    @BindView(R.id.rl_order_pay) RelativeLayout order_pay;
    @BindView(R.id.rl_order_complete) RelativeLayout order_complete;
    @BindView(R.id.rl_order_refund_select) RelativeLayout order_refund_select;
    @BindView(R.id.rl_order_wait_for_trip) RelativeLayout order_wait_for_trip;

    /**
     * Created in onCreateView. Its answer comes back through payResult.
     */
    public PayPresenter mPayPresenter;

    /**
     * Filled once by initClick. Indexes 0 to 3 follow the tab order pay, wait-for-trip, complete,
     * refund.
     */
    private List<TextView> list_tv = new ArrayList<>();
    private List<View> list_view = new ArrayList<>();

    /**
     * Status codes sent with each order request and switched on when an item is clicked. The
     * static status field holds one of them and is shared by every instance of this class.
     */
    public static final String status_pay  = "0";
    public static final String status_waitfortrip  = "1";//等待出行
    public static final String status_complete  = "2";//订单完成
    public static final String status_refund_check  = "3";//待退款

    /**
     * Empty-state image taken from the MainActivity layout. OrderTypeResult shows it when the
     * first page comes back empty, and refresh hides it.
     */
    private MyImg myImg;

    /**当前订单状态*/
    public static String status = status_pay;


    /**
     * Next page to request. While it is 1, the next reply replaces mList. Each non-empty reply
     * adds one to it.
     */
    private int page = 1;
    //能否从网络上继续加载数据
    private boolean canLoadMore=true;

    private MainActivity activity;
    /**订单数据*/
    private List<OrderTypePo> mList = new ArrayList<>();
    public OrderPresenter mOrderPresenter;
    private OrderAdapter mAdapter;
    /**
     * Cached root view. onCreateView inflates and binds only while this is null, so later calls
     * return the same tree with its listeners already set.
     */
    private View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order, container, false);
            ButterKnife.bind(this,mView);

            // The cast requires the host to be MainActivity; any other host throws
            // ClassCastException.
            activity = (MainActivity) getActivity();
            mOrderPresenter = new OrderPresenter(this);
            mPayPresenter = new PayPresenter(this);

            // Must run after binding, because it uses the bound views, and before changeViewcolor,
            // which needs the lists that initClick fills.
            init();

            // Highlights the first tab (pay) and sets the shared status field to it, which an
            // earlier instance may have left on another tab.
            status = status_pay;
            changeViewcolor();

            // Opens the login screen when there is no user name. The result is not used here.
            gotoLogin();
        }
        return mView;
    }

    private void init() {
        initView();

        initToolBar();

        initClick();
    }

    public RelativeLayout getOrderPay(){
        return order_pay;
    }

    public RelativeLayout getOrderRefund(){
        return order_refund_select;
    }

    /**
     * Tapping either the toolbar background or the toolbar scrolls the list back to the first row.
     */
    private void initToolBar() {

        Toolbar toolbar = BaseActivity.getToolbar(getActivity(), mView);

        toolbar.setBlueBg();

        toolbar.setTitle("我的订单", MyColor.getColor_WHITE(getContext()), 17);

        toolbar.setTitleWhiteColor();

        mView.findViewById(R.id.view_toolbar_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList != null) {
                    order_type_recyleview.scrollToPosition(0);
                }
            }
        });

        toolbar.getToolbar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList != null) {
                    order_type_recyleview.scrollToPosition(0);
                }
            }
        });
    }



    private void initView() {

        myImg = MainActivity.getImg(mView);
        myImg.setRefreshListener(new MyImg.RefreshListener() {
            @Override
            public void toRefresh() {
                refresh();
            }
        });

        // Vertical list of orders with 15 of spacing between rows. The adapter works on mList,
        // which OrderTypeResult fills.
        order_type_recyleview.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        order_type_recyleview.addItemDecoration(new SpacesItemDecoration(15));
        mAdapter = new OrderAdapter(activity,mList);
        order_type_recyleview.setAdapter(mAdapter);

        // A row's pay action sends that order's code to PayPresenter.
        mAdapter.setparams(new OrderAdapter.goPay() {
            @Override
            public void params(OrderTypePo po) {
                mPayPresenter.pay(po.getOrderCode());
            }
        });

        mAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderTypePo po) {
                // Ignores clicks while there are no orders loaded.
                if (mList == null || mList.size() == 0)
                    return;
                Intent intent;
                // The screen opened depends on the current tab, not on the order. Pay and
                // wait-for-trip fall through to the complete case and open OrderDetailActivity.
                // Refund opens OrderTypeRefundDetailActivity. Both receive the code under
                // "orderCode".
                switch (status) {
                    case status_pay:

                    case status_waitfortrip://等待出行

                    case status_complete:
                        intent = new Intent(activity, OrderDetailActivity.class);
                        intent.putExtra("orderCode", po.getOrderCode());
                        startActivity(intent);
                        break;
                    case status_refund_check:
                        intent = new Intent(activity, OrderTypeRefundDetailActivity.class);
                        intent.putExtra("orderCode", po.getOrderCode());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        //初始化下拉刷新组件
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            // A pull-down reloads the current tab from page 1.
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresh();
            }
        });

        order_type_recyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //computeVerticalScrollExtent 竖直方向可见范围
                //computeVerticalScrollOffset 已经竖直滑动的距离
                //两者相加达到总范围时即滑动到了底部
                int heightPx = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                // Example: an extent of 800 plus an offset of 1200 equals a range of 2000, so the
                // list is at the bottom and loadMore runs. This fires on every scroll event at the
                // bottom, and canLoadMore keeps it to one request.
                if (heightPx >= recyclerView.computeVerticalScrollRange()) {
                    loadMore();
                }
            }
        });
        //刷新适配器
        mAdapter.notifyDataSetChanged();
    }

    /*刷新*/
    public void refresh() {
        // Hides the empty image, goes back to page 1 and reloads whichever tab status is set to.
        myImg.hideImg();
        resetRefreshState();
        initTabData(status);
    }


    /**加载数据*/
    private void loadMore() {
        // canLoadMore is false while a page is on its way, after the last page or an empty
        // result; the reply, refresh or a tab switch sets it back to true.
        if (canLoadMore) {
            // With no user name or no network, no request is sent. A null reply is fed in
            // directly, which stops paging and, on page 1, shows the empty image with the network
            // or no-orders text.
            if (blankCheck()) {
                OrderTypeResult(null,0);
            } else {
                // Cleared before the request so that further scroll events don't send the same
                // page again.
                canLoadMore = false;
                initTabData(status);
            }
        }
    }

    /**
     * 初始化tab数据
     *
     * @param status 订单状态
     */
    private void initTabData(String status) {
        // When login is needed no reply will arrive, so the pull-to-refresh animation is ended
        // here instead.
        if(gotoLogin()){
            frameLayout.refreshComplete();
        }else {
            BaseActivity.showProgressDialog(activity);
            // Sends the user name, the status and the current page number as a string.
            mOrderPresenter.OrderType(BaseActivity.getUserName(),status,String.valueOf(page));
        }
    }

     /**检验*/
    public boolean blankCheck() {
        // Returns true when the user name is blank or there is no network connection.
        if (StringUtil.isBlank(BaseActivity.getUserName()) || !BaseActivity.checkNetWork(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Called before any reload so that the first reply replaces the list instead of adding to it.
     */
    public void resetRefreshState() {
        page = 1;
        canLoadMore = true;
    }

    /**登录*/
    public boolean gotoLogin(){
        // Returns true, after starting the login screen, when the stored user name is blank.
        boolean needLogin = false;
        if(StringUtil.isBlank(BaseActivity.getUserName())){
            Intent intent = new Intent(activity,RegisterAndLoginActivity.class);
            startActivity(intent);
            needLogin = true;
        }
        return needLogin;
    }



    @Override
    public void onClick(View v) {
        // When logged out, a tab click only opens the login screen, and the selected tab stays as
        // it was.
        if(!gotoLogin()){
            switch (v.getId()){

                case R.id.rl_order_pay:
                    resetRefreshState();
                    getOrderList();
                    break;
                case R.id.rl_order_complete://已完成
                    resetRefreshState();
                    complete();
                    break;
                case R.id.rl_order_refund_select://待退款
                    resetRefreshState();
                    refundcheck();
                    break;
                case R.id.rl_order_wait_for_trip://等待出行
                    resetRefreshState();
                    waitfortrip();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Public so that payResult can switch back to the pay tab.
     */
    public  void getOrderList(){
        status = status_pay;
        changeViewcolor();
        initTabData(status);
    }

    private void complete(){
        status = status_complete;
        startOrderComplete();
        initTabData(status);
    }

    private void waitfortrip(){
        status = status_waitfortrip;
        startOrderWaitForTrip();
        initTabData(status);
    }

    public void refundcheck(){
        status = status_refund_check;
        startOrderRefundSelect();
        initTabData(status);
    }

    /*选中第一个标签*/
    private void  changeViewcolor(){
        // Index 0 is the pay tab.
        changeTxBg(0);
        changeViewBg(0);
    }

    /**等待出行*/
    private void startOrderWaitForTrip(){
        changeTxBg(1);
        changeViewBg(1);
    }
    /**已完成*/
    private void startOrderComplete(){
        changeTxBg(2);
        changeViewBg(2);
    }
    /**待退款*/
    private void startOrderRefundSelect(){
        changeTxBg(3);
        changeViewBg(3);
    }
    /**
     * The order of the adds fixes the tab indexes used by changeTxBg and changeViewBg.
     */
    private void initClick(){
        list_tv.add(tx_order_pay);
        list_tv.add(tx_order_wait_for_trip);
        list_tv.add(tx_order_complete);
        list_tv.add(tx_order_refund_select);
        list_view.add(view_order_pay);
        list_view.add(view_order_wait_for_trip);
        list_view.add(view_order_complete);
        list_view.add(view_order_refund_select);
        order_pay.setOnClickListener(this);
        order_complete.setOnClickListener(this);
        order_refund_select.setOnClickListener(this);
        order_wait_for_trip.setOnClickListener(this);
    }

    /**改变字体颜色*/
    private void changeTxBg(int position){
        // The selected tab gets bg_white and every other tab gets bg_B3FFFFFF.
        for(int i =0;i<list_tv.size();i++){
            if(i == position){
                list_tv.get(i).setTextColor(getResources().getColor(R.color.bg_white));
            }else{
                list_tv.get(i).setTextColor(getResources().getColor(R.color.bg_B3FFFFFF));
            }
        }
    }

    /*改变指示条的显示*/
    private void changeViewBg(int position){
        // Unselected bars are INVISIBLE rather than GONE, so they keep their space and the tab row
        // doesn't shift.
        for(int i = 0; i<list_view.size();i++){
            if(i == position){
                list_view.get(i).setVisibility(View.VISIBLE);
            }else{
                list_view.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void OrderTypeResult(List<OrderTypePo> list, int totalPage) {


        // A null or empty reply stops paging. Only on page 1 is the list cleared and the empty
        // image shown; on later pages the rows already loaded stay.
        if(list == null || list.size() == 0){
            canLoadMore = false;
            if(page == 1){
                if(list == null || list.size() == 0){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if(page == 1 && mAdapter.getItemCount() == 0){
                    order_type_recyleview.setVisibility(View.GONE);
                    myImg.showImg();
                    myImg.setImageView(R.mipmap.no_order);
                    // A non-null empty list always gets the no-orders text. A null list gets the
                    // retry text when offline and the no-orders text otherwise.
                    if(list != null){
                        myImg.setText("暂无相关订单");
                    }else{
                        if(!Util.isConnectInternet(activity)){
                            myImg.setText("网络开小差儿了，请点击重试");
                        }else{
                            myImg.setText("暂无相关订单");
                        }
                    }
                }
            }
        }else {
            // A non-empty first page brings the list back if an earlier empty result had hidden
            // it.
            if(page == 1 && order_type_recyleview.getVisibility() != View.VISIBLE){
                order_type_recyleview.setVisibility(View.VISIBLE);
                myImg.hideImg();
            }
            // Example: with totalPage 3, the replies for pages 1 and 2 leave paging on. At page 3,
            // 3 > 3 is false, so loading stops.
            if (totalPage > page ) {

                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
            // On page 1 the old rows are cleared before appending, so a refresh or tab switch
            // replaces the list.
            if (page == 1) {
                mList.clear();
                mAdapter.setData(mList);
                mAdapter.notifyDataSetChanged();
            }
            mList.addAll(list);
            // Moves on only after a non-empty reply, so the next loadMore asks for the following
            // page.
            page++;

            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
        }


        // Ends the pull-to-refresh animation in both branches.
        frameLayout.refreshComplete();

    }

    @Override
    public void payResult(String respCode) {
        // Only this response code triggers a reload. It resets to page 1 and switches to the pay
        // tab.
        if(respCode != null && respCode.equals("0115")){
            page = 1;
            getOrderList();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible only checks login; nothing is reloaded here.
        if(!hidden){
            if(gotoLogin()){
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while this fragment is MainActivity's current one, a user name exists and
        // nothing has been loaded yet, that is page 1 with an empty list.
        if(MainActivity.currentFragment instanceof OrderFragment && BaseActivity.getUserName() != null){
            if(page == 1 && mList.size() == 0){
                refresh();
            }
        }
    }

}
