/*
 * Holds the figures a refund pre-check returns (refund rate, order amount, refund amount, charge
 * fee) plus a long payEffectiveTime, and carries them between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel share one field order that forms the wire format.
 */
package com.altetro.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class OrderRefundPrecheckPo implements Parcelable, Comparable{

    private String refRate;
    private String orderAmount;
    private String refundAmount;
    /**
     * Defaults to 0 when not set and is the only field written with writeLong; it takes the fourth
     * slot in the parcel.
     */
    private long payEffectiveTime;
    private String chargeFee;

    public long getPayEffectiveTime() {
        return payEffectiveTime;
    }

    public void setPayEffectiveTime(long payEffectiveTime) {
        this.payEffectiveTime = payEffectiveTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefRate() {
        return refRate;
    }

    public void setRefRate(String refRate) {
        this.refRate = refRate;
    }

    public String getChargeFee() {
        return chargeFee;
    }

    public void setChargeFee(String chargeFee) {
        this.chargeFee = chargeFee;
    }

    /**
     * Reads rate, order amount, refund amount, the long, then fee, matching writeToParcel. This
     * order differs from OrderConfirmationRefundPo's, so a parcel written by one cannot be read by
     * the other's CREATOR. Since this constructor is protected and the only one, only code in this
     * package and subclasses can call it directly; other code gets instances from CREATOR.
     */
    protected OrderRefundPrecheckPo(Parcel in) {
        refRate = in.readString();
        orderAmount = in.readString();
        refundAmount = in.readString();
        payEffectiveTime = in.readLong();
        chargeFee = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refRate);
        dest.writeString(orderAmount);
        dest.writeString(refundAmount);
        dest.writeLong(payEffectiveTime);
        dest.writeString(chargeFee);
    }

    public static final Creator<OrderRefundPrecheckPo> CREATOR = new Creator<OrderRefundPrecheckPo>() {
        @Override
        public OrderRefundPrecheckPo createFromParcel(Parcel in) {
            return new OrderRefundPrecheckPo(in);
        }

        @Override
        public OrderRefundPrecheckPo[] newArray(int size) {
            return new OrderRefundPrecheckPo[size];
        }
    };

    /**
     * Returns 0 for every argument, so all instances compare equal.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }
}
