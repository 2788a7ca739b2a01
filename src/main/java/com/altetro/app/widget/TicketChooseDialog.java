/*
 * Bottom-sheet multi-select list built with DialogPlus: a header with a title and cancel/confirm
 * controls sits over one checkable row per string. Check state is kept in check_map, keyed by row
 * index, and every change goes through selectItem. That keeps row 0 exclusive of the others and at
 * least one row checked. Confirming hands the checked indexes, in ascending order, to the
 * Listener, while cancelling passes nothing. Views are inflated with the shared
 * BaseActivity.myActivity.
 */
package com.altetro.app.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 自定义dialog
 */

public class TicketChooseDialog {

    private TextView tv_title;
    private List<String> mList = new ArrayList<>();
    private Map<Integer, Boolean> check_map = new HashMap<>();
    private MyAdapter adapter;
    private View headView;
    private Listener listener;

    /**
     * The header is inflated once here and reused by every showDialog call.
     */
    public TicketChooseDialog() {
        /**加载头view*/
        headView = LayoutInflater.from(BaseActivity.myActivity).inflate(R.layout.dialog_ticket_time, null, false);
        /**获取头view中的控件*/
        tv_title = headView.findViewById(R.id.dialog_ticket_time_title);

    }

    /**
     * 获取选择结果后的回调接口
     */
    public interface Listener {
        void setResult(List<Integer> list);
    }

    /**
     * A new adapter is created before setCheckData because that method notifies it. choose_list
     * holds the row indexes to pre-check, and map entries for rows below the new list size are
     * reset first.
     */
    public void showDialog(String text, List<String> list, List<Integer> choose_list) {
        adapter = new MyAdapter();
        mList.clear();
        mList.addAll(list);
        setCheckData(choose_list);//控制选择
        tv_title.setText(text);
        DialogPlus dialog = DialogPlus.newDialog(BaseActivity.myActivity)
                /**使用头view*/
                .setHeader(headView)
                .setContentHolder(new ListHolder())

                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_ticket_time_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_ticket_time_sure:
                                // listener must be set through setListener before the user
                                // confirms.
                                listener.setResult(getSelectData());
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setAdapter(adapter)
                .setOnItemClickListener(new com.orhanobut.dialogplus.OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // A position of -1 is skipped, so it never becomes a map key.
                        if (position != -1) {
                            selectItem(position);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Walks indexes 0 to size-1 in order, so the result is ascending; each of those indexes has a
     * map entry because clearCheckData wrote one.
     */
    private List<Integer> getSelectData() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (check_map.get(i)) {
                list.add(i);
            }
        }
        return list;
    }

    private void clearCheckData() {
        for (int i = 0; i < mList.size(); i++) {
            check_map.put(i, false);
        }
    }

    /**
     * Each index in list is set to true. An index outside 0 to size-1 still lands in the map, but
     * it is never shown or returned.
     */
    private void setCheckData(List<Integer> list) {
        clearCheckData();
        for (int i = 0; i < list.size(); i++) {
            check_map.put(list.get(i), true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Row 0 is exclusive: choosing it unchecks all other rows and checks row 0, even if it was
     * already checked. Choosing any other row unchecks row 0 and toggles the chosen row; if that
     * leaves nothing checked, row 0 is checked instead. For example, with {0} checked, tapping 2
     * gives {2}, and tapping 2 again empties the set and falls back to {0}.
     */
    private void selectItem(int position) {
        if (position == 0) {
            clearCheckData();
            check_map.put(0, true);
            adapter.notifyDataSetChanged();
        } else {
            check_map.put(0, false);
            check_map.put(position, !check_map.get(position));
            if (isEmpty()) {
                selectItem(0);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private boolean isEmpty() {
        for (int i = 0; i < mList.size(); i++) {
            if (check_map.get(i)) {
                return false;
            }
        }
        return true;
    }

    class MyAdapter extends BaseAdapter {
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows are recycled, so the holder travels in the view's tag and the checkbox listener
            // is replaced on each bind to capture the current index i.
            if (view == null) {
                view = LayoutInflater.from(BaseActivity.myActivity).inflate(R.layout.item_ticket_time, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.tv.setText(getItem(i));
            // The checkbox only mirrors check_map; its own click runs selectItem, which redraws
            // through notifyDataSetChanged.
            holder.cb.setChecked(check_map.get(i));
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(i);
                }
            });
            return view;
        }

        public class Holder {
            @BindView(R.id.item_ticket_time_tv)
            TextView tv;
            @BindView(R.id.item_ticket_time_cb)
            CheckBox cb;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
