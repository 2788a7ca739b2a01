/*
 * Shows the details of one ticket order and lets the user pay for it or start a refund. onCreate
 * binds the views and creates the OrderPresenter, then requests the order using the "orderCode"
 * intent extra and the "UserName" preference. OrderQueryResult fills the header and passenger
 * views, then appends one status panel to ll chosen by the order status. For status "00", a
 * countdown timer updates the payment panel's text views every second. Payment goes through
 * PayPresenter, and a refund precheck result opens OrderRefundDetailActivity with the stored query
 * result.
 */
package com.altetro.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.PayContract;
import com.altetro.app.contract.order.OrderContract;
import com.altetro.app.model.OrderQueryPo;
import com.altetro.app.model.OrderRefundPrecheckPo;
import com.altetro.app.model.Passenger2Po;
import com.altetro.app.presenter.PayPresenter;
import com.altetro.app.presenter.order.OrderPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.SafeInfoDetailDialog;
import com.altetro.app.widget.StartToEndView;
import com.altetro.app.widget.Toolbar;

import java.util.List;

/**
 * Receives the pay, order query and refund precheck callbacks from its presenters, and handles
 * clicks on the passenger row, pay button and detail link itself.
 */
public class OrderDetailActivity extends BaseActivity implements PayContract.PayView, OrderContract.OrderQueryView, View.OnClickListener, OrderContract.OrderRefundPrecheckView {
    @BindView(R.id.order_detail_ll)
    LinearLayout ll;
    @BindView(R.id.activity_order_detail_stev)
    StartToEndView order_detail_stev;
    @BindView(R.id.activity_order_detail_order_num_tv)
    TextView order_detail_order_num_tv;
    @BindView(R.id.activity_order_detail_order_time_tv)
    TextView order_detail_order_time_tv;
    @BindView(R.id.activity_order_detail_pay_time_tv)
    TextView order_detail_pay_time_tv;
    @BindView(R.id.activity_order_detail_start_tv)
    TextView order_detail_start_tv;
    @BindView(R.id.activity_order_detail_end_tv)
    TextView order_detail_end_tv;
    @BindView(R.id.activity_order_detail_car_tv)
    TextView order_detail_car_tv;
    @BindView(R.id.activity_order_detail_phone_tv)
    TextView order_detail_phone_tv;
    @BindView(R.id.activity_order_detail_people_all_ll)
    LinearLayout order_detail_people_all_ll;
    @BindView(R.id.activity_order_detail_people_detail_ll)
    LinearLayout order_detail_people_detail_ll;
    @BindView(R.id.activity_order_detail_people_name_tv)
    TextView order_detail_people_name_tv;
    @BindView(R.id.activity_order_detail_people_btn_ll)
    LinearLayout order_detail_people_btn_ll;
    @BindView(R.id.activity_order_detail_state_tv)
    TextView order_detail_state_tv;
    @BindView(R.id.activity_order_detail_pay_btn)
    Button activity_order_detail_pay_btn;
    @BindView(R.id.activity_order_detail_num_tv)
    TextView activity_order_detail_num_tv;
    @BindView(R.id.activity_order_detail_total_price_tv)
    TextView activity_order_detail_total_price_tv;
    @BindView(R.id.activity_order_detail_total_safe_tv)
    TextView activity_order_detail_total_safe_tv;
    @BindView(R.id.activity_order_detail_detail_tv)
    TextView activity_order_detail_detail_tv;
    @BindView(R.id.activity_order_detail_paytime_ll)
    LinearLayout order_detail_paytime_ll;
    @BindView(R.id.activity_order_detail_order_paytime_ll)
    LinearLayout activity_order_detail_order_paytime_ll;
    @BindView(R.id.ll_orderpaytime)
    LinearLayout ll_orderpaytime;
    private List<Passenger2Po> pasList;
    public PayPresenter mPayPresenter;
    /**
     * Last order returned by OrderQueryResult; showDetali and the refund screen read it, so both
     * do nothing useful until the first result has arrived.
     */
    private OrderQueryPo mOrderQueryPo;

    private OrderPresenter mOrderPresenter;

    /**
     * Taken from the launching intent; goPay pays this code and OrderRefundPrecheckResult stores
     * it, so both rely on getData having run.
     */
    private String orderCode;
    /**
     * Bound only by orderpay, which runs only for status "00"; the countdown and expiry code write
     * to them, so orderpay must run before any timer starts.
     */
    private TextView tx_order_detail_countdown, tx_orderdetail_pay;

