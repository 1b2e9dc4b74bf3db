/*
 * Carries a lending registration's lend-out time, planned return time and lent item names. It is
 * Parcelable so it can be passed inside QRCodeResult, and writeToParcel and the Parcel constructor
 * handle the three fields in the same order.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文件描述：显示借还登记结果
 */
public class QRCodeGoodsLend implements Parcelable {
    //领取时间
    private String lendOutTime;
    //计划日期
    private String planReturnTime;
    //领取物品
    private List<String> lendGoods;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLendOutTime() {
        return lendOutTime;
    }

    public void setLendOutTime(String lendOutTime) {
        this.lendOutTime = lendOutTime;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public List<String> getLendGoods() {
        return lendGoods;
    }

    public void setLendGoods(List<String> lendGoods) {
        this.lendGoods = lendGoods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lendOutTime);
        dest.writeString(this.planReturnTime);
        // A null list is written as a negative length and comes back as null; a non-null list is
        // rebuilt as a new ArrayList.
        dest.writeStringList(this.lendGoods);
    }

    public QRCodeGoodsLend() {
    }

    protected QRCodeGoodsLend(Parcel in) {
        this.lendOutTime = in.readString();
        this.planReturnTime = in.readString();
        // Must stay third to match the write order in writeToParcel.
        this.lendGoods = in.createStringArrayList();
    }

    public static final Parcelable.Creator<QRCodeGoodsLend> CREATOR = new Parcelable.Creator<QRCodeGoodsLend>() {
        @Override
        public QRCodeGoodsLend createFromParcel(Parcel source) {
            return new QRCodeGoodsLend(source);
        }

        @Override
        public QRCodeGoodsLend[] newArray(int size) {
            return new QRCodeGoodsLend[size];
        }
    };
}
