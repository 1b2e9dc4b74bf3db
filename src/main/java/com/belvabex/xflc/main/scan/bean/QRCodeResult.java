/*
 * Scan result that carries a time, an int type and one field for each business's data. It reaches
 * the goods-out result activity as the "data" intent extra. writeToParcel and the Parcel
 * constructor handle the fields in one shared order, and each nested entity must itself be
 * Parcelable.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文件描述：扫码结果类
 * 定义二维码的类型和内容 通常用 type来区分不同的业务 并把不同的业务数据保存在不同的实体entity中
 */
public class QRCodeResult implements Parcelable {//parcelable为了能传递entity

    private String time;
    private int type;
    //快递实体
    private List<QRCodeExpress> express;
    //寄存实体
    private QRCodeDeposit deposit;
    //活动实体
    private QRCodeActive activity;
    //物品借还实体
    private QRCodeGoodsLend goodsLend;
    //物品出门实体
    private QRCodeGoodsOut goodsOut;
    //扫码当面付实体
    private QRCodeElmEntity elmEntity;

    public QRCodeGoodsOut getGoodsOut() {
        return goodsOut;
    }

    public void setGoodsOut(QRCodeGoodsOut goodsOut) {
        this.goodsOut = goodsOut;
    }

    public QRCodeGoodsLend getGoodsLend() {
        return goodsLend;
    }

    public void setGoodsLend(QRCodeGoodsLend goodsLend) {
        this.goodsLend = goodsLend;
    }

    public QRCodeActive getActivity() {
        return activity;
    }

    public void setActivity(QRCodeActive activity) {
        this.activity = activity;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<QRCodeExpress> getExpress() {
        return express;
    }

    public void setExpress(List<QRCodeExpress> express) {
        this.express = express;
    }

    public QRCodeDeposit getDeposit() {
        return deposit;
    }

    public QRCodeElmEntity getElmEntity() {
        return elmEntity;
    }

    public void setElmEntity(QRCodeElmEntity elmEntity) {
        this.elmEntity = elmEntity;
    }

    public void setDeposit(QRCodeDeposit deposit) {
        this.deposit = deposit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is time, type, the express list, then the five entities. The Parcel
        // constructor reads them in exactly this order, so a new field has to be added at the same
        // position in both.
        dest.writeString(this.time);
        dest.writeInt(this.type);
        dest.writeTypedList(this.express);
        // writeParcelable records the entity's class name before its data, or a null marker, so an
        // absent entity round-trips as null.
        dest.writeParcelable(this.deposit, flags);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.goodsLend, flags);
        dest.writeParcelable(this.goodsOut, flags);
        dest.writeParcelable(this.elmEntity, flags);
    }

    public QRCodeResult() {
    }

    protected QRCodeResult(Parcel in) {
        this.time = in.readString();
        this.type = in.readInt();
        // Rebuilds the express list with QRCodeExpress.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.express = in.createTypedArrayList(QRCodeExpress.CREATOR);
        // The class loader is needed so readParcelable can find the class whose name
        // writeParcelable recorded.
        this.deposit = in.readParcelable(QRCodeDeposit.class.getClassLoader());
        this.activity = in.readParcelable(QRCodeActive.class.getClassLoader());
        this.goodsLend = in.readParcelable(QRCodeGoodsLend.class.getClassLoader());
        this.goodsOut = in.readParcelable(QRCodeGoodsOut.class.getClassLoader());
        this.elmEntity = in.readParcelable(QRCodeElmEntity.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild the result, for example when it is read back from an intent
     * extra.
     */
    public static final Parcelable.Creator<QRCodeResult> CREATOR = new Parcelable.Creator<QRCodeResult>() {
        @Override
        public QRCodeResult createFromParcel(Parcel source) {
            return new QRCodeResult(source);
        }

        @Override
        public QRCodeResult[] newArray(int size) {
            return new QRCodeResult[size];
        }
    };
}
