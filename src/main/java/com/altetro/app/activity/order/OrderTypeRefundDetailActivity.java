/*
 * Shows the outcome and fare details of a ticket refund for one order. onCreate inflates the
 * layout, binds the views and creates an OrderPresenter with this activity as its view, then calls
 * init. init reads the "orderCode" intent extra, titles the toolbar with it and, if the extra
 * exists, asks the presenter to query that order for the stored "UserName" preference. The answer
 * is taken through OrderQueryResult, the OrderContract.OrderQueryView callback, which fills the
 * status line, route, bus number, schedule view and three money amounts.
 */
package com.altetro.app.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.contract.order.OrderContract;
import com.altetro.app.model.OrderQueryPo;
import com.altetro.app.presenter.order.OrderPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.StartToEndView;
import com.altetro.app.widget.Toolbar;

/**
 * 退票结果详情
 */
public class OrderTypeRefundDetailActivity extends BaseActivity implements OrderContract.OrderQueryView {

    @BindView(R.id.tx_ordertype_refund_result)
    TextView tx_ordertype_refund_result;


    @BindView(R.id.activity_ordertype_detail_refund_start_tv)
    TextView activity_ordertype_detail_refund_start_tv;

    @BindView(R.id.activity_ordertype_detail_refund_result_end_tv)
    TextView activity_ordertype_detail_refund_result_end_tv;

    @BindView(R.id.activity_ordertype_detail_refund_result_car_tv)
    TextView activity_ordertype_detail_refund_result_car_tv;

    @BindView(R.id.activity_ordertype_Refund_result_detail_stev)
    StartToEndView activity_ordertype_Refund_result_detail_stev;

    @BindView(R.id.activity_ordertype_detail_refund_result_amount_ticket)
    TextView activity_ordertype_detail_refund_result_amount_ticket;

    @BindView(R.id.activity_ordertype_detail_refund_result_factorge_ticket)
    TextView activity_ordertype_detail_refund_result_factorge_ticket;

    @BindView(R.id.activity_ordertype_detail_refund_result_all_amount)
    TextView activity_ordertype_detail_refund_result_all_amount;

    private String orderCode;
    private OrderPresenter mOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type_refund_detail);
        // Must follow setContentView, because binding finds the annotated ids in the content just
        // set. OrderQueryResult later writes to these fields.
        ButterKnife.bind(this,this);
        // Passes this activity as the OrderQueryView so the presenter can report results to
        // OrderQueryResult.
        mOrderPresenter = new OrderPresenter(this);
        // Runs after the presenter exists, because getData calls it.
        init();
    }

    private void init(){
        // the toolbar title depends on the order code
        orderCode = getIntent().getStringExtra("orderCode");
        // Runs after orderCode is read so the title can use it.
        initToolBar();
        initView();
        getData();
    }

    private void getData(){
        orderCode = getIntent().getStringExtra("orderCode");
        // When the extra is absent, both the progress dialog and the query are skipped, and the
        // screen keeps its layout defaults.
        if (orderCode != null){
            showProgressDialog();
            // The user name comes from the preference key "UserName". The result is not returned
            // here but delivered through OrderQueryResult.
            mOrderPresenter.OrderQuery(getPerference("UserName"), orderCode);
        }
    }

    private void initView(){

    }

    /**
     * 初始化顶部view
     */
    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        // The order code becomes the white, size-17 title. When StringUtil.isNotBlank rejects it,
        // the fixed title "我的订单" (My orders) is used instead.
        if(StringUtil.isNotBlank(orderCode)){
            toolbar.setTitle(orderCode, MyColor.getColor_WHITE(this), 17);
        }else {
            toolbar.setTitle("我的订单", MyColor.getColor_WHITE(this), 17);
        }
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);

        // The back control only finishes this activity, returning to the screen that started it.
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OrderQueryResult(OrderQueryPo po) {
        // A null result leaves the screen unchanged.
        if (po != null) {
            // Status "09" shows refund success and "11" shows refund failure. Any other status
            // keeps the layout's text for the result line, but all the fields below are still
            // filled.
            if (po.getOrderStatus().equals("09")) {
                tx_ordertype_refund_result.setText("退票成功");
            } else if (po.getOrderStatus().equals("11")) {
                tx_ordertype_refund_result.setText("退票失败");
            }
            // The departure city is the fixed literal "上海", not a value from po.
            activity_ordertype_detail_refund_start_tv.setText("上海");
            activity_ordertype_detail_refund_result_end_tv.setText(po.getArriveCity());
            // Appends "次" to the bus number, so "K12" is shown as "K12次".
            activity_ordertype_detail_refund_result_car_tv.setText(po.getBusNo() + "次");
            // The schedule view takes start station, date, weekday, time and end station, in that
            // order.
            activity_ordertype_Refund_result_detail_stev.setText(po.getStartStation(), po.getFlightDate(), po.getWeekDay(),
                    po.getFlightTime(), po.getEndStation());
            activity_ordertype_Refund_result_detail_stev.setPhoto(true);
            // The order amount, getRefTicketFee and getRefundAmount are each shown as "¥" plus the
            // value's plain string form, with no formatting. For example, 30.5 is shown as
            // "¥30.5".
            activity_ordertype_detail_refund_result_amount_ticket.setText("¥" + po.getOrderAmount());
            activity_ordertype_detail_refund_result_factorge_ticket.setText("¥" + po.getRefTicketFee());
            activity_ordertype_detail_refund_result_all_amount.setText("¥" + po.getRefundAmount());
        }
    }
}
