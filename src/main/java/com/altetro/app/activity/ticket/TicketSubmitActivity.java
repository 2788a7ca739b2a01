/*
 * Shows a submitted ticket order that is waiting for payment and lets the user pay for it.
 * onCreate inflates the layout, binds the annotated views, builds the toolbar, which starts a
 * 30-minute countdown, and then fills the order, trip, passenger, phone and total sections from
 * intent extras stored in the DATA fields. Clicks on the price detail link, the pay button and the
 * passenger row are all routed through onClick. Paying, whether from the button or from the detail
 * dialog, sends the order code to a PayPresenter created on first use. When the countdown ends,
 * paying is disabled and an open dialog is dismissed, and onDestroy cancels the timer.
 */
package com.altetro.app.activity.ticket;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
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
import com.altetro.app.model.PassengerPo;
import com.altetro.app.model.TicketInfoPo;
import com.altetro.app.model.TicketTimePo;
import com.altetro.app.presenter.PayPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.TicketUtil;
import com.altetro.app.widget.SafeInfoDetailDialog;
import com.altetro.app.widget.StartToEndView;
import com.altetro.app.widget.Toolbar;

import java.util.List;

public class TicketSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The views below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.activity_ticket_submit_order_num_tv)
    TextView order_num_TV;
    @BindView(R.id.activity_ticket_submit_order_time_tv)
    TextView order_time_TV;

    @BindView(R.id.activity_ticket_submit_state_tv)
    TextView state_TV;
    @BindView(R.id.activity_ticket_submit_start_tv)
    TextView start_TV;
    @BindView(R.id.activity_ticket_submit_stev)
    StartToEndView mStartToEndView;
    @BindView(R.id.activity_ticket_submit_end_tv)
    TextView end_TV;
    @BindView(R.id.activity_ticket_submit_way_tv)
    TextView way_TV;
    @BindView(R.id.activity_ticket_submit_car_tv)
    TextView car_TV;
    @BindView(R.id.activity_ticket_submit_num_tv)
    TextView num_TV;

    @BindView(R.id.activity_ticket_submit_people_btn_ll)
    LinearLayout people_btn_LL;
    @BindView(R.id.activity_ticket_submit_people_name_tv)
    TextView people_name_TV;
    @BindView(R.id.activity_ticket_submit_people_all_ll)
    LinearLayout people_all_LL;
    @BindView(R.id.activity_ticket_submit_people_detail_ll)
    LinearLayout people_detail_LL;

    @BindView(R.id.activity_ticket_submit_phone_tv)
    TextView phone_TV;

    @BindView(R.id.activity_ticket_submit_total_price_tv)
    TextView total_price_TV;
    @BindView(R.id.activity_ticket_submit_total_safe_tv)
    TextView total_safe_TV;

    @BindView(R.id.activity_ticket_submit_detail_tv)
    TextView detail_TV;
    @BindView(R.id.activity_ticket_submit_pay_btn)
    Button pay_BTN;

    /**
     * Right-side toolbar views captured in initBar. The countdown writes minutes into toolbarText
     * and seconds into toolbarText2, and hides all three when it finishes.
     */
    private ImageView toolbarImage;
    private TextView toolbarText;
    private TextView toolbarText2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_submit);
        // bind must follow setContentView so the ids exist, and must come before init, which uses
        // the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // initBar starts the countdown before initView reads the extras. onFinish only touches
        // views that are already bound at that point.
        initBar();
        initView();
    }

    // 30-minute payment countdown shown in the toolbar
    private void time() {
        // 30 * 60 * 1000 = 1,800,000 ms in total, ticking every 1000 ms. It is started once, from
        // initBar, and cancelled in onDestroy.
        timer = new CountDownTimer(30 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // For example, a millisUntilFinished of 1,799,000 gives second 1799, minute 29 and
                // s 59, shown as 29分 and 59".
                long second = millisUntilFinished / 1000;
                long minute = second / 60;
                long s = second - minute * 60;
                toolbarText.setText(minute + "分");
                toolbarText2.setText(s + "\"");
            }

            // Disables paying once time runs out. The dialog is dismissed because its pay callback
            // would otherwise still reach goPay.
            @Override
            public void onFinish() {
                toolbarImage.setVisibility(View.GONE);
                toolbarText.setVisibility(View.GONE);
                toolbarText2.setVisibility(View.GONE);

                pay_BTN.setEnabled(false);
                pay_BTN.setBackgroundResource(R.drawable.btn_ticket_submit_bg_whole_gray);
                detail_TV.setEnabled(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }.start();
    }

    /**
     * Assigned in time(). onDestroy relies on it being set, which holds once onCreate has reached
     * initBar.
     */
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        timer.cancel();
    }

    private void initBar() {
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle("购票信息", MyColor.getColor_WHITE(this), 17);
        toolbar.setBlueBg(MyColor.getCOLOR_00BCD4(this));
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbarImage = toolbar.getRightImageView();
        toolbarImage.setImageResource(R.mipmap.icon_time);
        toolbarText = toolbar.getRightTextView();
        toolbarText.setTextSize(16);
        toolbarText2 = toolbar.getRightTextView1();

        time();
    }

    private void initView() {
        // orderInfo must run first, because it reads the intent extras into the DATA fields that
        // every later section uses.
        orderInfo();
        carInfo();
        passengerInfo();
        phoneInfo();
        totalInfo();
    }

    private void orderInfo() {
        // A missing extra leaves its field null, or actionLimit false. The later sections check po
        // and the strings before using them.
        if (getIntent() != null) {
            orderCode = getIntent().getStringExtra("orderCode");
            orderTime = getIntent().getStringExtra("orderTime");
            // The two models arrive as Serializable extras and the passenger list as a Parcelable
            // list, so these key names must match the ones the calling activity puts.
            po = (TicketInfoPo) getIntent().getSerializableExtra("TicketInfoPo");
            ticketTimePo = (TicketTimePo) getIntent().getSerializableExtra("TicketTimePo");
            pasList = getIntent().getParcelableArrayListExtra("PasList");
            phone = getIntent().getStringExtra("phone");
            total = getIntent().getStringExtra("total");
            fullNum = getIntent().getStringExtra("fullNum");
            halfNum = getIntent().getStringExtra("halfNum");
            actionLimit = getIntent().getBooleanExtra("actionLimit", false);
        }
        order_num_TV.setText(orderCode);
        order_time_TV.setText(orderTime);
    }

    private void carInfo() {
        way_TV.setText("单程");

        if (po != null) {
            start_TV.setText(po.getStartStation());
            end_TV.setText(po.getEndStation());
            car_TV.setText(po.getCarId() + "次");
        }

        // The route view needs both models: the weekday comes from ticketTimePo and the other
        // values from po.
        if (po != null && ticketTimePo != null) {
            mStartToEndView.setText(
                    po.getStartStation()
                    , po.getBeginDate()
                    , ticketTimePo.getDayOfWeek()
                    , po.getBeginTime()
                    , po.getEndStation());
        }
    }

    /**
     * Joins the passenger names with single spaces, so names A, B and C give "A B C", and an empty
     * list gives an empty string.
     */
    private String getPasName(List<PassengerPo> pasList) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < pasList.size(); i++) {
            PassengerPo po = pasList.get(i);
            if (i == 0) {
                name.append(po.getName());
            } else {
                name.append(" " + po.getName());
            }
        }
        return name.toString();
    }

    private void passengerInfo() {
        // The summary name is set only for a non-empty list; otherwise the layout's own text
        // stays.
        if (pasList != null && pasList.size() > 0) {
            people_name_TV.setText(getPasName(pasList));
        }
        // The detail rows are built up front but shown only after the passenger row is tapped,
        // which swaps people_all_LL for people_detail_LL.
        addPasDetail();
        people_btn_LL.setOnClickListener(this);
    }

    private void phoneInfo() {
        // A blank phone extra shows an empty string instead of the raw value.
        if (StringUtil.isNotBlank(phone)) {
            phone_TV.setText(phone);
        } else {
            phone_TV.setText("");
        }
    }

    private void totalInfo() {
        if (StringUtil.isNotBlank(total)) {
            total_price_TV.setText(total);
        } else {
            total_price_TV.setText("");
        }

        // With actionLimit set, the safe-price line and the detail link are hidden and the link
        // gets no listener, so the detail dialog cannot open. Otherwise the safe-price text is
        // built from the full and half prices.
        if (actionLimit) {
            if (po != null) {
                total_safe_TV.setVisibility(View.GONE);
            }
            detail_TV.setVisibility(View.GONE);
        } else {
            if (po != null) {
                total_safe_TV.setVisibility(View.VISIBLE);
                total_safe_TV.setText(TicketUtil.showTicketPriceDetail(po.getFullPrice(), po.getHalfPrice()));
            }
            detail_TV.setOnClickListener(this);
        }

        pay_BTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click is dropped when isClickable returns false or checkNetWork fails for
        // myActivity.
        if (!isClickable() || !checkNetWork(myActivity)) {
            return;
        }

        switch (view.getId()) {
            case R.id.activity_ticket_submit_detail_tv:
                showDetali();
                break;
            case R.id.activity_ticket_submit_pay_btn:
                goPay();
                break;
            case R.id.activity_ticket_submit_people_btn_ll:
                showPasDetail(true);
                break;
        }
    }

    private void goPay() {
        // The presenter is created on the first payment and reused afterwards, whether payment
        // starts from the button or from the dialog callback.
        if (payPresenter == null) {
            payPresenter = new PayPresenter();
        }
        payPresenter.pay(orderCode);
    }

    private SafeInfoDetailDialog dialog;

    private void showDetali() {
        // The dialog opens only when po is set and fullNum, halfNum and total are all non-blank;
        // otherwise the click does nothing.
        if (po != null && StringUtil.isNotBlank(fullNum) && StringUtil.isNotBlank(halfNum) && StringUtil.isNotBlank(total)) {
            // The dialog and its data are built once, and later opens reuse the same content,
            // since these fields are not changed after orderInfo.
            if (dialog == null) {
                dialog = new SafeInfoDetailDialog(this);
                // The "¥3" price is a fixed literal; the copies follow the passenger count.
                dialog.setData(po.getFullPrice(), fullNum, po.getHalfPrice(), halfNum, "¥3", "x " + pasList.size() + "份", total);
                dialog.setSafeInfoDetailCallBack(new SafeInfoDetailDialog.SafeInfoDetailCallBack() {
                    @Override
                    public void pay() {
                        goPay();
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * Passing true shows the per-passenger rows and hides the summary. Passing false, which a
     * row's back link does, restores the summary.
     */
    private void showPasDetail(boolean show) {
        if (show) {
            people_all_LL.setVisibility(View.GONE);
            people_detail_LL.setVisibility(View.VISIBLE);
        } else {
            people_all_LL.setVisibility(View.VISIBLE);
            people_detail_LL.setVisibility(View.GONE);
        }
    }

    private void addPasDetail() {
        // Only the first row gets the back link. AllOrHalf "0" maps to type 3, the full-ticket
        // label, and "1" maps to type 2, the half-ticket label. Any other value adds no row.
        if (pasList != null && pasList.size() > 0) {
            for (int i = 0; i < pasList.size(); i++) {
                boolean flag;
                if (i == 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                PassengerPo po = pasList.get(i);
                if ("0".equals(po.getAllOrHalf())) {
                    people_detail_LL.addView(passengerDetail(pasList.get(i), flag, 3));
                } else if ("1".equals(po.getAllOrHalf())) {
                    people_detail_LL.addView(passengerDetail(pasList.get(i), flag, 2));
                }
            }
        }
    }

    private View passengerDetail(PassengerPo po, boolean back, int type) {
        // Inflated with a null parent, so the item root's layout attributes are not applied
        // relative to people_detail_LL.
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_submit_passenger, null);

        TextView name_TV = view.findViewById(R.id.item_ticket_submit_passenger_name_tv);

        TextView type_TV = view.findViewById(R.id.item_ticket_submit_passenger_type_tv);
        LinearLayout back_LL = view.findViewById(R.id.item_ticket_submit_passenger_back_ll);
        TextView id_TV = view.findViewById(R.id.item_ticket_submit_passenger_id_tv);
        TextView id_name_TV = view.findViewById(R.id.item_ticket_submit_passenger_id_name_tv);
        TextView phone_TV = view.findViewById(R.id.item_ticket_submit_passenger_phone_tv);

        if (po != null) {
            name_TV.setText(po.getName());
            id_name_TV.setText("证件号码：");
            id_TV.setText(po.getCardNo());
            phone_TV.setText(po.getPhoneNo());
        }

        if (back) {
            back_LL.setVisibility(View.VISIBLE);
            back_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPasDetail(false);
                }
            });
        } else {
            back_LL.setVisibility(View.GONE);
        }

        // Type 1 labels the row as the ticket collector, type 2 as a half ticket and type 3 as a
        // full ticket. Any other value clears the label and keeps its space as INVISIBLE.
        // addPasDetail passes only 2 and 3.
        switch (type) {
            case 1:
                type_TV.setText("取票人");
                type_TV.setVisibility(View.VISIBLE);
                break;
            case 2:
                type_TV.setText("半票");
                type_TV.setVisibility(View.VISIBLE);
                break;
            case 3:
                type_TV.setText("全票");
                type_TV.setVisibility(View.VISIBLE);
                break;
            default:
                type_TV.setText("");
                type_TV.setVisibility(View.INVISIBLE);
                break;
        }

        return view;
    }

    //DATA
    private String orderCode;
    private String orderTime;
    /**
     * When po is null, the station, train and route texts keep their layout defaults and the
     * safe-price line is not filled.
     */
    private TicketInfoPo po;
    private TicketTimePo ticketTimePo;
    private List<PassengerPo> pasList;
    private String phone;
    private String total;
    private String fullNum;
    private String halfNum;
    /**
     * In totalInfo, this flag decides whether the safe-price line and the detail dialog are
     * offered. It defaults to false when the extra is absent.
     */
    private boolean actionLimit;

    //OTHER
    private PayPresenter payPresenter;
}
