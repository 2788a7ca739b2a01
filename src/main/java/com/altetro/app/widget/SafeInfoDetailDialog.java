/*
 * Bottom-anchored dialog that breaks a payment down into a full-price row, a half-price row, an
 * insurance line and a total, with a pay button underneath. The layout is set and every view is
 * looked up in the constructor, so setData and setBtnText can be called before show. Tapping the
 * detail text only closes the dialog. The pay button runs the callback set through
 * setSafeInfoDetailCallBack, if there is one, and then closes the dialog.
 */
package com.altetro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.TicketUtil;

/**
 * @describe 出行保险 支付费用明细dialog
 */

public class SafeInfoDetailDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView detail_TV;
    private Button pay_BTN;
    /**
     * Optional; while it is null the pay button just dismisses.
     */
    private SafeInfoDetailCallBack callBack;
    private TextView total_TV;
    private TextView safe_TV;
    private TextView all_num_TV;
    private TextView all_price_TV;
    private TextView half_num_TV;
    private TextView half_price_TV;
    private TextView safe_num_TV;
    private TextView safe_price_TV;
    private LinearLayout all_LL;
    private LinearLayout half_LL;
    private View line_View;

    public SafeInfoDetailDialog(@NonNull Context context) {
        super(context,R.style.bottom_dialog);
        this.mContext = context;
        // The content view is set here rather than in onCreate so that init can find every child
        // view at construction time and callers can fill the dialog before it is shown.
        setContentView(R.layout.item_safe_info_detail_dialog);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs when the dialog is first shown: it pins the window to the bottom edge and stretches
        // it to the full width of the default display.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
    }

    private void init() {
        initView();
    }

    private void initView() {
        all_LL = findViewById(R.id.item_safe_info_detail_dialog_all_ll);
        all_price_TV = findViewById(R.id.item_safe_info_detail_dialog_all_price_tv);
        all_num_TV = findViewById(R.id.item_safe_info_detail_dialog_all_num_tv);

        line_View = findViewById(R.id.item_safe_info_detail_dialog_line);

        half_LL = findViewById(R.id.item_safe_info_detail_dialog_half_ll);
        half_price_TV = findViewById(R.id.item_safe_info_detail_dialog_half_price_tv);
        half_num_TV = findViewById(R.id.item_safe_info_detail_dialog_half_num_tv);

        safe_price_TV = findViewById(R.id.item_safe_info_detail_dialog_safe_price_tv);
        safe_num_TV = findViewById(R.id.item_safe_info_detail_dialog_safe_num_tv);

        total_TV = findViewById(R.id.item_safe_info_detail_dialog_total_price_tv);

        safe_TV = findViewById(R.id.item_safe_info_detail_dialog_total_safe_tv);

        detail_TV = findViewById(R.id.item_safe_info_detail_dialog_detail_tv);
        pay_BTN = findViewById(R.id.item_safe_info_detail_dialog_pay_btn);

        // Only these two views take clicks, and onClick tells them apart by id.
        detail_TV.setOnClickListener(this);
        pay_BTN.setOnClickListener(this);
    }

    public void setSafeInfoDetailCallBack(SafeInfoDetailCallBack safeInfoDetailCallBack) {
        this.callBack = safeInfoDetailCallBack;
    }

    /**
     * The caller implements this to start payment; it is invoked before the dialog dismisses
     * itself.
     */
    public interface SafeInfoDetailCallBack{
        void pay();
    }

    /**
     * Every value arrives as a display string. A row is shown only when both its price and its
     * count are non-blank and not exactly "0". For example, all_p "50" with all_n "2" shows "¥50"
     * and "x 2张", while all_n "0" hides the row. The check compares text, so "0.0" still counts as
     * nonzero. total is shown unchanged.
     */
    public void setData(String all_p, String all_n, String half_p, String half_n, String safe_p, String safe_n, String total){
        if(StringUtil.isNotBlank(all_p)&&!"0".equals(all_p)&&StringUtil.isNotBlank(all_n)&&!"0".equals(all_n)){
            all_LL.setVisibility(View.VISIBLE);
            line_View.setVisibility(View.VISIBLE);
            all_price_TV.setText("¥"+all_p);
            all_num_TV.setText("x "+all_n+"张");
        }else{
            all_LL.setVisibility(View.GONE);
            line_View.setVisibility(View.GONE);
        }

        if(StringUtil.isNotBlank(half_p)&&!"0".equals(half_p)&&StringUtil.isNotBlank(half_n)&&!"0".equals(half_n)){
            half_LL.setVisibility(View.VISIBLE);
            line_View.setVisibility(View.VISIBLE);
            half_price_TV.setText("¥"+half_p);
            half_num_TV.setText("x "+half_n+"张");
        }else{
            half_LL.setVisibility(View.GONE);
            line_View.setVisibility(View.GONE);
        }

        total_TV.setText(total);
        // The insurance line is whatever TicketUtil.showTicketPriceDetail builds from the raw full
        // and half prices, including prices whose rows were hidden above.
        safe_TV.setText(TicketUtil.showTicketPriceDetail(all_p,half_p));
    }

    /**
     * Replaces the pay button's label; the views exist from construction, so this works before
     * show.
     */
    public void setBtnText(String t){
        pay_BTN.setText(t);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_safe_info_detail_dialog_detail_tv:
                dismiss();
                break;
            // Dismisses whether or not a callback is set; when one is set, pay runs first.
            case R.id.item_safe_info_detail_dialog_pay_btn:
                if(callBack != null){
                    callBack.pay();
                }
                dismiss();
                break;
        }
    }
}
