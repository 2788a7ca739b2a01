/*
 * Shows a refund preview for a bus ticket order and lets the user confirm the refund. Data comes
 * from two Intent extras: the precheck object supplies the ticket, fee and refund amounts and the
 * remaining refund window. The order object supplies the route and the order code used for the
 * presenter calls. A CountDownTimer shows the time left once a second, and when it runs out it
 * hides the confirm button. Button clicks go through onClick. The presenter's confirmation result
 * arrives in OrderConfirmationRefundResult, which opens OrderRefundResultActivity with both
 * objects.
 */
package com.altetro.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.order.OrderContract;
import com.altetro.app.model.OrderConfirmationRefundPo;
import com.altetro.app.model.OrderQueryPo;
import com.altetro.app.model.OrderRefundPrecheckPo;
import com.altetro.app.presenter.order.OrderPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.StartToEndView;
import com.altetro.app.widget.Toolbar;


public class OrderRefundDetailActivity extends BaseActivity implements View.OnClickListener, OrderContract.OrderConfirmationRefundView {
    @BindView(R.id.activity_order_Refund_detail_stev)
    StartToEndView mStartToEndView;
    @BindView(R.id.activity_order_detail_refund_start_tv)
    TextView order_detail_refund_start_tv;
    @BindView(R.id.order_detail_refund_notice_ll)
    LinearLayout order_detail_refund_notice_ll;
    @BindView(R.id.activity_order_detail_refund_car_tv)
    TextView order_detail_refund_car_tv;
    @BindView(R.id.activity_order_detail_refund_amount_ticket)
    TextView order_detail_refund_amount_ticket;
    @BindView(R.id.activity_order_detail_refund_all_amount)
    TextView order_detail_refund_all_amount;
    @BindView(R.id.activity_order_detail_refund_factorge_ticket)
    TextView order_detail_refund_factorge_ticket;
    @BindView(R.id.tx_order_refund_commit)
    TextView tx_order_refund_commit;
    @BindView(R.id.activity_order_detail_refund_end_tv)
    TextView order_detail_refund_end_tv;
    @BindView(R.id.tx_order_refund_counttime)
    TextView tx_order_refund_counttime;

    /**
     * Printf-style pattern with four %02d slots filled by onTick with days, hours, minutes and
     * seconds; it must be set before the timer's first tick.
     */
    private String format;
    private OrderRefundPrecheckPo po;
    private OrderQueryPo mOrderQueryPo;

    @BindView(R.id.activity_btn_confirm)
    Button activity_btn_confirm;

    @BindView(R.id.ll_btn_confirm)
    LinearLayout ll_btn_confirm;

    @BindView(R.id.activity_img_agree)
    ImageView activity_img_agree;

