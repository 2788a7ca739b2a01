/*
 * Groups the rule values for one action as Serializable string fields with plain accessors: price,
 * description, ticket count, per-card and per-user purchase counts, insurance, return and pay-type
 * settings. Every value, including counts and yes/no style settings, is kept as a String, so
 * callers must parse and compare them themselves. Nothing here checks format or range.
 */
package com.altetro.app.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, adding, removing or retyping a field changes the derived
 * one and makes older serialized copies fail to deserialize.
 */
public class ActionRulePo implements Serializable {

    private String actionPrice;
    private String actionDes;
    private String ticketNum;
    private String isBuyInsurance;
    private String idcardBuyNum;
    private String userBuyNum;
    private String isReturnTikct;
    private String payType;

    public String getActionDes() {
        return actionDes;
    }

    public void setActionDes(String actionDes) {
        this.actionDes = actionDes;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getActionPrice() {
        return actionPrice;
    }

    public void setActionPrice(String actionPrice) {
        this.actionPrice = actionPrice;
    }

    public String getIsBuyInsurance() {
        return isBuyInsurance;
    }

    public void setIsBuyInsurance(String isBuyInsurance) {
        this.isBuyInsurance = isBuyInsurance;
    }

    public String getIsReturnTikct() {
        return isReturnTikct;
    }

    public void setIsReturnTikct(String isReturnTikct) {
        this.isReturnTikct = isReturnTikct;
    }

    public String getUserBuyNum() {
        return userBuyNum;
    }

    public void setUserBuyNum(String userBuyNum) {
        this.userBuyNum = userBuyNum;
    }

    public String getIdcardBuyNum() {
        return idcardBuyNum;
    }

    public void setIdcardBuyNum(String idcardBuyNum) {
        this.idcardBuyNum = idcardBuyNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
