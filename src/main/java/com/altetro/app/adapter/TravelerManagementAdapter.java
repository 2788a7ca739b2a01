/*
 * Lists travelers with name, card number and phone number, and passes the traveler of a tapped row
 * to a listener. Rows are inflated with the activity given to the constructor. The list is held by
 * reference, so setData, or changes to the caller's list, show up only after the view is
 * refreshed.
 */
package com.altetro.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.model.TravelerManagementPo;

import java.util.List;

/**
 * Declared with the generic holder type, so onBindViewHolder casts each holder to MyViewHolder.
 * onCreateViewHolder creates no other holder type.
 */
public class TravelerManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TravelerManagementPo> data;
    private Activity mAct;
    /**
     * Overwritten with each row's item during bind, so it reflects only the most recently bound
     * row. The click handler looks its item up again instead of reading this.
     */
    private TravelerManagementPo po;
    // 为item添加点击事件
    private OnItemClickListener mOnItemClickListener;

    public TravelerManagementAdapter(Activity mAct, List<TravelerManagementPo> data) {
        this.mAct = mAct;
        this.data = data;
    }

    //获取数据
    public TravelerManagementPo getItem(int position) {
        return data.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mAct)
                .inflate(R.layout.item_layout_my_travel_management, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        po = getItem(position);
        ((MyViewHolder) holder).traveler_name.setText(po.getName());
        ((MyViewHolder) holder).traveler_identity_card.setText(po.getCardNo());
        ((MyViewHolder) holder).traveler_phoneNumber.setText(po.getPhoneNo());

        // 设置内容布局的点击事件
        ((MyViewHolder) holder).traveler_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a list that changed since the bind opens the row shown.
                int position = holder.getAdapterPosition();
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setData, makes this throw.
        return data.size();
    }

    public void setData(List<TravelerManagementPo> list) {
        data = list;
    }

    /**
     * Holds the root view and the six views that ButterKnife.bind fills from the annotated fields.
     * Bind sets only the three text views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.traveler_edit_img)
        ImageView traveler_edit_img;
        @BindView(R.id.traveler_name)
        TextView traveler_name;
        @BindView(R.id.traveler_identity_card)
        TextView traveler_identity_card;
        @BindView(R.id.traveler_phoneNumber)
        TextView traveler_phoneNumber;
        @BindView(R.id.traveler_default)
        ImageView traveler_default;
        @BindView(R.id.traveler_ll)
        LinearLayout traveler_ll;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    // 创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(TravelerManagementPo po);
    }


    // 提供set方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
