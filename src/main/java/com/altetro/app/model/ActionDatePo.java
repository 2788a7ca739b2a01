/*
 * Carries start, action and end date strings plus an action id as a Serializable bean; values are
 * stored exactly as given, with no parsing and no check that start precedes end.
 */
package com.altetro.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field breaks reading earlier serialized copies.
 */
public class ActionDatePo implements Serializable {

    private String startDate;
    private String actionDate;
    private String endDate;
    private String actionId;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
