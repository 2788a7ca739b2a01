/*
 * Runs the ticket booking screen: it reads the trip, its time slot and an optional
 * package-activity rule from the launching intent, then shows the trip, the fare rows, the
 * passenger list, the insurance choice, the pickup address and a running total. Passengers come
 * back from AddPassengerActivity through onActivityResult; each one is appended to mPasList and
 * shown as a swipeable row. showInfo then refreshes the pickup person and recomputes the total,
 * using total() or totalAction() depending on actionLimit. goPay checks the login, joins the
 * passenger fields into one JSON request and submits it through OrderSubmitPresenter. The
 * presenter's submitOrderAction callback leads to goNext, which forwards all of this state to
 * TicketSubmitActivity.
 */
package com.altetro.app.activity.ticket;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.R;
import com.altetro.app.activity.RegisterAndLoginActivity;
import com.altetro.app.activity.passenger.AddPassengerActivity;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.OrderSubmitContract;
import com.altetro.app.model.ActionRulePo;
import com.altetro.app.model.PassengerPo;
import com.altetro.app.model.TicketInfoPo;
import com.altetro.app.model.TicketTimePo;
import com.altetro.app.presenter.OrderSubmitPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.TicketUtil;
import com.altetro.app.util.Util;
import com.altetro.app.widget.FlowLayout;
import com.altetro.app.widget.MaterialDialog;
import com.altetro.app.widget.NumKeyboardDialog;
import com.altetro.app.widget.SafeInfoDetailDialog;
import com.altetro.app.widget.SafeInfoHintsDialog;
import com.altetro.app.widget.SwipeLayout;
import com.altetro.app.widget.Toolbar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 购票信息：订单详情
 */
