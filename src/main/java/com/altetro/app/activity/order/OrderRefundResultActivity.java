/*
 * Shows the outcome of a submitted refund, using two Intent extras. The confirmation object gives
 * the ticket price, the fee and the refund amount, and the order object gives the route and bus
 * number. The toolbar back arrow and the hardware back key both go through back(). back() returns
 * to MainActivity with a "refund" flag and clears the activities above it, so this screen does not
 * lead back to the refund detail screen.
 */
package com.altetro.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.MainActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.model.OrderConfirmationRefundPo;
import com.altetro.app.model.OrderQueryPo;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.StartToEndView;
import com.altetro.app.widget.Toolbar;

public class OrderRefundResultActivity extends BaseActivity {
    @BindView(R.id.activity_order_Refund_result_detail_stev)
    StartToEndView activity_order_Refund_result_detail_stev;
    @BindView(R.id.activity_order_detail_refund_result_start_tv)
    TextView activity_order_detail_refund_result_start_tv;
    @BindView(R.id.activity_order_detail_refund_result_amount_ticket)
    TextView activity_order_detail_refund_result_amount_ticket;
    @BindView(R.id.activity_order_detail_refund_result_factorge_ticket)
    TextView activity_order_detail_refund_result_factorge_ticket;
    @BindView(R.id.activity_order_detail_refund_result_all_amount)
    TextView activity_order_detail_refund_result_all_amount;
    @BindView(R.id.tx_order_refund_result)
    TextView tx_order_refund_result;
    @BindView(R.id.activity_order_detail_refund_result_end_tv)
    TextView activity_order_detail_refund_result_end_tv;
    @BindView(R.id.activity_order_detail_refund_result_car_tv)
    TextView activity_order_detail_refund_result_car_tv;
    private OrderQueryPo mOrderQueryPo;
    private OrderConfirmationRefundPo po;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_result);
        ButterKnife.bind(this, this);
        init();
    }

    /**
     * Runs after the views are bound in onCreate, since each step writes to bound views.
     */
    private void init() {
        initToolBar();
        initView();
        getData();
    }

    private void initView() {
        tx_order_refund_result.setText("已申请退票");

    }

    private void getData() {
        // Both extras are read under the keys that the refund detail screen uses when it starts
        // this activity.
        po = getIntent().getParcelableExtra("OrderConfirmationRefundPo");
        mOrderQueryPo = getIntent().getParcelableExtra("OrderQueryPo");
        // Each extra is checked on its own, so either block can be shown without the other.
        if (po != null) {
            activity_order_detail_refund_result_amount_ticket.setText("¥" + po.getOrderAmount());
            activity_order_detail_refund_result_factorge_ticket.setText("¥" + po.getChargeFee());
            activity_order_detail_refund_result_all_amount.setText("¥" + po.getRefundAmount());
        }
        if (mOrderQueryPo != null) {
            activity_order_Refund_result_detail_stev.setText(mOrderQueryPo.getStartStation(), mOrderQueryPo.getFlightDate(), mOrderQueryPo.getWeekDay(), mOrderQueryPo.getFlightTime(), mOrderQueryPo.getEndStation());
            activity_order_Refund_result_detail_stev.setPhoto(true);
            // The start city text is fixed, and the end city comes from the order's arrive city.
            activity_order_detail_refund_result_start_tv.setText("上海");
            activity_order_detail_refund_result_end_tv.setText(mOrderQueryPo.getArriveCity());
            // The bus number is shown as returned by the getter, with a suffix character added.
            activity_order_detail_refund_result_car_tv.setText(mOrderQueryPo.getBusNo() + "次");
        }
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        if (StringUtil.isNotBlank(getPerference("orderCode")))
            toolbar.setTitle(getPerference("orderCode"), MyColor.getColor_WHITE(this), 17.0F);
        else
            toolbar.setTitle("我的订单", MyColor.getColor_WHITE(this), 17.0F);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first starts MainActivity and finishes this activity through back(), then
        // still passes the event on to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // The "refund" extra tells MainActivity it was reached from a completed refund; what it
        // does with the extra is decided there.
        Intent intent = new Intent(myActivity, MainActivity.class);
        intent.putExtra("refund", true);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, every activity
        // above it is removed, including the refund detail screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishes this activity so it does not stay in the back stack behind MainActivity.
        finish();
    }
}
