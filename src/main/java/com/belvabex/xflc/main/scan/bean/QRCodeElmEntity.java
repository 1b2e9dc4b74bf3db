/*
 * Holds ten strings taken from a scanned code and turns them into a link. getJoinStr appends each
 * non-empty field to busiUrl as a query parameter. The class is Parcelable and writes and reads
 * the ten strings in one fixed order, which lets it travel inside QRCodeResult.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 文件描述：扫码当面付
 */
public class QRCodeElmEntity implements Parcelable {
    //扫码跳转的URL
    private String busiUrl;
    //业务类型
    private String msg;
    //业务员统一ID
    private String UId;
    //客户手机号
    private String customerPhone;
    //房号编码
    private String doorNum;
    //格口板号
    private String cabinetId;
    //格口编号
    private String deviceCode;
    //客服电话
    private String serverPhone;
    //是否取餐
    private String haveMeal;
    //取餐结果
    private String openRst;

    public String getBusiUrl() {
        return busiUrl;
    }

    public void setBusiUrl(String busiUrl) {
        this.busiUrl = busiUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public String getCabinetId() {
        return cabinetId;
    }

    public void setCabinetId(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public void setServerPhone(String serverPhone) {
        this.serverPhone = serverPhone;
    }

    public String getHaveMeal() {
        return haveMeal;
    }

    public void setHaveMeal(String haveMeal) {
        this.haveMeal = haveMeal;
    }

    public String getOpenRst() {
        return openRst;
    }

    public void setOpenRst(String openRst) {
        this.openRst = openRst;
    }

    /**
     * Returns "" when busiUrl is null or empty. Otherwise it adds a "?" to busiUrl unless one is
     * already at the end, then appends each non-empty field in declaration order as name=value,
     * with "&" before every parameter except msg. With busiUrl "base/pay", msg "m" and UId "7" the
     * result is "base/pay?msg=m&UId=7"; with msg empty it is "base/pay?&UId=7". Values are
     * appended as they are, without URL encoding.
     */
    public String getJoinStr() {
        if(TextUtils.isEmpty(busiUrl)){
            return "";
        }
        StringBuilder sb = new StringBuilder(busiUrl);
        // A busiUrl that already ends with "?" keeps a single one: "base/pay?" plus msg "m" gives
        // "base/pay?msg=m".
        if (!busiUrl.endsWith("?")) {
            sb.append("?");
        }
        if (!TextUtils.isEmpty(msg)) {
            sb.append("msg=").append(msg);
        }
        if (!TextUtils.isEmpty(UId)) {
            sb.append("&UId=").append(UId);
        }
        if (!TextUtils.isEmpty(customerPhone)) {
            sb.append("&customerPhone=").append(customerPhone);
        }
        if (!TextUtils.isEmpty(doorNum)) {
            sb.append("&doorNum=").append(doorNum);
        }
        if (!TextUtils.isEmpty(cabinetId)) {
            sb.append("&cabinetId=").append(cabinetId);
        }
        if (!TextUtils.isEmpty(deviceCode)) {
            sb.append("&deviceCode=").append(deviceCode);
        }
        if (!TextUtils.isEmpty(serverPhone)) {
            sb.append("&serverPhone=").append(serverPhone);
        }
        if (!TextUtils.isEmpty(haveMeal)) {
            sb.append("&haveMeal=").append(haveMeal);
        }
        if (!TextUtils.isEmpty(openRst)) {
            sb.append("&openRst=").append(openRst);
        }
        return sb.toString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busiUrl);
        dest.writeString(this.msg);
        dest.writeString(this.UId);
        dest.writeString(this.customerPhone);
        dest.writeString(this.doorNum);
        dest.writeString(this.cabinetId);
        dest.writeString(this.deviceCode);
        dest.writeString(this.serverPhone);
        dest.writeString(this.haveMeal);
        dest.writeString(this.openRst);
    }

    /**
     * Lets instances be created empty and filled through the setters, alongside the Parcel
     * constructor.
     */
    public QRCodeElmEntity() {
    }

    /**
     * Reads the ten strings back in the order writeToParcel wrote them; null fields come back as
     * null.
     */
    protected QRCodeElmEntity(Parcel in) {
        this.busiUrl = in.readString();
        this.msg = in.readString();
        this.UId = in.readString();
        this.customerPhone = in.readString();
        this.doorNum = in.readString();
        this.cabinetId = in.readString();
        this.deviceCode = in.readString();
        this.serverPhone = in.readString();
        this.haveMeal = in.readString();
        this.openRst = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances, including when QRCodeResult reads its elmEntity
     * field.
     */
    public static final Parcelable.Creator<QRCodeElmEntity> CREATOR = new Parcelable.Creator<QRCodeElmEntity>() {
        @Override
        public QRCodeElmEntity createFromParcel(Parcel source) {
            return new QRCodeElmEntity(source);
        }

        @Override
        public QRCodeElmEntity[] newArray(int size) {
            return new QRCodeElmEntity[size];
        }
    };
}
