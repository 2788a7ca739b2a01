/*
 * Confirmation dialog with a confirm button and a decline text; each reports its choice to an
 * optional SafeInfoHintsCallBack and then closes the dialog. The layout is inflated in onCreate,
 * so its views exist only once the dialog is first shown. The callback is read at click time, so
 * it may be set before or after show.
 */
package com.altetro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altetro.app.R;

public class SafeInfoHintsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SafeInfoHintsCallBack callBack;

    public SafeInfoHintsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_ticket_info_dialog);
        Button btn_safe = findViewById(R.id.item_ticket_info_dialog_safe_btn);
        TextView tv_not_safe = findViewById(R.id.item_ticket_info_dialog_not_safe_tv);
        btn_safe.setOnClickListener(this);
        tv_not_safe.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_ticket_info_dialog_safe_btn:
                if(callBack != null){
                    callBack.sure();
                }
                dismiss();
                break;
            case R.id.item_ticket_info_dialog_not_safe_tv:
                if(callBack != null){
                    callBack.cancle();
                }
                dismiss();
                break;
        }
    }

    /**
     * sure answers the button and cancle answers the text; with no callback set, either tap only
     * dismisses.
     */
    public interface SafeInfoHintsCallBack{
        public void sure();
        public void cancle();
    }

    public void setCallBack(SafeInfoHintsCallBack safeInfoHintsCallBack) {
        this.callBack = safeInfoHintsCallBack;
    }
}
