/*
 * Shows a list of buses as rows of start time, bus number, start and end station, price and
 * tickets left, and hands the tapped row's ticket to a listener. Rows are inflated with
 * BaseActivity.myActivity rather than the parent's context, and the same activity supplies the
 * colors for the ticket count. setDate only swaps the list reference and does not notify the view,
 * so a refresh is needed after it before new rows appear.
 */
package com.altetro.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.model.TicketInfoPo;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so getItemCount is 0 before setDate. setDate stores the caller's list itself,
     * and a null list makes getItemCount throw.
     */
    private List<TicketInfoPo> mList = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(BaseActivity.myActivity)
                .inflate(R.layout.adapter_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TicketInfoPo po = getItem(position);
        holder.tv_start_time.setText(po.getBeginTime());
        holder.tv_no.setText(po.getCarId());
        holder.tv_start_station.setText(po.getStartStation());
        holder.tv_end_station.setText(po.getEndStation());
        holder.tv_price.setText("¥" + po.getFullPrice());
        try {
            // The count arrives as a string. A non-number or null ends in the catch and is shown
            // as sold out. For example, "0" shows 售罄, "3" shows "3张" in the FF2A43 color, and "12"
            // shows "12张" in the 91000000 color.
            int num = Integer.parseInt(po.getTicketNum());
            if (num == 0) {
                holder.tv_num.setTextColor(MyColor.getCOLOR_FF2A43(BaseActivity.myActivity));
                holder.tv_num.setText("售罄");
            } else if (num <= 5) {
                holder.tv_num.setTextColor(MyColor.getCOLOR_FF2A43(BaseActivity.myActivity));
                holder.tv_num.setText(num + "张");
            } else {
                holder.tv_num.setTextColor(MyColor.getCOLOR_91000000(BaseActivity.myActivity));
                holder.tv_num.setText(num + "张");
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_num.setTextColor(MyColor.getCOLOR_FF2A43(BaseActivity.myActivity));
            holder.tv_num.setText("售罄");
        }

        // 设置内容布局的点击事件
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position and item are looked up at click time, so a list filtered
                // since the bind opens the bus shown.
                int position = holder.getAdapterPosition();
                // The size check keeps getItem from throwing when the list was emptied after the
                // bind. NO_POSITION is returned while the row is being removed or is not yet laid
                // out.
                if (onItemClickListener != null && mList != null && mList.size() != 0 && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mList.size();
    }

    //获取数据
    public TicketInfoPo getItem(int position) {
        return mList.get(position);
    }

    public void setDate(List<TicketInfoPo> list) {
        mList = list;
    }

    /**
     * Holds the row's root view, where the click listener is set, and the six text views that
     * ButterKnife.bind fills from that root.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.adapter_ticket_start_time)
        TextView tv_start_time;
        @BindView(R.id.adapter_ticket_no)
        TextView tv_no;
        @BindView(R.id.adapter_ticket_start_station)
        TextView tv_start_station;
        @BindView(R.id.adapter_ticket_end_station)
        TextView tv_end_station;
        @BindView(R.id.adapter_ticket_price)
        TextView tv_price;
        @BindView(R.id.adapter_ticket_num)
        TextView tv_num;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    // 创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives the ticket of the row at its position at click time.
         */
        void onItemClick(TicketInfoPo po);
    }

    // 提供设置点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
