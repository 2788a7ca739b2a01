/*
 * Carries one passenger between screens: plain string getters and setters, plus Parcelable
 * support. writeToParcel writes all eight fields, and the Parcel constructor reads them back in
 * the same order; CREATOR uses that constructor when rebuilding the object from an Intent extra.
 */
package com.altetro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger from findPassengersAction. cardType is an ID-type code (see IDTypeUtil); allOrHalf
 * ("0" full, "1" half) is set on the client.
 */
public class PassengerPo implements Parcelable {

    private String name;
    private String cardType;
    private String cardNo;
    private String phoneNo;
    private String pUserId;
    private String sex;
    private String firstChoice;
    private String allOrHalf;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getpUserId() {
        return pUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFirstChoice() {
        return firstChoice;
    }

    public void setFirstChoice(String firstChoice) {
        this.firstChoice = firstChoice;
    }

    public String getAllOrHalf() {
        return allOrHalf;
    }

    public void setAllOrHalf(String allOrHalf) {
        this.allOrHalf = allOrHalf;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument one.
     */
    public PassengerPo() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PassengerPo(Parcel in) {
        // Each read must match writeToParcel's position. Adding a field at one end only shifts
        // every later value into the wrong field.
        name = in.readString();
        cardType = in.readString();
        cardNo = in.readString();
        phoneNo = in.readString();
        pUserId = in.readString();
        sex = in.readString();
        firstChoice = in.readString();
        allOrHalf = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields such as allOrHalf
        // come back as null.
        dest.writeString(name);
        dest.writeString(cardType);
        dest.writeString(cardNo);
        dest.writeString(phoneNo);
        dest.writeString(pUserId);
        dest.writeString(sex);
        dest.writeString(firstChoice);
        dest.writeString(allOrHalf);
    }

    /**
     * The platform looks for a public static field with exactly this name to rebuild the object
     * from a Parcel.
     */
    public static final Creator<PassengerPo> CREATOR = new Creator<PassengerPo>() {
        @Override
        public PassengerPo createFromParcel(Parcel in) {
            return new PassengerPo(in);
        }

        @Override
        public PassengerPo[] newArray(int size) {
            // Returns an array of null slots for the platform to fill.
            return new PassengerPo[size];
        }
    };
}
