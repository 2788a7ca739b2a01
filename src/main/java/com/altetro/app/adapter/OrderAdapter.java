/*
 * Shows orders in a RecyclerView, one row per OrderTypePo. Each bind picks the amount text, size
 * and color and the pay button's visibility from the order status, then fills route, date and
 * order number. Two callbacks leave the adapter: the goPay handler receives the order whose pay
 * button was tapped, and the item listener receives a tapped row's order. Both are set after
 * construction and may be null, in which case taps do nothing.
 */
package com.altetro.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.model.OrderTypePo;
import com.altetro.app.widget.StartToEndView;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and for color and network lookups.
     */
    private Activity mAct;
    private List<OrderTypePo> data;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Set through setparams; only status 00 rows call it.
     */
    private goPay mGoPay;

    /**
     * Holds only the order of the latest bind; click handlers look their order up again by
     * position instead of using this field.
     */
    private OrderTypePo po;

    public interface goPay {
        void params(OrderTypePo po);
    }

    /**
     * Indexes the current list directly, so a position outside it throws.
     */
    public OrderTypePo getItem(int position) {
        return data.get(position);
    }

    public OrderAdapter(Activity mAct, List<OrderTypePo> data) {
        this.mAct = mAct;
        this.data = data;
    }

    /**
     * Replaces the backing list only. Nothing is notified here, so the caller must tell the
     * RecyclerView to refresh.
     */
    public void setData(List<OrderTypePo> list) {
        this.data = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
        // rows itself.
        return new MyViewHolder(LayoutInflater.from(mAct).inflate(R.layout.item_layout_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        po = getItem(position);


        // The status code picks the row's look. 00 shows the amount with a visible pay button. 09
        // and 11 replace the amount with a refund text in small type. 01 to 05 and 12 show the
        // amount with the button hidden.
        switch (po.getOrderStatus()) {
            case "00":
                ((MyViewHolder) holder).order_amount.setText("¥" + po.getOrderAmount());//未付款
                ((MyViewHolder) holder).order_amount.setTextSize(18);
                ((MyViewHolder) holder).order_amount.setTextColor(MyColor.getCOLOR_FFEA494F(mAct));
                // Rows are reused, so a row that last had its button hidden must make it visible
                // again here.
                if (((MyViewHolder) holder).order_btn_pay.getVisibility() != View.VISIBLE) {
                    ((MyViewHolder) holder).order_btn_pay.setVisibility(View.VISIBLE);
                }
                ((MyViewHolder) holder).order_btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position is read at click time, so a list that changed since
                        // the bind pays the order shown. Payment is sent only if the row is still
                        // in the list, clicks are allowed, the network is up and a handler is set.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && BaseActivity.isClickable() && BaseActivity.checkNetWork(mAct) && mGoPay != null) {
                            mGoPay.params(getItem(position));
                        }
                    }
                });
                break;
            case "09"://退款成功

                ((MyViewHolder) holder).order_amount.setText("退票成功");
                ((MyViewHolder) holder).order_amount.setTextSize(12);
                ((MyViewHolder) holder).order_amount.setTextColor(MyColor.getCOLOR_FFEA494F(mAct));
                ((MyViewHolder) holder).order_btn_pay.setVisibility(View.GONE);
                break;
            case "01":
            case "02":
            case "03":
            case "04":
            case "05":
            case "12":
                ((MyViewHolder) holder).order_amount.setText("¥" + po.getOrderAmount());
                ((MyViewHolder) holder).order_amount.setTextSize(18);
                ((MyViewHolder) holder).order_amount.setTextColor(MyColor.getCOLOR_FFEA494F(mAct));
                // Hidden because this holder may last have shown an unpaid order.
                if (((MyViewHolder) holder).order_btn_pay.getVisibility() != View.GONE) {
                    ((MyViewHolder) holder).order_btn_pay.setVisibility(View.GONE);
                }
                break;
            case "11"://退款失败
                ((MyViewHolder) holder).order_amount.setText("退票失败");
                ((MyViewHolder) holder).order_amount.setTextColor(MyColor.getCOLOR_57000000(mAct));
                ((MyViewHolder) holder).order_amount.setTextSize(12);
                if (((MyViewHolder) holder).order_btn_pay.getVisibility() != View.GONE) {
                    ((MyViewHolder) holder).order_btn_pay.setVisibility(View.GONE);
                }
                break;
        }


        ((MyViewHolder) holder).mStartToEndView.setText(po.getStartStation(), po.getFlightDate(), po.getWeekDay(), po.getFlightTime(),
                po.getEndStation());

        ((MyViewHolder) holder).mStartToEndView.setPhoto(true);

        ((MyViewHolder) holder).order_number.setText(po.getOrderCode());

        ((MyViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Read at click time, so a list that changed since the bind opens the order
                    // shown; a row no longer in the list opens nothing.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position < getItemCount()) {
                        mOnItemClickListener.onItemClick(getItem(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_number)
        TextView order_number;//订单编号
        @BindView(R.id.order_amount)
        TextView order_amount;//订单金额
        @BindView(R.id.order_btn_pay)

        Button order_btn_pay;//立即支付

        @BindView(R.id.adapter_order_type_list_stev)
        StartToEndView mStartToEndView;

        /**
         * Root of the row, kept so the whole row can take the item click.
         */
        View view;

        /**
         * Binding runs once per holder, so later binds reuse the views found here.
         */
        MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Registers the pay handler; passing null turns pay taps off.
     */
    public void setparams(goPay mGoPay) {
        this.mGoPay = mGoPay;
    }

    /**
     * Replaces any earlier listener; null turns row taps off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(OrderTypePo po);
    }
}
