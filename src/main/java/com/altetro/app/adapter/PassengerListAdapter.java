/*
 * Lists passengers in a ListView with a check mark per row, in single-choice or multi-choice mode,
 * whichever setSelect overload ran last. getView recycles row views through a tag holder. It marks
 * a row chosen when its position equals the single selection or is in the selection list, then
 * fills name, ID type and number. Taps on the check area and the detail area go to the callback
 * with the row's position. The adapter never changes the selection itself, so a change shows only
 * after the owner calls setSelect and the list is redrawn.
 */
package com.altetro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.base.MyColor;
import com.altetro.app.model.PassengerPo;
import com.altetro.app.util.IDTypeUtil;

import java.util.List;

public class PassengerListAdapter extends BaseAdapter {
    private List<PassengerPo> mList;
    private Context mContext;

    /**
     * Single-choice position; -1 matches no row, so nothing is checked until a position is set.
     */
    private int select = -1;
    private List<Integer> selectList;
    /**
     * True selects multi-choice mode, false single-choice.
     */
    private boolean flag = false;

    public PassengerListAdapter(List<PassengerPo> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setSelect(List<Integer> select) {
        // Kept as given, so later changes to the caller's list show on the next redraw; a null
        // list leaves every row unchecked.
        this.selectList = select;
        this.flag = true;
    }

    /**
     * Switches back to single-choice; the stored list stays but is ignored in this mode.
     */
    public void setSelect(int select) {
        this.select = select;
        this.flag = false;
    }

    private PassengerListCallBack callBack;

    public void setCallBack(PassengerListCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PassengerPo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its views looked up once; a reused row gets them back from its
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_passenger_list, null);
            holder = new Holder();
            holder.iv = convertView.findViewById(R.id.item_passenger_list_iv);
            holder.name = convertView.findViewById(R.id.item_passenger_list_name_tv);
            holder.ticket_type = convertView.findViewById(R.id.item_passenger_list_ticket_type_tv);
            holder.type = convertView.findViewById(R.id.item_passenger_list_type_tv);
            holder.num = convertView.findViewById(R.id.item_passenger_list_num_tv);
            holder.select = convertView.findViewById(R.id.item_passenger_list_select_ll);
            holder.detail = convertView.findViewById(R.id.item_passenger_list_detail_ll);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (flag) {//多选
            // contains receives the boxed position, so a list holding 0 and 2 checks the first and
            // third rows.
            if (null == selectList || !selectList.contains(position)) {
                holder.iv.setImageResource(R.mipmap.checkbox);
                holder.ticket_type.setBackgroundResource(R.drawable.btn_ticket_info_bg_ring_gray1);
                holder.ticket_type.setTextColor(MyColor.getCOLOR_8A000000(mContext));
            } else {
                holder.iv.setImageResource(R.mipmap.checkbox_selected);
                holder.ticket_type.setBackgroundResource(R.drawable.btn_ticket_info_bg_ring_blue1);
                holder.ticket_type.setTextColor(MyColor.getCOLOR_08A0B4(mContext));
            }
        } else {//单选
            if (select != position) {
                holder.iv.setImageResource(R.mipmap.checkbox);
                holder.ticket_type.setBackgroundResource(R.drawable.btn_ticket_info_bg_ring_gray1);
                holder.ticket_type.setTextColor(MyColor.getCOLOR_8A000000(mContext));
            } else {
                holder.iv.setImageResource(R.mipmap.checkbox_selected);
                holder.ticket_type.setBackgroundResource(R.drawable.btn_ticket_info_bg_ring_blue1);
                holder.ticket_type.setTextColor(MyColor.getCOLOR_08A0B4(mContext));
            }

        }

        final PassengerPo po = mList.get(position);
        holder.name.setText(po.getName());
        holder.type.setText(IDTypeUtil.getIDTypeName(po.getCardType()));
        holder.num.setText(po.getCardNo());

        // New listeners are attached on every bind because a reused row must report its current
        // position, not the one it was built for.
        holder.select.setOnClickListener(new SelectClick(position));
        holder.detail.setOnClickListener(new DetailClick(mList, position));
        return convertView;
    }

    class Holder {
        ImageView iv;
        TextView name;
        TextView type;
        TextView num;
        TextView ticket_type;
        LinearLayout select;
        LinearLayout detail;
    }


    public interface PassengerListCallBack {

        void selectItem(int position);

        void detail(List<PassengerPo> list, int position);
    }

    class SelectClick implements android.view.View.OnClickListener {

        private int index;

        public SelectClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                callBack.selectItem(index);
            }
        }

    }

    class DetailClick implements android.view.View.OnClickListener {

        private List<PassengerPo> mList;
        private int index;

        /**
         * Takes the list as it was at bind time, and the callback gets that list with the index.
         */
        public DetailClick(List<PassengerPo> mList, int index) {
            this.mList = mList;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                callBack.detail(mList, index);
            }
        }

    }
}
