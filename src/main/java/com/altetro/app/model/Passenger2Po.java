/*
 * Describes one passenger (certificate number, phone, ticket type and name) as a Parcelable with
 * string fields. OrderQueryPo keeps a list of these and flattens it with writeTypedList, so this
 * class's writeToParcel and CREATOR produce and consume the data of each element.
 */
package com.altetro.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class Passenger2Po implements Parcelable, Comparable {

    private String passengerCertNo;
    private String passengerPhone;
    private String ticketType;
    private String passengerName;

    public String getPassengerCertNo() {
        return passengerCertNo;
    }

    public void setPassengerCertNo(String passengerCertNo) {
        this.passengerCertNo = passengerCertNo;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. Because it is protected and
     * the only constructor, code outside this package and subclasses gets instances from CREATOR.
     */
    protected Passenger2Po(Parcel in) {
        passengerCertNo = in.readString();
        passengerPhone = in.readString();
        ticketType = in.readString();
        passengerName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passengerCertNo);
        dest.writeString(passengerPhone);
        dest.writeString(ticketType);
        dest.writeString(passengerName);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }

    /**
     * OrderQueryPo passes this CREATOR to createTypedArrayList, so its name and type must stay as
     * they are for the passenger list to unflatten.
     */
    public static final Creator<Passenger2Po> CREATOR = new Creator<Passenger2Po>() {
        @Override
        public Passenger2Po createFromParcel(Parcel in) {
            return new Passenger2Po(in);
        }

        @Override
        public Passenger2Po[] newArray(int size) {
            return new Passenger2Po[size];
        }
    };
}