public class TicketInfoActivity extends BaseActivity implements View.OnClickListener,
        OrderSubmitContract.OrderSubmitView {

    public static final int RESULT_CODE = 200;
    /**
     * Request code for AddPassengerActivity; onActivityResult accepts a result only when this code
     * comes back together with result code 999.
     */
    private final int REQUEST_CODE = 100;

    @BindView(R.id.activity_ticket_info_sv)
    ScrollView sv;

    // 行程信息
    @BindView(R.id.activity_ticket_info_start_time_tv)
    TextView start_time_TV;
    @BindView(R.id.activity_ticket_info_start_place_tv)
    TextView start_place_TV;
    @BindView(R.id.activity_ticket_info_end_place_tv)
    TextView end_place_TV;
    @BindView(R.id.activity_ticket_info_train_number_tv)
    TextView train_number_TV;
    @BindView(R.id.activity_ticket_info_all_ticket_price_tv)
    TextView all_ticket_price_TV;
    @BindView(R.id.activity_ticket_info_half_ticket_price_tv)
    TextView half_ticket_price_TV;

    @BindView(R.id.activity_ticket_info_all_ticket_ll)
    LinearLayout all_ticket_LL;
    @BindView(R.id.activity_ticket_info_half_ticket_ll)
    LinearLayout half_ticket_LL;

    // 乘车人信息
    @BindView(R.id.activity_ticket_info_add_passenger_ll)
    LinearLayout passenger_LL;
    @BindView(R.id.activity_ticket_info_add_all_passenger_btn)
    Button add_all_passenger_BTN;
    @BindView(R.id.activity_ticket_info_add_half_passenger_btn)
    Button add_half_passenger_BTN;
    @BindView(R.id.activity_ticket_info_add_half_passenger_msg_tv)
    TextView add_half_passenger_msg_TV;

    // 活动
    @BindView(R.id.activity_ticket_info_action_select_ll)
    LinearLayout action_select_LL;
    @BindView(R.id.activity_ticket_info_action_select_tv)
    TextView action_select_TV;

    // 安心
    @BindView(R.id.activity_ticket_info_safe_price_tv)
    TextView safe_price_TV;
    @BindView(R.id.activity_ticket_info_safe_rl)
    RelativeLayout safe_RL;
    @BindView(R.id.activity_ticket_info_safe_iv)
    ImageView safe_IV;
    @BindView(R.id.activity_ticket_info_not_safe_ll)
    LinearLayout not_safe_LL;
    @BindView(R.id.activity_ticket_info_not_safe_iv)
    ImageView not_safe_IV;
    @BindView(R.id.activity_ticket_info_action_select_iv)
    ImageView action_select_IV;
    /**
     * 行程-取票地址
     */
    @BindView(R.id.activity_ticket_info_address_tv)
    TextView address_TV;

    // 取票人信息
    @BindView(R.id.activity_ticket_info_ticket_people_ll)
    LinearLayout ticket_people_LL;
    @BindView(R.id.activity_ticket_info_tickets_people_fl)
    FlowLayout flowLayout;
    @BindView(R.id.activity_ticket_info_ticket_phone_ll)
    LinearLayout ticket_phone_LL;
    @BindView(R.id.activity_ticket_info_ticket_phone_et)
    EditText ticket_phone_ET;
    @BindView(R.id.activity_ticket_info_tickets_people_ll)
    LinearLayout tickets_people_LL;

    // 合计
    @BindView(R.id.activity_ticket_info_total_safe_tv)
    TextView total_safe_TV;
    @BindView(R.id.activity_ticket_info_total_price_tv)
    TextView total_price_TV;
    @BindView(R.id.activity_ticket_info_detail_tv)
    TextView detail_TV;
    @BindView(R.id.activity_ticket_info_next_btn)
    Button next_BTN;


    /**
     * SwipeLayout rows that are currently open. onStartOpen closes and clears every tracked row
     * before another row opens, so opening one row collapses the others.
     */
    private List<SwipeLayout> openList = new ArrayList<>();
    //TicketPeople  List<String> nameList, 选择的list，下标
    private List<View> viewList = new ArrayList<>();

    /**
     * Trip being booked, taken from the intent. It stays null when the extra is absent, and most
     * display methods skip their work in that case.
     */
    private TicketInfoPo po = null;
    private TicketTimePo ticketTimePo;
    /**
     * Passengers in the order they were added. Totals, goPay and goNext all read this list, and
     * its first element decides the pickup person shown by showInfo.
     */
    private List<PassengerPo> mPasList = new ArrayList<>();

    /**
     * fullNum, halfNum and total are rebuilt from scratch by total(). totalAction resets only
     * total, so the counts keep the values from the last total() run.
     */
    private int fullNum = 0;
    private int halfNum = 0;
    private double total = 0;

    /**
     * Phone of the current pickup passenger, set in showInfo. goNext uses it only when the keypad
     * field is blank.
     */
    private String phone = "";

    // 打包活动
    private boolean actionLimit = false;
    /**
     * Activity rule, read only when Protocol.actionId is non-blank. A non-null value makes
     * showActionInfo enable the activity row.
     */
    private ActionRulePo mActionRulePo;
    private int actionNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_info);
        ButterKnife.bind(this);
        init();
    }

    /**
     * getData must run first because every show step reads po or mActionRulePo. showActionInfo
     * runs last, and it turns actionLimit on whenever a rule was supplied.
     */
    private void init() {
        initBar();
        getData();
        showTicketInfo(); // 1.行程信息
        showPassenger(); // 2.乘车人信息
        showSafe(); // 3.安心保险
        showAddress(); // 4.取票地址
        showTotal(); // 5.合计
        showActionInfo(); // 6.活动选择
    }

    /**
     * 初始化顶部标题栏
     */
    private void initBar() {
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle("购票信息", MyColor.getColor_WHITE(this), 17);
        toolbar.setBlueBg(MyColor.getCOLOR_00BCD4(this));
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (getIntent() != null) {
            po = (TicketInfoPo) getIntent().getSerializableExtra("TicketInfoPo");
            ticketTimePo = (TicketTimePo) getIntent().getSerializableExtra("TicketTimePo");

            // Without a global activity id the rule extra is ignored, so mActionRulePo stays null
            // and the activity row stays hidden.
            if (StringUtil.isNotBlank(Protocol.actionId)) {
                mActionRulePo = (ActionRulePo) getIntent().getSerializableExtra("rule");
            }

        }
    }

    /**
     * 1.行程信息
     */
    private void showTicketInfo() {
        if (po != null) {

            // 出发时间
            start_time_TV.setText(po.getBeginDate() + " " + po.getBeginTime() + " 出发");

            // 起始地点
            start_place_TV.setText(po.getStartStation());

            // 结束地点
            end_place_TV.setText(po.getEndStation());

            // 列车车次
            train_number_TV.setText(po.getCarId() + "次");

            // 全价价格
            if (StringUtil.isNotBlank(po.getFullPrice()) &&
                    !"0".equals(po.getFullPrice())) {
                // The full-price row is shown only when the price text is non-blank and not the
                // literal "0". The check compares text, so a value such as "0.0" would still be
                // shown.
                all_ticket_LL.setVisibility(View.VISIBLE);
                all_ticket_price_TV.setText("¥" + po.getFullPrice());
            } else {
                all_ticket_LL.setVisibility(View.GONE);
                all_ticket_price_TV.setText("");
            }


            // 半价价格
            if (StringUtil.isNotBlank(po.getHalfPrice()) &&
                    !"0".equals(po.getHalfPrice())) {
                half_ticket_LL.setVisibility(View.VISIBLE);
                half_ticket_price_TV.setText("¥" + po.getHalfPrice());
            } else {
                half_ticket_LL.setVisibility(View.GONE);
                half_ticket_price_TV.setText("");
            }
        }
    }

    /**
     * 2.乘车人信息
     */
    private void showPassenger() {
        // 全票
        add_all_passenger_BTN.setOnClickListener(this);

        // The add button follows the same price rule as the fare row. INVISIBLE keeps the button's
        // layout space, where GONE would give it up.
        if (po != null && StringUtil.isNotBlank(po.getFullPrice()) &&
                !"0".equals(po.getFullPrice())) {
            add_all_passenger_BTN.setVisibility(View.VISIBLE);
        } else {
            add_all_passenger_BTN.setVisibility(View.INVISIBLE);
        }

        // 半票
        add_half_passenger_BTN.setOnClickListener(this);

        if (po != null && StringUtil.isNotBlank(po.getHalfPrice()) &&
                !"0".equals(po.getHalfPrice())) {
            add_half_passenger_BTN.setVisibility(View.VISIBLE);
        } else {
            add_half_passenger_BTN.setVisibility(View.INVISIBLE);
        }

        // Html.fromHtml renders only the bracketed prefix in red; the rest of the notice uses the
        // default text color.
        add_half_passenger_msg_TV.setText(Html.fromHtml("<font color='#EA494F'>[半票提示]</font> 半票适用于未满12周岁并且身高不超过1.2米的儿童，若已满12周岁或身高超过1.2米，请购买全票。"));


        /**
         * 取票人电话 键盘样式处理，输入处理
         */
        showCursorNoKeyboard(ticket_phone_ET);
        // The cursor stays hidden until the field is tapped. showKeyboardDialog makes it visible,
        // and the dialog's sure() callback hides it again.
        ticket_phone_ET.setCursorVisible(false);
        // On finger release the numeric keypad dialog opens. Returning false lets the EditText
        // still handle the touch itself, for example to take focus.
        ticket_phone_ET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        showKeyboardDialog(ticket_phone_ET);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 3.安心保险
     */
    private void showSafe() {
        // Fixed insurance price text; showDetali shows the same fixed "¥3" amount.
        safe_price_TV.setText("¥3 /人");
        // 购买保险
        safe_RL.setOnClickListener(this);

        // 不购买保险
        not_safe_LL.setOnClickListener(this);
    }

    /**
     * 4.取票地址
     */
    private void showAddress() {
        if (po != null) {
            address_TV.setText(po.getAbordAddress());
        }
    }

    /**
     * 购买保险/不购买保险
     */
    private void selectSafe(boolean safe) {
        // Works like a radio pair: one icon is set to selected and the other to unselected.
        if (safe) {
            isSelect(safe_IV, true);
            isSelect(not_safe_IV, false);
        } else {
            isSelect(safe_IV, false);
            isSelect(not_safe_IV, true);
        }
    }

    private void isSelect(ImageView iv, boolean select) {
        if (select) {
            iv.setImageResource(R.mipmap.pop_icon_selected);
        } else {
            iv.setImageResource(R.mipmap.pop_icon_unselected);
        }
    }

    /**
     * 5.合计
     */
    private void showTotal() {
        // Initial state before any passenger exists: the total shows "0" and the next button
        // already has its click listener.
        total_price_TV.setText("0");
        next_BTN.setOnClickListener(this);
    }

    /**
     * 合计、张数
     */
    private void total(List<PassengerPo> list) {
        // Counts are reset and then summed per passenger. With full "50", half "25" and ticket
        // types "0", "1", "0", the result is total 125.0, fullNum 2 and halfNum 1. A price that
        // fails to parse counts as 0, and passengers with any other type value are skipped.
        fullNum = 0;
        halfNum = 0;
        total = 0;

        if (po != null && list.size() > 0) {
            double full = 0;
            double half = 0;
            try {
                full = Double.valueOf(po.getFullPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                half = Double.valueOf(po.getHalfPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < list.size(); i++) {
                // This local shadows the trip field po, so inside the loop po means the passenger.
                PassengerPo po = list.get(i);
                if ("0".equals(po.getAllOrHalf())) {
                    // 全票
                    total += full;
                    fullNum++;
                } else if ("1".equals(po.getAllOrHalf())) {
                    // 半票
                    total += half;
                    halfNum++;
                }
            }
        }

        // A zero total falls back to the empty state even when passengers exist, for example when
        // both prices failed to parse.
        if (total != 0) {

            // 车票价格
            if (po != null) {
                total_safe_TV.setVisibility(View.VISIBLE);
                total_safe_TV.setText(TicketUtil.showTicketPriceDetail(po.getFullPrice(), po.getHalfPrice()));
            }

            // 总金额详情
            detail_TV.setVisibility(View.VISIBLE);
            detail_TV.setOnClickListener(this);

            // 下一步 -> 提交订单
            next_BTN.setText("提交订单");

            // Concatenating a double prints a decimal, so 125 is shown as "125.0".
            total_price_TV.setText(total + "");
        } else {
            total_safe_TV.setVisibility(View.GONE);
            detail_TV.setVisibility(View.GONE);
            next_BTN.setText("下一步");
            total_price_TV.setText("0");
        }
    }

    @Override
    public void onClick(final View v) {

        // A click is dropped when isClickable or checkNetWork from BaseActivity returns false.
        if (!isClickable()) {
            return;
        }

        if (!checkNetWork(myActivity)) {
            return;
        }

        switch (v.getId()) {

            // 活动
            case R.id.activity_ticket_info_action_select_ll:
                // checkActionNum(false) shows a confirm dialog and returns true only when the list
                // is over the rule's limit. The dialog's confirm button toggles the activity too,
                // through selectAction.
                if (checkActionNum(false)) {
                    return;
                }
                selectAction();
                break;

            // 全票
            case R.id.activity_ticket_info_add_all_passenger_btn:
                // While the activity is on, the limit is the rule's ticketNum; otherwise the hard
                // limit is 5 passengers.
                if (actionLimit) {
                    if (checkActionNum(true)) {
                        return;
                    }
                } else {
                    // 判断乘车人不能超过5位
                    if (mPasList != null && mPasList.size() >= 5) {
                        showPasInfo();
                        return;
                    }
                }
                // The new passenger comes back through onActivityResult, which is matched on
                // REQUEST_CODE.
                Intent intent = new Intent(this, AddPassengerActivity.class);
                intent.putExtra("PASSENGER_TYPE", AddPassengerActivity.TYPE_ALL);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            // 半票
            case R.id.activity_ticket_info_add_half_passenger_btn:
                if (actionLimit) {
                    if (checkActionNum(true)) {
                        return;
                    }
                } else {
                    // 判断乘车人不能超过5位
                    if (mPasList != null && mPasList.size() >= 5) {
                        showPasInfo();
                        return;
                    }
                }

                intent = new Intent(this, AddPassengerActivity.class);
                intent.putExtra("PASSENGER_TYPE", AddPassengerActivity.TYPE_HALF);
                startActivityForResult(intent, REQUEST_CODE);
                break;


            // 安心
            case R.id.activity_ticket_info_safe_rl:
                selectSafe(true);
                break;

            // Declining insurance is not applied directly; showSafeDialog lets the user confirm or
            // change the choice.
            case R.id.activity_ticket_info_not_safe_ll:
                showSafeDialog();
                break;

            case R.id.activity_ticket_info_detail_tv:
                showDetali();
                break;

            case R.id.activity_ticket_info_next_btn:

                goPay();

                break;

            default:
                break;
        }
    }

    /**
     * 显示五个乘客
     */
    private void showPasInfo() {
        final MaterialDialog dialog = new MaterialDialog(this);

        dialog.setMessage("单笔订单限5人");

        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 判断是否登录，是否传递数据
     */
    private void goPay() {
        // When no user name is stored, the login screen opens and nothing is submitted, so the
        // user must tap again after logging in.
        String userName = getUserName();
        if (StringUtil.isBlank(userName)) {
            // 跳转到登录界面
            Intent intent = new Intent(this, RegisterAndLoginActivity.class);
            startActivity(intent);
        } else {

            // 乘车人信息
            if (mPasList.size() > 0) {
                StringBuilder name = new StringBuilder();
                StringBuilder cardType = new StringBuilder();
                StringBuilder cardNo = new StringBuilder();
                StringBuilder phone = new StringBuilder();
                StringBuilder ticketType = new StringBuilder();

                // Each field is joined with commas, with no comma before the first value; names A
                // and B become "A,B". All five strings follow the same list order, so index i in
                // each refers to passenger i.
                for (int i = 0; i < mPasList.size(); i++) {
                    PassengerPo po = mPasList.get(i);
                    if (i == 0) {
                        name.append(po.getName());
                        cardType.append(po.getCardType());
                        cardNo.append(po.getCardNo());
                        phone.append(po.getPhoneNo());
                        ticketType.append(po.getAllOrHalf());
                    } else {
                        name.append("," + po.getName());
                        cardType.append("," + po.getCardType());
                        cardNo.append("," + po.getCardNo());
                        phone.append("," + po.getPhoneNo());
                        ticketType.append("," + po.getAllOrHalf());
                    }
                }
                // Both insurance fields are sent as fixed "0" strings.
                String insuredType = "0";
                String insuredAmount = "0";
                JSONObject dataJson = new JSONObject();
                dataJson.put("reqName", Protocol.reqName);
                dataJson.put("loginName", getUserName());
                // The loop variable is out of scope here, so po is the trip field again and
                // supplies its detail id as busCode.
                dataJson.put("busCode", po.getFlightOnlineDetailId());
                dataJson.put("insuredType", insuredType);
                dataJson.put("insuredAmount", insuredAmount);
                dataJson.put("passengerNames", name.toString());
                dataJson.put("passengerCertTypes", cardType.toString());
                dataJson.put("passengerCercCodes", cardNo.toString());
                dataJson.put("passengerPhones", phone.toString());
                dataJson.put("ticketTypes", ticketType.toString());

                // 活动
                if (actionLimit) {
                    dataJson.put("actionId", Protocol.actionId);
                }

                // The progress dialog opens before the request is sent. The presenter answers
                // through submitOrderAction below, which passes straight on to goNext.
                showProgressDialog();
                new OrderSubmitPresenter(this).submitOrderAction(dataJson);

            } else {
                showAlertDialog("请选择出行人");
            }
        }
    }

    @Override
    public void submitOrderAction(String orderCode, String orderTime) {
        goNext(orderCode, orderTime);
    }

    /**
     * @param orderCode 提交订单后的订单号
     */
    private void goNext(String orderCode, String orderTime) {
        Intent intent = new Intent(this, TicketSubmitActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("orderTime", orderTime);
        intent.putExtra("TicketInfoPo", po);
        intent.putExtra("TicketTimePo", ticketTimePo);
        // The raw cast holds because mPasList is created as an ArrayList. PassengerPo is
        // parcelable, since it is read back with getParcelableExtra.
        intent.putParcelableArrayListExtra("PasList", (ArrayList) mPasList);
        // The number typed on the keypad, else the first passenger's.
        String typed = ticket_phone_ET.getText().toString();
        intent.putExtra("phone", StringUtil.isNotBlank(typed) ? typed : phone);
        // Totals and counts are passed as strings; total keeps its decimal form, such as "125.0".
        intent.putExtra("total", total + "");
        intent.putExtra("fullNum", fullNum + "");
        intent.putExtra("halfNum", halfNum + "");

        intent.putExtra("actionLimit", actionLimit);
        startActivity(intent);
    }

    /**
     * 总金额详情
     */
    private void showDetali() {
        // The dialog's numbers come from the last total() run: prices from the trip, counts
        // fullNum and halfNum, one insurance copy per passenger and the stored total.
        if (po != null) {

            SafeInfoDetailDialog dialog = new SafeInfoDetailDialog(this);
            // The insurance price is a fixed text. The prices, counts, copies and total come from
            // this screen.
            dialog.setData(po.getFullPrice(), "" + fullNum, po.getHalfPrice(), "" + halfNum,
                    "¥3", "x " + mPasList.size() + "份", "" + total);
            // 提交订单
            dialog.setBtnText("提交订单");

            dialog.setSafeInfoDetailCallBack(new SafeInfoDetailDialog.SafeInfoDetailCallBack() {

                @Override
                public void pay() {
                    // The dialog's pay button runs the same goPay path, login check included.
                    goPay();
                }
            });
            dialog.show();
        }
    }

    /**
     * 乘车人
     *
     * @param po
     * @param flag true-全, false-半,
     * @return
     */
    private View addPassenger(final PassengerPo po, final boolean flag) {
        // The row is inflated without a parent; the caller adds it to passenger_LL.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_info_passenger, null);

        // 姓名
        TextView name_TV = view.findViewById(R.id.item_ticket_info_passenger_name_tv);

        // 证件号
        TextView id_name_TV = view.findViewById(R.id.item_ticket_info_passenger_id_name_tv);
        TextView id_TV = view.findViewById(R.id.item_ticket_info_passenger_id_tv);
        if (po != null) {
            name_TV.setText(po.getName());
            id_name_TV.setText("证件号码");
            id_TV.setText(po.getCardNo());
        }

        // 类型
        TextView type_TV = view.findViewById(R.id.item_ticket_info_passenger_type_tv);
        if (flag) {
            type_TV.setText("全价票");
        } else {
            type_TV.setText("半价票");
        }

        // 删除
        view.findViewById(R.id.item_ticket_info_passenger_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete handler removes both the row and the passenger. It then refreshes the
                // pickup person and the total from the remaining first passenger, or hides the
                // pickup section when the list is empty.
                Util.sendToast(TicketInfoActivity.this, "删除");

                passenger_LL.removeView(view);
                // List.remove(Object) removes the first element equal to po.
                mPasList.remove(po);

                if (mPasList.size() > 0) {
                    showInfo(mPasList.get(0));
                } else {
                    showInfo(null);
                }
            }
        });

        LinearLayout ll = view.findViewById(R.id.item_ticket_info_passenger_ll);


        final SwipeLayout swipeLayout = view.findViewById(R.id.item_ticket_info_passenger_sl);
        swipeLayout.setSwipeChangeListener(new SwipeLayout.OnSwipeChangeListener() {
            @Override
            public void onStartOpen(SwipeLayout mSwipeLayout) {
                // Closing every tracked row before this one opens keeps only one delete action
                // exposed at a time.
                for (SwipeLayout layout : openList) {
                    layout.close();
                }
                openList.clear();
            }

            @Override
            public void onOpen(SwipeLayout mSwipeLayout) {
                // openList tracks a row only once it has fully opened, and onClose removes it
                // again.
                openList.add(mSwipeLayout);
            }

            @Override
            public void onStartClose(SwipeLayout mSwipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout mSwipeLayout) {
                openList.remove(mSwipeLayout);
            }

            @Override
            public void onDraging(SwipeLayout mSwipeLayout) {

            }

        });

        // Tapping the row body swipes it open to show the delete action.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开
                swipeLayout.open();
            }
        });

        return view;
    }

    /**
     * 统计选中的取票人数量
     */
    private void getTicketName() {
        // The selection is read through two tags: each chip view's tag holds its TextView, and
        // that TextView's tag holds the Boolean set by name().
        int n = 0;
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            TextView tv = (TextView) view.getTag();
            boolean flag = (boolean) tv.getTag();
            if (flag) {
                n++;
            }
        }

        Util.sendToast(this, "选中的取票人数量" + n);
    }

    /**
     * 显示取票人
     *
     * @param select 当前选中的下标
     */
    private void showTicketPeople(List<String> names, int select) {
        // Adds one chip per name, with only index select highlighted, and records each chip in
        // viewList. It does not clear flowLayout first.
        if (names != null && names.size() > 0) {
            for (int i = 0; i < names.size(); i++) {
                if (i == select) {
                    View view = addName(names, i, true);
                    flowLayout.addView(view);
                    viewList.add(view);
                } else {
                    View view = addName(names, i, false);
                    flowLayout.addView(view);
                    viewList.add(view);
                }
            }
        }
    }


    /**
     * 默认取该乘客的姓名
     *
     * @param name
     */
    private void showTicketPeople(String name) {
        // The single-name version replaces the whole chip area with one highlighted chip and
        // leaves viewList untouched.
        View view = addName(name);
        // remove all views, 再添加一个
        flowLayout.removeAllViews();
        flowLayout.addView(view);

    }

    /**
     * 一个乘客
     *
     * @param name
     * @return
     */
    private View addName(String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_info_name, null);
        TextView textView = view.findViewById(R.id.item_ticket_info_name_tv);

        textView.setText(name);
        // 选中
        name(textView, true);
        return view;
    }

    /**
     * Setting the view tag to the TextView is what lets getTicketName find each chip's selection
     * state.
     */
    private View addName(final List<String> names, final int select, boolean flag) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_info_name, null);

        // 用户名称
        final TextView textView = view.findViewById(R.id.item_ticket_info_name_tv);
        textView.setText(names.get(select));

        name(textView, flag);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the tag, and the opposite state is applied to the
                // clicked chip, so each tap toggles that chip.
                boolean flag = (boolean) textView.getTag();

                for (int i = 0; i < names.size(); i++) {
                    // 选中
                    if (i == select) {
                        name((TextView) v, !flag);
                    } else {
                        name((TextView) v, !flag);
                    }
                }
            }
        });

        view.setTag(textView);

        return view;
    }

    /**
     * Sets the style and stores the Boolean tag together. Other methods read selection only from
     * the tag, so the two must always be changed together.
     */
    private void name(TextView textView, boolean flag) {
        if (flag) {
            textView.setTextColor(MyColor.getCOLOR_08A0B4(this));
            textView.setBackgroundResource(R.drawable.btn_ticket_info_bg_ring_blue2);
        } else {
            textView.setTextColor(MyColor.getCOLOR_DE000000(this));
            textView.setBackgroundResource(R.drawable.btn_ticket_info_bg_whole_gray);
        }
        textView.setTag(flag);
    }

    /**
     * 设置editText不弹出系统键盘
     *
     * @param editText
     */
    private void showCursorNoKeyboard(EditText editText) {

        // On API 10 and below, TYPE_NULL stops the system keyboard. Newer versions hide soft input
        // for the whole window and call setShowSoftInputOnFocus(false) by reflection, and any
        // reflection exception is only printed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // getMethod finds public methods only; if the lookup fails, the catch below
                // swallows it and only the window-level hiding applies.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 手机号键盘展示，输入，防止弹出键盘
     *
     * @param editText
     */
    private void showKeyboardDialog(final EditText editText) {

        // 显示光标
        editText.setCursorVisible(true);

        // 移动到底部
        scroolToBottom();


        // The keypad dialog reports the full text through result(), which replaces the field's
        // text, and reports completion through sure().
        NumKeyboardDialog dialog = new NumKeyboardDialog(this, editText);
        dialog.setInputType(NumKeyboardDialog.TYPE_PHONE);
        dialog.setCallBack(new NumKeyboardDialog.NumKeyboardCallBack() {
            @Override
            public void result(String string) {
                editText.setText(string);
                // Places the caret after the last character of the new text.
                editText.setSelection(string.length());
            }

            @Override
            public void sure() {
                // 隐藏光标
                editText.setCursorVisible(false);
            }
        });
        dialog.show();
    }

    /**
     * 滚动到取票人电话下方
     */
    private void scroolToBottom() {
        // Posting defers the scroll until the current layout pass finishes, so the measured
        // heights are valid. The offset adds the phone row's bottom edge to the heights of the
        // passenger list, the full-price add button and the half-fare notice.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                sv.scrollTo(0, ticket_phone_LL.getBottom() + passenger_LL.getMeasuredHeight() +
                        add_all_passenger_BTN.getMeasuredHeight() + add_half_passenger_msg_TV.getMeasuredHeight());
            }
        });
    }

    /**
     * sure() selects insurance and cancle() selects no insurance; closing the dialog any other way
     * changes neither icon.
     */
    private void showSafeDialog() {
        SafeInfoHintsDialog dialog = new SafeInfoHintsDialog(this);
        dialog.setCallBack(new SafeInfoHintsDialog.SafeInfoHintsCallBack() {
            @Override
            public void sure() {
                // 购买保险
                selectSafe(true);
            }

            @Override
            public void cancle() {
                // 不购买保险
                selectSafe(false);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with REQUEST_CODE and result code 999 are handled. The passenger is added
        // to mPasList in every case, but a row is added only for type "0" or "1".
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 999) {
            PassengerPo po = data.getParcelableExtra("PassengerPo");
            mPasList.add(po);

            if ("0".equals(po.getAllOrHalf())) {
                passenger_LL.addView(addPassenger(po, true));
            } else if ("1".equals(po.getAllOrHalf())) {
                passenger_LL.addView(addPassenger(po, false));
            }

            // Refreshes the pickup person and the total for the list that now includes the new
            // passenger.
            showInfo(po);

        }
    }

    /**
     * 显示取票人、金额
     *
     * @param po
     */
    private void showInfo(PassengerPo po) {
        // 取票人
        if (po != null) {
            // 取票人
            if (ticket_people_LL.getVisibility() == View.GONE) {
                // When the list has more than one passenger, the pickup name and phone come from
                // index 0; otherwise they come from po itself.
                ticket_people_LL.setVisibility(View.VISIBLE);
            }

            if (mPasList.size() > 1) {
                phone = mPasList.get(0).getPhoneNo();
                showTicketPeople(mPasList.get(0).getName());
            } else {
                phone = po.getPhoneNo();
                showTicketPeople(po.getName());
            }

        } else {
            // With no passenger the pickup section is hidden; the phone field keeps its previous
            // value.
            ticket_people_LL.setVisibility(View.GONE);
        }

        // The pricing mode follows actionLimit, so activity and regular totals are never mixed.
        if (actionLimit) {
            totalAction(mPasList);
        } else {
            // 金额
            total(mPasList);
        }
    }

    /**
     * 打包活动乘车人选择
     */
    private void showActionInfo() {
        // A rule from the intent turns the activity on from the start and makes its row clickable.
        if (mActionRulePo != null) {
            actionLimit = true;

            action_select_LL.setVisibility(View.VISIBLE);
            action_select_LL.setOnClickListener(this);

            if (StringUtil.isNotBlank(mActionRulePo.getActionDes())) {
                action_select_TV.setText(mActionRulePo.getActionDes());
            }
        }
    }

    /**
     * 打包活动选择
     *
     * @param flag true-选中，false-不选中
     */
    private void actionSelect(boolean flag) {

        // The flag and the icon change together, and then the total is recomputed for the new
        // mode.
        isSelect(action_select_IV, flag);

        actionLimit = flag;

        // 金额
        if (actionLimit) {
            totalAction(mPasList);
        } else {
            // 金额
            total(mPasList);
        }
    }

    /**
     * 显示打包活动乘客数量提示
     */
    private void showActionPasInfo() {
        // Single-button notice shown when adding a passenger would go over the activity limit.
        final MaterialDialog dialog = new MaterialDialog(this);

        dialog.setMessage("若您选择参加活动，您将最多只能添加一名乘客。");

        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The confirm button closes the dialog and then toggles the activity through selectAction; the
     * cancel button only closes it.
     */
    private void showActionSelectInfo() {
        final MaterialDialog dialog = new MaterialDialog(this);

        dialog.setMessage("若您选择参加活动，您将最多只能添加一名乘客。");

        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 选择
                selectAction();
            }
        });

        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 活动乘客选择数量
     */
    private void selectAction() {
        // The toggle happens first. The trimming below runs whichever way the activity was
        // switched.
        actionSelect(!actionLimit);

        // 数量处理
        int num = 0;
        // A missing or unparseable ticketNum leaves num at 0, which skips the trimming.
        if (mActionRulePo != null && StringUtil.isNotBlank(mActionRulePo.getTicketNum())) {
            try {
                num = Integer.parseInt(mActionRulePo.getTicketNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (num > 0 && mPasList != null && mPasList.size() > 0 && mPasList.size() > num) {
            // Walking backwards keeps the remaining indices stable while items are removed. With
            // ticketNum "1" and three passengers, indices 2 and 1 are removed and only the first
            // passenger remains.
            for (int i = mPasList.size() - 1; i >= 0; i--) {
                if (i >= num) {
                    mPasList.remove(i);
                }
            }

            // 先删除所有view
            passenger_LL.removeAllViews();
            // Rows are rebuilt from the trimmed list. showInfo runs once per passenger, and the
            // last call leaves the final pickup person and total.
            for (int i = 0; i < mPasList.size(); i++) {
                PassengerPo po = mPasList.get(i);
                // 显示
                if ("0".equals(po.getAllOrHalf())) {
                    passenger_LL.addView(addPassenger(po, true));
                } else if ("1".equals(po.getAllOrHalf())) {
                    passenger_LL.addView(addPassenger(po, false));
                }
                showInfo(po);

            }
        }

    }

    /**
     * 乘客数量达到活动上限时提示，否则切换活动选择
     */
    private boolean checkActionSelectNum() {
        // At or above the limit this shows the confirm dialog and returns true; below it, it
        // toggles at once and returns false. Without a rule, or with an unparseable ticketNum, it
        // returns false without toggling.
        boolean flag = false;
        if (mActionRulePo != null && StringUtil.isNotBlank(mActionRulePo.getTicketNum())) {
            try {
                int num = Integer.parseInt(mActionRulePo.getTicketNum());
                if (mPasList != null && mPasList.size() >= num) {
                    showActionSelectInfo();
                    flag = true;
                } else {
                    // 选择
                    selectAction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    private void showHalfBTN() {
        // With the activity on, the half-fare add button is hidden; with it off, the button is
        // shown.
        if (actionLimit) {
            // 不能添加半票
            add_half_passenger_BTN.setVisibility(View.INVISIBLE);
        } else {
            add_half_passenger_BTN.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 验证打包活动乘客数量
     *
     * @param boo true-添加乘客时, false-切换活动选择时
     * @return 是否超出数量并已提示
     */
    private boolean checkActionNum(boolean boo) {
        // When adding a passenger, the check uses >=; when toggling, it uses >. With ticketNum
        // "2", adding is blocked at 2 passengers, but toggling is blocked only at 3.
        boolean flag = false;
        if (mActionRulePo != null && StringUtil.isNotBlank(mActionRulePo.getTicketNum())) {
            try {
                int num = Integer.parseInt(mActionRulePo.getTicketNum());
                if (boo) {
                    if (mPasList != null && mPasList.size() >= num) {
                        showActionPasInfo();
                        flag = true;
                    }
                } else {
                    if (mPasList != null && mPasList.size() > num) {
                        showActionSelectInfo();
                        flag = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * 合计：活动
     *
     * @param list
     */
    private void totalAction(List<PassengerPo> list) {
        // Every passenger costs the activity price whatever their ticket type; price "10" with two
        // passengers gives a total of 20.0. An unparseable price gives 0, which falls back to the
        // empty state.
        actionNum = 0;
        total = 0;

        if (mActionRulePo != null && list.size() > 0) {
            double action = 0;
            try {
                action = Double.valueOf(mActionRulePo.getActionPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < list.size(); i++) {
                total += action;
            }
        }

        if (total != 0) {

            // 车票价格
            if (actionLimit) {
                // 活动选中
                if (po != null) {
                    // With the activity on, both the fare breakdown and the detail link are
                    // hidden, because the total is not built from the trip's fares.
                    total_safe_TV.setVisibility(View.GONE);
                }
                detail_TV.setVisibility(View.GONE); // 活动选择，无详情
            } else {
                if (po != null) {
                    total_safe_TV.setVisibility(View.VISIBLE);
                    total_safe_TV.setText(TicketUtil.showTicketPriceDetail(po.getFullPrice(), po.getHalfPrice()));
                }
                // 总金额详情
                detail_TV.setVisibility(View.VISIBLE);
                detail_TV.setOnClickListener(this);
            }

            // 下一步 -> 提交订单
            next_BTN.setText("提交订单");

            total_price_TV.setText(total + "");
        } else {
            total_safe_TV.setVisibility(View.GONE);
            detail_TV.setVisibility(View.GONE);
            next_BTN.setText("下一步");
            total_price_TV.setText("0");
        }
    }
}
