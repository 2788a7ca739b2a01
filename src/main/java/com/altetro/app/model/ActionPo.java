/*
 * Holds one promotion's id, status and picture address as strings, each with a plain getter and
 * setter.
 */
package com.altetro.app.model;

/**
 * One banner promotion. A blank actionStatus or "2" means the banner is not clickable.
 */
public class ActionPo {

    private String actionId;
    /**
     * Kept as text, so the status codes named above are matched as strings, not numbers.
     */
    private String actionStatus;
    private String pictureAddress;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getPictureAddress() {
        return pictureAddress;
    }

    public void setPictureAddress(String pictureAddress) {
        this.pictureAddress = pictureAddress;
    }
}
