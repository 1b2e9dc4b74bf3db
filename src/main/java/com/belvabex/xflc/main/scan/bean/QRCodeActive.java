/*
 * A Parcelable holding six strings of a sign-in scan result, so it can travel between screens in
 * an Intent or Bundle. The fields are read only through getters; in the shown code only the Parcel
 * constructor sets them, and the no-argument constructor leaves them all null.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动签到结果：活动、签到时间和报名人
 */
public class QRCodeActive implements Parcelable {
    private String signInTime;
    private String activityName;
    private String activityAddress;
    private String itemTime;
    private String joinUserName;
    private String joinUserPhone;

    public String getSignInTime() {
        return signInTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getItemTime() {
        return itemTime;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserPhone() {
        return joinUserPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in QRCodeActive(Parcel) field by field; a new
        // field needs the same slot in both, or every later string shifts.
        dest.writeString(this.signInTime);
        dest.writeString(this.activityName);
        dest.writeString(this.activityAddress);
        dest.writeString(this.itemTime);
        dest.writeString(this.joinUserName);
        dest.writeString(this.joinUserPhone);
    }

    public QRCodeActive() {
    }

    protected QRCodeActive(Parcel in) {
        this.signInTime = in.readString();
        this.activityName = in.readString();
        this.activityAddress = in.readString();
        this.itemTime = in.readString();
        this.joinUserName = in.readString();
        this.joinUserPhone = in.readString();
    }

    /**
     * Android finds this through a public static field named CREATOR when it rebuilds the object
     * from a Parcel.
     */
    public static final Parcelable.Creator<QRCodeActive> CREATOR = new Parcelable.Creator<QRCodeActive>() {
        @Override
        public QRCodeActive createFromParcel(Parcel source) {
            return new QRCodeActive(source);
        }

        @Override
        public QRCodeActive[] newArray(int size) {
            return new QRCodeActive[size];
        }
    };
}
