/*
 * Holds one order's details: code and status, create and pay times, stations and cities, counts
 * and prices for full and half tickets, refund and insurance figures, a take code, its passengers
 * and the ticket taker. Nearly every value is a String; payEffectiveTime is a long, passengers a
 * List of Passenger2Po and takeTicketUserInfo a nested TakeTicketUserInfoPo. As a Parcelable,
 * writeToParcel flattens all 28 fields in a fixed order, and CREATOR, through the protected Parcel
 * constructor, reads them back in that same order.
 */
package com.altetro.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public class OrderQueryPo implements Parcelable, Comparable {

    private String weekDay;
    private String orderPayTime;
    private String halfTicketTotalNum;
    private String orderCode;
    private String isReturnTikct;
    private String endStation;
    private String refTicketFee;
    private String ticketGate;
    private String refundAmount;
    private String startStation;
    private String orderAmount;
    private String takeCode;
    private String halfTicketTotalPrice;
    private String busNo;
    /**
     * Written with writeParcelable, which records its class name, so the reading side must be able
     * to load TakeTicketUserInfoPo through the class loader it passes.
     */
    private TakeTicketUserInfoPo takeTicketUserInfo;
    private String flightTime;
    private String fullTicketTotalPrice;
    private String fullTicketTotalNum;
    private String insuranceNums;
    private String orderStatus;
    private String orderCreateTime;
    private String flightDate;
    private String insuranceAmount;
    /**
     * This is the only primitive field, so it is 0 rather than null when never set, and it travels
     * in the parcel as a long between insuranceAmount and arriveCity.
     */
    private long payEffectiveTime;
    /**
     * Flattened with writeTypedList and rebuilt with Passenger2Po.CREATOR, so each element must be
     * a Passenger2Po; a null list comes back as null, not as an empty list.
     */
    private List<Passenger2Po> passengers;
    private String arriveCity;
    private String fullTicketPrice;
    private String halfTicketPrice;

    public String getFullTicketPrice() {
        return fullTicketPrice;
    }

    public void setFullTicketPrice(String fullTicketPrice) {
        this.fullTicketPrice = fullTicketPrice;
    }

    public String getHalfTicketPrice() {
        return halfTicketPrice;
    }

    public void setHalfTicketPrice(String halfTicketPrice) {
        this.halfTicketPrice = halfTicketPrice;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public String getHalfTicketTotalNum() {
        return halfTicketTotalNum;
    }

    public void setHalfTicketTotalNum(String halfTicketTotalNum) {
        this.halfTicketTotalNum = halfTicketTotalNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getIsReturnTikct() {
        return isReturnTikct;
    }

    public void setIsReturnTikct(String isReturnTikct) {
        this.isReturnTikct = isReturnTikct;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getRefTicketFee() {
        return refTicketFee;
    }

    public void setRefTicketFee(String refTicketFee) {
        this.refTicketFee = refTicketFee;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that add or remove passengers
     * change this order's list.
     */
    public List<Passenger2Po> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through this object and
     * are what writeToParcel writes.
     */
    public void setPassengers(List<Passenger2Po> passengers) {
        this.passengers = passengers;
    }

    public String getTicketGate() {
        return ticketGate;
    }

    public void setTicketGate(String ticketGate) {
        this.ticketGate = ticketGate;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public void setTakeCode(String takeCode) {
        this.takeCode = takeCode;
    }

    public String getHalfTicketTotalPrice() {
        return halfTicketTotalPrice;
    }

    public void setHalfTicketTotalPrice(String halfTicketTotalPrice) {
        this.halfTicketTotalPrice = halfTicketTotalPrice;
    }

    public TakeTicketUserInfoPo getTakeTicketUserInfo() {
        return takeTicketUserInfo;
    }

    public void setTakeTicketUserInfo(TakeTicketUserInfoPo takeTicketUserInfo) {
        this.takeTicketUserInfo = takeTicketUserInfo;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    public String getFullTicketTotalPrice() {
        return fullTicketTotalPrice;
    }

    public void setFullTicketTotalPrice(String fullTicketTotalPrice) {
        this.fullTicketTotalPrice = fullTicketTotalPrice;
    }

    public String getFullTicketTotalNum() {
        return fullTicketTotalNum;
    }

    public void setFullTicketTotalNum(String fullTicketTotalNum) {
        this.fullTicketTotalNum = fullTicketTotalNum;
    }

    public String getInsuranceNums() {
        return insuranceNums;
    }

    public void setInsuranceNums(String insuranceNums) {
        this.insuranceNums = insuranceNums;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public long getPayEffectiveTime() {
        return payEffectiveTime;
    }

    public void setPayEffectiveTime(long payEffectiveTime) {
        this.payEffectiveTime = payEffectiveTime;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    /**
     * Leaves every String, the list and the nested object null and payEffectiveTime 0. It lets an
     * order be built empty and filled through setters, which the Parcel path cannot do.
     */
    public OrderQueryPo() {

    }

    /**
     * Parcel stores no field names, so each read takes the next value in the stream, in the order
     * writeToParcel wrote it. Inserting, removing or reordering a line without the same change in
     * writeToParcel shifts later values into the wrong fields, and a mismatched read type corrupts
     * everything after it. For example, the eighth item is the passenger list, so reading a string
     * there instead would misalign all 20 values that follow.
     */
    protected OrderQueryPo(Parcel in) {
        weekDay = in.readString();
        orderPayTime = in.readString();
        halfTicketTotalNum = in.readString();
        orderCode = in.readString();
        isReturnTikct = in.readString();
        endStation = in.readString();
        refTicketFee = in.readString();
        passengers = in.createTypedArrayList(Passenger2Po.CREATOR);
        ticketGate = in.readString();
        refundAmount = in.readString();
        startStation = in.readString();
        orderAmount = in.readString();
        takeCode = in.readString();
        halfTicketTotalPrice = in.readString();
        busNo = in.readString();
        // readParcelable reads the class name stored by writeParcelable and loads that class with
        // the current thread's context class loader; a null takeTicketUserInfo written earlier
        // comes back as null.
        takeTicketUserInfo = in.readParcelable(Thread.currentThread().getContextClassLoader());
        flightTime = in.readString();
        fullTicketTotalPrice = in.readString();
        fullTicketTotalNum = in.readString();
        insuranceNums = in.readString();
        orderStatus = in.readString();
        orderCreateTime = in.readString();
        flightDate = in.readString();
        insuranceAmount = in.readString();
        payEffectiveTime = in.readLong();
        arriveCity = in.readString();
        fullTicketPrice= in.readString();
        halfTicketPrice= in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by name when unmarshalling an
     * OrderQueryPo, so its name and modifiers must stay as they are.
     */
    public static final Creator<OrderQueryPo> CREATOR = new Creator<OrderQueryPo>() {
        @Override
        public OrderQueryPo createFromParcel(Parcel in) {
            return new OrderQueryPo(in);
        }

        @Override
        public OrderQueryPo[] newArray(int size) {
            return new OrderQueryPo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format that the Parcel constructor reads back, so a new field
     * must go in at the same position in both methods. The flags argument is not passed on; the
     * nested object is written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weekDay);
        dest.writeString(orderPayTime);
        dest.writeString(halfTicketTotalNum);
        dest.writeString(orderCode);
        dest.writeString(isReturnTikct);
        dest.writeString(endStation);
        dest.writeString(refTicketFee);
        dest.writeTypedList(passengers);
        dest.writeString(ticketGate);
        dest.writeString(refundAmount);
        dest.writeString(startStation);
        dest.writeString(orderAmount);
        dest.writeString(takeCode);
        dest.writeString(halfTicketTotalPrice);
        dest.writeString(busNo);
        dest.writeParcelable(takeTicketUserInfo, 0);
        dest.writeString(flightTime);
        dest.writeString(fullTicketTotalPrice);
        dest.writeString(fullTicketTotalNum);
        dest.writeString(insuranceNums);
        dest.writeString(orderStatus);
        dest.writeString(orderCreateTime);
        dest.writeString(flightDate);
        dest.writeString(insuranceAmount);
        dest.writeLong(payEffectiveTime);
        dest.writeString(arriveCity);
        dest.writeString(fullTicketPrice);
        dest.writeString(halfTicketPrice);
    }

    /**
     * Always returns 0, so any two orders compare as equal, and a stable sort over a list of them
     * leaves the list in its existing order.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }
}