    private Button btn_order_detail;
    /**
     * The single countdown timer; cancelTimer nulls it so the next startTimer builds a fresh one.
     */
    private MyCountDownTimer mc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this, this);
        // Created before init because getData calls it immediately.
        mOrderPresenter = new OrderPresenter(this, this);

        init();
    }


    private void init() {
        initToolBar();
        // Issues the query after the toolbar is set up; the result arrives later through
        // OrderQueryResult.
        getData();
        initclicklistener();

    }

    private void initclicklistener() {
        order_detail_people_btn_ll.setOnClickListener(this);
        activity_order_detail_pay_btn.setOnClickListener(this);
        activity_order_detail_detail_tv.setOnClickListener(this);


    }


    private void getData() {
        orderCode = getIntent().getStringExtra("orderCode");
        // Without an "orderCode" extra no query is sent and the screen keeps its layout defaults.
        if (orderCode != null) {
            showProgressDialog();
            mOrderPresenter.OrderQuery(getPerference("UserName"), orderCode);
        }
    }


    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("我的订单", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void payResult(String respCode) {
    }

    @Override
    public void OrderQueryResult(OrderQueryPo po) {
        if (po != null) {
            mOrderQueryPo = po;
            List<Passenger2Po> paserList = po.getPassengers();
            if (paserList != null && paserList.size() != 0) {
                passengerInfo(paserList);
            }


            // Hides the pay-time row when StringUtil.isNotBlank rejects the pay time or the time
            // equals the empty string.
            if (!StringUtil.isNotBlank(po.getOrderPayTime()) || po.getOrderPayTime().equals("")) {
                if (ll_orderpaytime.getVisibility() != View.GONE)
                    ll_orderpaytime.setVisibility(View.GONE);
            }
            order_detail_stev.setText(po.getStartStation(), po.getFlightDate(), po.getWeekDay(), po.getFlightTime(), po.getEndStation());
            order_detail_stev.setPhoto(true);
            order_detail_order_num_tv.setText(po.getOrderCode());
            order_detail_order_time_tv.setText(po.getOrderCreateTime());
            order_detail_pay_time_tv.setText(po.getOrderPayTime());
            // The start city is always the fixed text "上海", whatever the order holds.
            order_detail_start_tv.setText("上海");
            order_detail_end_tv.setText(po.getArriveCity());
            order_detail_car_tv.setText(po.getBusNo() + "次");
            order_detail_phone_tv.setText(po.getTakeTicketUserInfo().getTakeTicketPhone());


            // This visibility is read before the status switch below changes it, so on a first
            // result it reflects the layout's initial state.
            if (activity_order_detail_order_paytime_ll.getVisibility() == View.VISIBLE) {
                activity_order_detail_total_price_tv.setText(po.getOrderAmount());
                // With "0", the summary lists only prices that are not "0". For example, full "50"
                // and half "0" gives "全票价50". If both are "0", the text is left unchanged. With
                // "1", the summary and the detail link are hidden.
                if (po.getIsReturnTikct().equals("0")) {
                    if (!po.getFullTicketPrice().equals("0") && !po.getHalfTicketPrice().equals("0"))
                        activity_order_detail_total_safe_tv.setText("全票价" + po.getFullTicketPrice() + ", 半票价" + po.getHalfTicketPrice());
                    else if (!po.getFullTicketPrice().equals("0") && po.getHalfTicketPrice().equals("0"))
                        activity_order_detail_total_safe_tv.setText("全票价" + po.getFullTicketPrice());
                    else if (!po.getHalfTicketPrice().equals("0") && po.getFullTicketPrice().equals("0"))
                        activity_order_detail_total_safe_tv.setText("半票价" + po.getHalfTicketPrice());
                } else if (po.getIsReturnTikct().equals("1")) {
                    activity_order_detail_total_safe_tv.setVisibility(View.GONE);
                    activity_order_detail_detail_tv.setVisibility(View.GONE);
                }

            }


            // Each matched status appends a new panel to ll, and any other code adds none. A
            // second result on the same screen appends a second panel.
            switch (po.getOrderStatus()) {
                case "00":
                    if (ll_orderpaytime.getVisibility() != View.GONE)
                        ll_orderpaytime.setVisibility(View.GONE);
                    if (activity_order_detail_order_paytime_ll.getVisibility() != View.VISIBLE)
                        activity_order_detail_order_paytime_ll.setVisibility(View.VISIBLE);
                    // Must come before the countdown and the expired branch, since both write to
                    // the text views orderpay binds.
                    orderpay();
                    // The value is used as milliseconds of remaining payment time, and 0 is
                    // treated as already expired.
                    if (po.getPayEffectiveTime() != 0)
                        getTimeDuring(po.getPayEffectiveTime());
                    else {
                        tx_orderdetail_pay.setText("超时未支付,订单已取消");
                        tx_order_detail_countdown.setText("此订单已超过支付时限,请重新下单");
                        if (activity_order_detail_order_paytime_ll.getVisibility() != View.GONE)
                            activity_order_detail_order_paytime_ll.setVisibility(View.GONE);
                    }

                    break;
                case "01":
                    order_trip_complete("01", po);
                    break;
                case "03":
                    // Status "03" also hides the pay-time row before adding its panel; the other
                    // waiting statuses leave it as it is.
                    if (ll_orderpaytime.getVisibility() != View.GONE)
                        ll_orderpaytime.setVisibility(View.GONE);
                    orderwaitfortrip("03", po);
                    break;
                case "09":
                    orderwaitfortrip("09", po);
                    break;
                case "11":
                    orderwaitfortrip("11", po);
                    break;
                case "04":
                    orderwaitfortrip("04", po);
                    break;
                case "02":
                    orderwaitfortrip("02", po);
                    break;
                case "05":
                    orderwaitfortrip("05", po);
                    break;
                case "12":
                    orderwaitfortrip("12", po);
                    break;


            }
        }

    }

    private void getTimeDuring(long timefromServer) {
        // Ticks once per 1000 ms.
        startTimer(timefromServer, 1000);
    }


    private void startTimer(long TIME, long INTERVAL) {
        // An existing timer is reused, and CountDownTimer.start then restarts it from the duration
        // it was built with, ignoring the new TIME.
        if (mc == null) {
            mc = new MyCountDownTimer(TIME, INTERVAL);
        }
        mc.start();
    }

    /**
     * Cancelling stops further onTick/onFinish calls, and nulling lets a later start create a new
     * timer.
     */
    private void cancelTimer() {
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer writes to this screen's views after destruction.
        cancelTimer();
    }


    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long TIME, long INTERVAL) {
            super(TIME, INTERVAL);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Worked example: 125400 ms gives 125 s, so 2 minutes and 5 remaining seconds, shown
            // as "2分5秒". Seconds are not zero-padded.
            long second = millisUntilFinished / 1000;//数据的最小单位是毫秒，所以首先要转换成秒才能使用；
            long minute = second / 60;//转换成分钟；
            second = second - minute * 60;//获得上一个minute以后剩余的秒数；
            tx_orderdetail_pay.setText("待支付");
            tx_order_detail_countdown.setText("距离支付截止还有" + minute + "分" + second + "秒");

            if (OrderDetailActivity.this == null) {
                cancel();
            }


        }

        @Override
        public void onFinish() {
            // On expiry, hides the price row, shows the cancelled text in the payment panel, then
            // drops the timer.
            if (activity_order_detail_order_paytime_ll.getVisibility() != View.GONE)
                activity_order_detail_order_paytime_ll.setVisibility(View.GONE);
            tx_orderdetail_pay.setText("超时未支付,订单已取消");
            tx_order_detail_countdown.setText("此订单已超过支付时限,请重新下单");
            cancelTimer();
        }
    }

    private void orderpay() {
        // Inflated with no parent and then added to ll, so it ends up below whatever ll already
        // holds.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_orderdetail_pay, null, false);

        tx_order_detail_countdown = view.findViewById(R.id.tx_order_detail_countdown);

        tx_orderdetail_pay = view.findViewById(R.id.tx_orderdetail_pay);
        ll.addView(view);
    }

    /**
     * Builds the panel for paid and closed statuses. It hides the price row, shows "总额 ¥" plus the
     * amount, and sets a status label. A status with no case here keeps the layout's default
     * label.
     */
    private void orderwaitfortrip(String status, OrderQueryPo po) {
        gone();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_order_waitfortrip, null, false);
        TextView tx_order_detail_waitfortrip_amount = view.findViewById(R.id.tx_order_detail_waitfortrip_amount);
        tx_order_detail_waitfortrip_amount.setText("总额 ¥" + po.getOrderAmount());
        switch (status) {

            case "02":
                TextView tx_orderdetail_ticket_out0 = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out0.setText("已取票");
                break;
            case "03":
                TextView tx_orderdetail_ticket_out = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out.setText("已取消");
                break;
            case "09":
                TextView tx_orderdetail_ticket_out1 = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out1.setText("退票成功");
                break;
            case "11":
                TextView tx_orderdetail_ticket_out2 = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out2.setText("退票失败");
                break;
            case "04":
                TextView tx_orderdetail_ticket_out3 = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out3.setText("出票中");
                break;
            case "05":
                TextView tx_orderdetail_ticket_out4 = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out4.setText("出票失败");
                break;
            case "12":
                TextView tx_orderdetail_ticket_out5 = view.findViewById(R.id.tx_orderdetail_ticket_out);
                tx_orderdetail_ticket_out5.setText("支付异常");
                break;
        }
        ll.addView(view);
    }

    /**
     * Builds the panel for status "01". The refund button is shown only when the order's return
     * flag is "0" and hidden for "1". Any other flag leaves the layout's default.
     */
    private void order_trip_complete(String status, OrderQueryPo po) {
        gone();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_order_complete, null, false);
        TextView tx_complete_amount = view.findViewById(R.id.tx_complete_amount);
        tx_complete_amount.setText("总额 ¥" + po.getOrderAmount());
        switch (status) {

            case "01":
                TextView tx_orderdetail_ticket_out = view.findViewById(R.id.tx_complete_info);
                tx_orderdetail_ticket_out.setText("已支付待取票");
                btn_order_detail = view.findViewById(R.id.btn_order_detail);
                if (po.getIsReturnTikct().equals("1")) {
                    if (btn_order_detail.getVisibility() != View.GONE)
                        btn_order_detail.setVisibility(View.GONE);


                } else if (po.getIsReturnTikct().equals("0")) {
                    if (btn_order_detail.getVisibility() != View.VISIBLE)
                        btn_order_detail.setVisibility(View.VISIBLE);
                    btn_order_detail.setText("我要退票");
                    btn_order_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the refund precheck only when both BaseActivity checks pass.
                            // The answer comes back through OrderRefundPrecheckResult.
                            if (isClickable() && BaseActivity.checkNetWork(myActivity)) {
                                if (po != null) {
                                    showProgressDialog();
                                    mOrderPresenter.OrderRefundPrecheck(BaseActivity.getPerference("UserName"), po.getOrderCode());
                                }
                            }
                        }
                    });

                }
                break;

        }
        ll.addView(view);

    }

    /**
     * Hides the price row that only the unpaid status keeps visible.
     */
    private void gone() {
        if (activity_order_detail_order_paytime_ll.getVisibility() != View.GONE)
            activity_order_detail_order_paytime_ll.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id for the views registered with this listener.
        switch (v.getId()) {
            case R.id.activity_order_detail_people_btn_ll://人员信息
                showPasDetail(true);
                break;

            case R.id.activity_order_detail_detail_tv:
                showDetali();
                break;
            case R.id.activity_order_detail_pay_btn:
                // Pays only when isClickable and checkNetWork both return true.
                if (isClickable() && BaseActivity.checkNetWork(myActivity)) {
                    goPay();
                }
                break;
        }

    }

    /**
     * 改变乘车人显示
     *
     * @param show true 显示详情
     */
    private void showPasDetail(boolean show) {
        // Switches between the one-line passenger summary and the full passenger list; only one of
        // the two is visible at a time.
        if (show) {
            order_detail_people_all_ll.setVisibility(View.GONE);
            order_detail_people_detail_ll.setVisibility(View.VISIBLE);
        } else {
            order_detail_people_all_ll.setVisibility(View.VISIBLE);
            order_detail_people_detail_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 乘车人详情
     *
     * @param pasList 乘车人列表
     */
    private void addPasDetail(List<Passenger2Po> pasList) {
        // Only the first list entry gets a back link. Passengers whose ticket type is neither "全票"
        // nor "半票" get no view. Example: types [半票, 全票] add two views, and only the half-ticket
        // one has a back link. If the first entry has another type, no view has a back link.
        if (pasList != null && pasList.size() > 0) {
            for (int i = 0; i < pasList.size(); i++) {
                boolean flag = false;
                if (i == 0) {
                    flag = true;
                }
                Passenger2Po po = pasList.get(i);
                if ("全票".equals(po.getTicketType())) {
                    // Full tickets map to type 3 and half tickets to type 2, matching the labels
                    // in passengerDetail.
                    order_detail_people_detail_ll.addView(passengerDetail(pasList.get(i), flag, 3));
                } else if ("半票".equals(po.getTicketType())) {
                    order_detail_people_detail_ll.addView(passengerDetail(pasList.get(i), flag, 2));
                }

            }
        }
    }

    /**
     * 乘车人详情布局
     *
     * @param po   乘车人
     * @param back 是否显示返回按钮
     * @param type 1 取票人, 2 半票, 3 全票
     */
    private View passengerDetail(Passenger2Po po, boolean back, int type) {
        // Inflates one passenger row. A null passenger leaves the name, ID and phone fields at
        // their layout defaults.
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_submit_passenger, null);
        TextView name_TV = view.findViewById(R.id.item_ticket_submit_passenger_name_tv);
        TextView type_TV = view.findViewById(R.id.item_ticket_submit_passenger_type_tv);
        LinearLayout back_LL = view.findViewById(R.id.item_ticket_submit_passenger_back_ll);
        TextView id_TV = view.findViewById(R.id.item_ticket_submit_passenger_id_tv);
        TextView id_name_TV = view.findViewById(R.id.item_ticket_submit_passenger_id_name_tv);
        TextView phone_TV = view.findViewById(R.id.item_ticket_submit_passenger_phone_tv);
        if (po != null) {
            name_TV.setText(po.getPassengerName());
            id_name_TV.setText("证件号码:");
            id_TV.setText(po.getPassengerCertNo());
            phone_TV.setText(po.getPassengerPhone());
        }
        if (back) {
            // The back link returns to the summary view.
            back_LL.setVisibility(View.VISIBLE);
            back_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPasDetail(false);
                }
            });
        } else {
            back_LL.setVisibility(View.GONE);
        }
        // Type 1 labels a ticket collector. Any type other than 1 to 3 blanks the label and keeps
        // its space with INVISIBLE.
        switch (type) {
            case 1:
                type_TV.setText("取票人");
                type_TV.setVisibility(View.VISIBLE);
                break;
            case 3:
                type_TV.setText("全票");
                type_TV.setVisibility(View.VISIBLE);
                break;
            case 2:
                type_TV.setText("半票");
                type_TV.setVisibility(View.VISIBLE);
                break;
            default:
                type_TV.setText("");
                type_TV.setVisibility(View.INVISIBLE);
                break;
        }

        return view;
    }


    private void goPay() {
        // Created lazily on first payment. payResult is empty, so the pay outcome does not change
        // this screen.
        if (mPayPresenter == null) {
            mPayPresenter = new PayPresenter(this);
        }
        mPayPresenter.pay(orderCode);
    }

    /**
     * Appends detail rows each time it runs, so repeated query results would duplicate the
     * passenger list.
     */
    private void passengerInfo(List<Passenger2Po> pasList) {
        if (pasList != null && pasList.size() > 0) {
            order_detail_people_name_tv.setText(getPasName(pasList));
        }
        addPasDetail(pasList);
        // The name view also gets this activity as its click listener.
        order_detail_people_name_tv.setOnClickListener(this);
    }

    /**
     * Joins names with single spaces. For example, ["A", "B"] gives "A B". An empty list gives "".
     */
    private String getPasName(List<Passenger2Po> pasList) {
        StringBuilder name = new StringBuilder();
        Passenger2Po po;
        for (int i = 0; i < pasList.size(); i++) {
            po = pasList.get(i);
            if (i == 0) {
                name.append(po.getPassengerName());
            } else {
                name.append(" " + po.getPassengerName());
            }
        }

        return name.toString();
    }


    private void showDetali() {
        // Shows the fare breakdown from the stored order, passing null for the two unused fields.
        // The dialog's pay action reuses goPay.
        if (mOrderQueryPo != null) {
            SafeInfoDetailDialog dialog = new SafeInfoDetailDialog(this);
            dialog.setData(mOrderQueryPo.getFullTicketPrice(), mOrderQueryPo.getFullTicketTotalNum(), mOrderQueryPo.getHalfTicketPrice(), mOrderQueryPo.getHalfTicketTotalNum(), null, null, mOrderQueryPo.getOrderAmount());
            dialog.setSafeInfoDetailCallBack(new SafeInfoDetailDialog.SafeInfoDetailCallBack() {
                @Override
                public void pay() {
                    goPay();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void OrderRefundPrecheckResult(OrderRefundPrecheckPo po) {
        // On a non-null result, stores the order code under "orderCode", then opens the refund
        // screen with both the precheck result and the stored order.
        if (po != null) {
            savePerference("orderCode", orderCode);
            Intent intent = new Intent(this, OrderRefundDetailActivity.class);
            intent.putExtra("OrderRefundPrecheckPo", po);
            intent.putExtra("OrderQueryPo", mOrderQueryPo);
            startActivity(intent);
        }
    }

}
