/*
 * A Parcelable for a deposit pickup result: six strings plus a list of picture strings, passed
 * between screens through a Parcel. In the shown code only the Parcel constructor fills the
 * fields; a new instance holds nulls.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物品寄存取件结果
 */
public class QRCodeDeposit implements Parcelable {
    private String remark;
    private String intime;
    private String userAddress;
    private String typeStr;
    private String userName;
    private String address;
    private List<String> pics;

    public String getRemark() {
        return remark;
    }

    public String getIntime() {
        return intime;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getPics() {
        return pics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here and in QRCodeDeposit(Parcel) must stay identical; swapping two writes
        // would swap, for example, remark and intime on the receiving side.
        dest.writeString(this.remark);
        dest.writeString(this.intime);
        dest.writeString(this.userAddress);
        dest.writeString(this.typeStr);
        dest.writeString(this.userName);
        dest.writeString(this.address);
        // The list goes last and is read back with createStringArrayList. A null list is written
        // as a length of -1 and reads back as null, and an empty list stays empty.
        dest.writeStringList(this.pics);
    }

    public QRCodeDeposit() {
    }

    protected QRCodeDeposit(Parcel in) {
        this.remark = in.readString();
        this.intime = in.readString();
        this.userAddress = in.readString();
        this.typeStr = in.readString();
        this.userName = in.readString();
        this.address = in.readString();
        this.pics = in.createStringArrayList();
    }

    public static final Parcelable.Creator<QRCodeDeposit> CREATOR = new Parcelable.Creator<QRCodeDeposit>() {
        @Override
        public QRCodeDeposit createFromParcel(Parcel source) {
            return new QRCodeDeposit(source);
        }

        @Override
        public QRCodeDeposit[] newArray(int size) {
            return new QRCodeDeposit[size];
        }
    };
}
