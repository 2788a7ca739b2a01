/*
 * A full-width dialog anchored at the bottom of the screen that lists the names from
 * IDTypeUtil.getListIDName. It passes the tapped name to an IDTypeCallBack and then closes. The
 * constructor sets the content view and wires up the list and the close icon right away, so the
 * views exist before show; onCreate only resizes the window. mList is loaded once, at
 * construction.
 */
package com.altetro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.util.IDTypeUtil;

import java.util.List;

/**
 * 证件类型dialog
 */
public class IDTypeDialog extends Dialog{
    private Context mContext;
    private List<String> mList;
    private ImageView closed_IV;
    private ListView mListView;
    private MyAdapter mAdapter;
    public IDTypeDialog(@NonNull Context context) {
        super(context,R.style.bottom_dialog);
        this.mContext = context;
        setContentView(R.layout.item_id_type_dialog);
        
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is set to the display width so the dialog spans the screen; the height keeps
        // the window's existing value.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    private void init() {initView();}
    private void initView() {
        // Relies on setContentView having run in the constructor first, so that the views can be
        // found.
        closed_IV = findViewById(R.id.item_id_type_closed_iv);
        closed_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mList = IDTypeUtil.getListIDName();
        mListView = findViewById(R.id.item_id_type_lv);
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a callback, a tap only closes the dialog.
                if (callBack != null)
                    callBack.select(mList.get(i));
                dismiss();
            }
        });
    }

    class MyAdapter extends BaseAdapter{
        class Holder{TextView tv;View view;}
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public String getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            Holder holder;
            // Rows are inflated without a parent and reused through the Holder kept in the view
            // tag.
            if(v == null){
                v = LayoutInflater.from(mContext).inflate(R.layout.item_id_type_dialog_adapter,null);
                holder = new Holder();
                holder.tv = v.findViewById(R.id.item_id_type_dialog_adapter_tv);
                holder.view = v.findViewById(R.id.item_id_type_dialog_adapter_line);
                v.setTag(holder);
            }else {
                holder = (Holder) v.getTag();
            }
            holder.tv.setText(mList.get(i));
            // The divider is hidden only on the last row. It is set visible again on other rows
            // because a recycled row may have had it hidden.
            if (i == mList.size()-1)holder.view.setVisibility(View.GONE);else holder.view.setVisibility(View.VISIBLE);
            return v;
        }
    }

    
    private IDTypeCallBack callBack;

    public interface IDTypeCallBack{
        void select(String result);
    }

    /**
     * Can be set any time after construction, because the click handler reads callBack when the
     * tap happens.
     */
    public void setIDTypeCallBack(IDTypeCallBack callBack) {
        this.callBack = callBack;
    }
}
