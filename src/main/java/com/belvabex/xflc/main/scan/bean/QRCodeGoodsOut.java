/*
 * Carries a goods-out registration's goods text, pass time and photo URLs, which the goods-out
 * result activity reads. It is Parcelable, and the three fields are written and read in the same
 * order.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文件描述：显示物品出门登记结果
 */
public class QRCodeGoodsOut implements Parcelable {
    //登记物品
    private String goods;
    //登记时间
    private String passTime;
    //物品出门图片
    private List<String> imageList;

    /**
     * A null or empty list here hides the photo grid on the result screen.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods);
        dest.writeString(this.passTime);
        dest.writeStringList(this.imageList);
    }

    public QRCodeGoodsOut() {
    }

    protected QRCodeGoodsOut(Parcel in) {
        this.goods = in.readString();
        this.passTime = in.readString();
        // A null list written by writeStringList comes back as null, so readers still have to
        // check for null.
        this.imageList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<QRCodeGoodsOut> CREATOR = new Parcelable.Creator<QRCodeGoodsOut>() {
        @Override
        public QRCodeGoodsOut createFromParcel(Parcel source) {
            return new QRCodeGoodsOut(source);
        }

        @Override
        public QRCodeGoodsOut[] newArray(int size) {
            return new QRCodeGoodsOut[size];
        }
    };
}
