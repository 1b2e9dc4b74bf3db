/*
 * Carries three strings through a Parcel and has getters only, so in the shown code the values
 * come from the Parcel constructor.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 取快递结果中的一件快递
 */
public class QRCodeExpress implements Parcelable {
    private String expFirm;
    private String expFirmId;
    private String expCheckedInTime;

    public String getExpFirm() {
        return expFirm;
    }

    public String getExpFirmId() {
        return expFirmId;
    }

    public String getExpCheckedInTime() {
        return expCheckedInTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written in the same order that QRCodeExpress(Parcel) reads them; null
        // values come back as null through writeString and readString.
        dest.writeString(this.expFirm);
        dest.writeString(this.expFirmId);
        dest.writeString(this.expCheckedInTime);
    }

    public QRCodeExpress() {
    }

    protected QRCodeExpress(Parcel in) {
        this.expFirm = in.readString();
        this.expFirmId = in.readString();
        this.expCheckedInTime = in.readString();
    }

    public static final Parcelable.Creator<QRCodeExpress> CREATOR = new Parcelable.Creator<QRCodeExpress>() {
        @Override
        public QRCodeExpress createFromParcel(Parcel source) {
            return new QRCodeExpress(source);
        }

        @Override
        public QRCodeExpress[] newArray(int size) {
            return new QRCodeExpress[size];
        }
    };
}
