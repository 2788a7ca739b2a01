/*
 * Carries four refund figures as strings that can be passed through an Android Parcel: order
 * amount, refund amount, refund rate and charge fee. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR rebuilds instances from that stream.
 */
package com.altetro.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class OrderConfirmationRefundPo implements Parcelable, Comparable{

    private String orderAmount;
    private String refundAmount;
    private String refRate;  // 退票 百分比 ；
    private String chargeFee;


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
     * Reads fields in exactly the order writeToParcel writes them: rate, fee, order amount, refund
     * amount. Because all four are strings, swapping two lines raises no error and silently puts
     * values into the wrong fields. This is the only constructor, so building an instance always
     * needs a Parcel.
     */
    public OrderConfirmationRefundPo(Parcel in) {
        refRate = in.readString();
        chargeFee = in.readString();
        orderAmount = in.readString();
        refundAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refRate);
        dest.writeString(chargeFee);
        dest.writeString(orderAmount);
        dest.writeString(refundAmount);
    }

    public static final Creator<OrderConfirmationRefundPo> CREATOR = new Creator<OrderConfirmationRefundPo>() {
        @Override
        public OrderConfirmationRefundPo createFromParcel(Parcel in) {
            return new OrderConfirmationRefundPo(in);
        }

        @Override
        public OrderConfirmationRefundPo[] newArray(int size) {
            return new OrderConfirmationRefundPo[size];
        }
    };

    /**
     * Returns 0 for any argument, so every instance compares equal to every other and to any
     * object.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }


}
