/*
 * Holds the ticket taker's phone, name and certificate code as three strings, nested inside
 * OrderQueryPo and parcelled along with it. writeToParcel and the Parcel constructor share the
 * order phone, name, certificate code.
 */
package com.altetro.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class TakeTicketUserInfoPo implements Parcelable, Comparable{

    private String takeTicketPhone;
    private String takeTicketUserName;
    private String takeTicketCertCode;

    public String getTakeTicketPhone() {
        return takeTicketPhone;
    }

    public void setTakeTicketPhone(String takeTicketPhone) {
        this.takeTicketPhone = takeTicketPhone;
    }

    public String getTakeTicketUserName() {
        return takeTicketUserName;
    }

    public void setTakeTicketUserName(String takeTicketUserName) {
        this.takeTicketUserName = takeTicketUserName;
    }

    public String getTakeTicketCertCode() {
        return takeTicketCertCode;
    }

    public void setTakeTicketCertCode(String takeTicketCertCode) {
        this.takeTicketCertCode = takeTicketCertCode;
    }

    /**
     * Protected and the only constructor, so outside this package and subclasses an instance comes
     * from CREATOR when OrderQueryPo's readParcelable unflattens it.
     */
    protected TakeTicketUserInfoPo(Parcel in) {
        takeTicketPhone = in.readString();
        takeTicketUserName = in.readString();
        takeTicketCertCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(takeTicketPhone);
        dest.writeString(takeTicketUserName);
        dest.writeString(takeTicketCertCode);
    }

    /**
     * Returns 0 for any argument, so every instance compares equal.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }

    /**
     * After loading this class, readParcelable in OrderQueryPo finds this field by the name
     * CREATOR, so renaming it breaks reading orders.
     */
    public static final Creator<TakeTicketUserInfoPo> CREATOR = new Creator<TakeTicketUserInfoPo>() {
        @Override
        public TakeTicketUserInfoPo createFromParcel(Parcel in) {
            return new TakeTicketUserInfoPo(in);
        }

        @Override
        public TakeTicketUserInfoPo[] newArray(int size) {
            return new TakeTicketUserInfoPo[size];
        }
    };
}
