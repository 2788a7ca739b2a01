/*
 * Shows a list of strings in a bottom sheet with a titled header and passes the tapped string to a
 * Listener. showDialog copies the list into mList, which MyAdapter reads for the row count and
 * text. It then builds and shows a new DialogPlus on every call, and dissmiss closes the last one
 * built. The header view is inflated from BaseActivity.myActivity when the instance is created, so
 * that activity must already be set.
 */
package com.altetro.app.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionChooseDialog {
    private DialogPlus dialogPlus;
    private List<String> mList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Inflated once during field initialisation, so every showDialog call on this instance reuses
     * the same header view.
     */
    private View headView = LayoutInflater.from(BaseActivity.myActivity).inflate(R.layout.dialog_action_time,null,false);
    private TextView tv_title = headView.findViewById(R.id.dialog_ticket_time_title);
    private Listener listener;
    public void showDialog(String title, final List<String> list){
        adapter = new MyAdapter();
        // mList is cleared and refilled rather than replaced, because the adapter reads this
        // field. An empty list gives a dialog with no rows.
        mList.clear();
        mList.addAll(list);
        tv_title.setText(title);
        dialogPlus = DialogPlus.newDialog(BaseActivity.myActivity)
                .setHeader(headView)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()){
                            // Only the cancel view dismisses the dialog; clicks on any other view
                            // are ignored.
                            case R.id.dialog_ticket_time_cancel:
                                dialog.dismiss();
                                break;
                            default:break;
                        }
                    }
                })
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Position -1 is skipped. The result comes from the list passed to this
                        // call, not from mList, and the dialog stays open after the tap.
                        if (position != -1){
                            listener.setResult(list.get(position));
                        }
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * Throws if called before showDialog, since dialogPlus is only assigned there.
     */
    public void dissmiss(){
        dialogPlus.dismiss();
    }
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void setResult(String result);
    }
    class MyAdapter extends BaseAdapter{
        Holder holder;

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
        public View getView(int i, View view, ViewGroup parent) {
            // Recycled rows keep their Holder in the view tag, so only new rows are inflated and
            // bound.
            if (view == null){
                view = LayoutInflater.from(BaseActivity.myActivity).inflate(R.layout.item_action_time,parent,false);
                holder = new Holder(view);
                view.setTag(holder);
            }else {
                holder = (Holder) view.getTag();
            }
            holder.tv.setText(getItem(i));
            return view;
        }

        public class Holder{
            @BindView(R.id.item_ticket_time_tv)
            TextView tv;
            Holder(View view){ButterKnife.bind(this,view);}
        }
    }
}
