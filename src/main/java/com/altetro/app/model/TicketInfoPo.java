/*
 * Describes one ticket offering for a trip: car id and type, start and end city and station,
 * boarding address, date and time, ticket count, full and half prices, arrival province and a
 * detail id. All fields are Strings with plain accessors, and the class is Serializable, so an
 * instance can travel whole as an Intent extra. toString prints every field for logging.
 */
package com.altetro.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes with any field change and old
 * serialized copies stop deserializing.
 */
public class TicketInfoPo implements Serializable {

    private String carId;
    private String endStation;
    /**
     * The count is a String, so any numeric test such as "more than zero" needs parsing by the
     * caller.
     */
    private String ticketNum;
    private String beginTime;
    private String endCity;
    private String beginDate;
    private String abordAddress;
    private String carType;
    private String startCity;
    private String startStation;
    private String arrvieProvince;
    /**
     * Prices are stored as received; a value such as "12.50" is kept unchanged, and callers must
     * parse it before any arithmetic.
     */
    private String halfPrice;
    private String fullPrice;
    private String flightOnlineDetailId;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getAbordAddress() {
        return abordAddress;
    }

    public void setAbordAddress(String abordAddress) {
        this.abordAddress = abordAddress;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getArrvieProvince() {
        return arrvieProvince;
    }

    public void setArrvieProvince(String arrvieProvince) {
        this.arrvieProvince = arrvieProvince;
    }

    public String getHalfPrice() {
        return halfPrice;
    }

    public void setHalfPrice(String halfPrice) {
        this.halfPrice = halfPrice;
    }

    public String getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    public String getFlightOnlineDetailId() {
        return flightOnlineDetailId;
    }

    public void setFlightOnlineDetailId(String flightOnlineDetailId) {
        this.flightOnlineDetailId = flightOnlineDetailId;
    }

    /**
     * Builds a single line holding all 14 fields in declaration order, each value quoted. A null
     * field prints as carId='null', because string concatenation turns null into that word.
     */
    @Override
    public String toString() {
        return "TicketInfoPo{" +
                "carId='" + carId + '\'' +
                ", endStation='" + endStation + '\'' +
                ", ticketNum='" + ticketNum + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endCity='" + endCity + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", abordAddress='" + abordAddress + '\'' +
                ", carType='" + carType + '\'' +
                ", startCity='" + startCity + '\'' +
                ", startStation='" + startStation + '\'' +
                ", arrvieProvince='" + arrvieProvince + '\'' +
                ", halfPrice='" + halfPrice + '\'' +
                ", fullPrice='" + fullPrice + '\'' +
                ", flightOnlineDetailId='" + flightOnlineDetailId+ '\'' +
                '}';
    }
}
