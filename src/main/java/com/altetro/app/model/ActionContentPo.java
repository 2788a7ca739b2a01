/*
 * Holds four string values (departure city, arrival city, a picture address and an id) behind
 * plain getters and setters, with no validation, defaults or derived values, so each field stays
 * null until its setter is called.
 */
package com.altetro.app.model;

/**
 * Unlike the sibling ActionDatePo and ActionRulePo, this class does not implement Serializable, so
 * it cannot go through Java serialization as it stands.
 */
public class ActionContentPo {

    private String departureCity;
    private String arrivalCity;
    private String pictureAddress;
    private String actionContentId;

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getPictureAddress() {
        return pictureAddress;
    }

    public void setPictureAddress(String pictureAddress) {
        this.pictureAddress = pictureAddress;
    }

    public String getActionContentId() {
        return actionContentId;
    }

    public void setActionContentId(String actionContentId) {
        this.actionContentId = actionContentId;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }
}