    /**
     * Starts true, so confirm works until the agree image is tapped; each tap flips it and swaps
     * the icon.
     */
    private boolean flag = true;
    /**
     * Null when no countdown is running; cancelTimer resets it so the next startTimer builds a
     * fresh timer.
     */
    public MyCountDownTimer mc;
    public OrderPresenter mOrderPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_detail);
        // Views must be bound and the presenter created before init(), because getData() writes to
        // views and calls the presenter.
        ButterKnife.bind(this, this);
        mOrderPresenter = new OrderPresenter(this);
        init();


    }

    /**
     * initView runs before getData so that format is set before getData can start the timer whose
     * ticks use it.
     */
    private void init() {
        initView();
        initToolBar();
        initClickListener();
        getData();
    }

    private void initView() {
        // The time left is split into days, hours, minutes and seconds.
        format = "距离退票截止还有%02d天%02d时%02d分%02d秒";
    }

    private void initClickListener() {
        order_detail_refund_notice_ll.setOnClickListener(this);
        activity_btn_confirm.setOnClickListener(this);
        activity_img_agree.setOnClickListener(this);
    }

    private void getData() {

        // Each extra is null-checked separately, so a missing precheck object leaves the amount
        // fields and countdown untouched but still shows the route.
        po = getIntent().getParcelableExtra("OrderRefundPrecheckPo");
        if (po != null) {
            // The amounts are concatenated as returned by the getters after a "¥" prefix, with no
            // number formatting applied here.
            order_detail_refund_amount_ticket.setText("¥" + po.getOrderAmount());
            order_detail_refund_factorge_ticket.setText("¥" + po.getChargeFee());
            order_detail_refund_all_amount.setText("¥" + po.getRefundAmount());
            // The value is passed to CountDownTimer as millisInFuture, so it counts as
            // milliseconds remaining; 0 means no countdown and the status texts stay as laid out.
            if (po.getPayEffectiveTime() != 0)
                getTimeDuring(po.getPayEffectiveTime());

        }

        mOrderQueryPo = getIntent().getParcelableExtra("OrderQueryPo");
        if (mOrderQueryPo != null) {
            mStartToEndView.setText(mOrderQueryPo.getStartStation(), mOrderQueryPo.getFlightDate(), mOrderQueryPo.getWeekDay(), mOrderQueryPo.getFlightTime(), mOrderQueryPo.getEndStation());
            mStartToEndView.setPhoto(true);
            order_detail_refund_car_tv.setText(mOrderQueryPo.getBusNo() + "次");
            // The start city text is fixed, while the end city comes from the order.
            order_detail_refund_start_tv.setText("上海");
            order_detail_refund_end_tv.setText(mOrderQueryPo.getArriveCity());
            showProgressDialog();

            // Asks the presenter for a refund precheck with the stored user name and this order's
            // code, after showing a progress dialog.
            mOrderPresenter.OrderRefundPrecheck(getPerference("UserName"), mOrderQueryPo.getOrderCode());
        }


    }


    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        // Uses the stored order code as the title when it is not blank, otherwise a fixed title.
        if (StringUtil.isNotBlank(getPerference("orderCode")))
            toolbar.setTitle(getPerference("orderCode"), MyColor.getColor_WHITE(this), 17.0F);
        else
            toolbar.setTitle("我的订单", MyColor.getColor_WHITE(this), 17.0F);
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
    public void onClick(View v) {
        // Clicks are ignored when isClickable() or checkNetWork() returns false; this applies to
        // all three clickable views.
        if (!isClickable())
            return;
        if (!checkNetWork(myActivity))
            return;
        switch (v.getId()) {
            case R.id.order_detail_refund_notice_ll:
                Intent intent = new Intent(this, RefundNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_btn_confirm:
                // The confirm request is only sent when flag is true and the precheck object
                // exists; with flag false the user gets a dialog asking them to agree to the
                // refund terms.
                if (flag) {
                    if (po != null) {
                        showProgressDialog();

                        mOrderPresenter.OrderConfirmationRefund(getPerference("UserName"), mOrderQueryPo.getOrderCode());
                    }
                } else {
                    showAlertDialog(this, "请阅读并同意退票须知条款");
                }
                break;
            case R.id.activity_img_agree:
                // The icon set here shows the state after the flip on the next line: true switches
                // to the plain checkbox and false becomes true with the selected one.
                if (flag) {
                    activity_img_agree.setImageResource(R.mipmap.checkbox);
                } else
                    activity_img_agree.setImageResource(R.mipmap.checkbox_selected);
                flag = !flag;

                break;
            default:
                break;

        }
    }

    @Override
    public void OrderConfirmationRefundResult(OrderConfirmationRefundPo po) {
        // A null result starts no screen; otherwise the confirmation and the original order are
        // passed to the result screen under the extra keys it reads.
        if (po != null) {
            Intent intent = new Intent(this, OrderRefundResultActivity.class);
            intent.putExtra("OrderConfirmationRefundPo", po);
            intent.putExtra("OrderQueryPo", mOrderQueryPo);
            startActivity(intent);
        }
    }


    private void getTimeDuring(long timefromServer) {
        startTimer(timefromServer, 1000);
    }

    private void startTimer(long TIME, long INTERVAL) {
        // An existing timer is reused rather than replaced, so calling this again restarts the
        // same timer with its original duration.
        if (mc == null) {
            mc = new MyCountDownTimer(TIME, INTERVAL);
        }
        mc.start();
    }

    private void cancelTimer() {
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no more ticks or finish callbacks reach this destroyed activity's
        // views.
        cancelTimer();
    }

    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    从开始调用start()到倒计时完成并onFinish()方法被调用的毫秒数.
         * @param countDownInterval 接收onTick(long)回调的间隔时间(毫秒)
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        //计时过程中显示
        @Override
        public void onTick(long l) {
            tx_order_refund_commit.setText("待提交");
            // Worked example: l = 90061000 gives 90061000/86400000 = 1 day, 90061000/3600000 = 25,
            // and 25 % 24 = 1 hour, 1501 % 60 = 1 minute, 90061 % 60 = 1 second.
            tx_order_refund_counttime.setText(String.format(format, l / 86400000, l / 3600000 % 24, l / 60000 % 60, l / 1000 % 60));

            if (OrderRefundDetailActivity.this == null) {
                cancel();
            }
        }

        //计时完成后执行
        @Override
        public void onFinish() {
            tx_order_refund_commit.setText("退票已超时");
            tx_order_refund_counttime.setText("此班次已发车，不可退票");
            // Hiding the confirm row stops a refund from being submitted after the deadline.
            if (ll_btn_confirm.getVisibility() != View.GONE) {
                ll_btn_confirm.setVisibility(View.GONE);
            }
            // Drops the finished timer so mc no longer refers to it.
            cancelTimer();
        }

    }

}
