/*
 * Collects the fields of one parking-space order through setters only; with no getters, the values
 * can be read back only by code that reads fields directly, such as a reflection-based serializer.
 * Money is typed unevenly: orderMoneyTotal and orderMoney are boxed Doubles, while redPacketMoney,
 * orderMoneyDiscount and price are Strings. Each setter just stores its argument with no checks,
 * so nulls and empty lists pass through as given.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A parking-space order as it is sent to carParkApplication (JSON).
 */
public class OrderParkInfo implements Serializable {
    private String orderDate;
    private String orderTime;
    /**
     * suitType, moneyType and payCategory are ints, so an order that never sets them carries 0
     * rather than an absent value.
     */
    private int suitType;
    private int moneyType;
    private int payCategory;
    private LifeOrderInvoice invoiceInfo;
    private String orderRemark;
    /**
     * A boxed Double, unlike the int fields: if it is never set it stays null instead of 0.0.
     */
    private Double orderMoneyTotal;
    private String redPacketId;
    private String redPacketMoney;
    private String orderMoneyDiscount;
    private Double orderMoney;
    /**
     * The list setters keep the caller's list itself, so adding to that list after the setter call
     * changes this order too.
     */
    private List<String> carLicenceList;
    private String startTime;
    private String endTime;
    private String carParkSuitId;
    private String roomNumId;
    /**
     * roomNumId and roomNumIdList are independent fields; setting one neither fills nor clears the
     * other.
     */
    private List<String> roomNumIdList;
    private String addressId;
    private String userPhone;
    private String userName;
    private String userAddress;
    private String subCommunityId;
    /**
     * Any int is accepted here, including 0 or a negative count.
     */
    private int purchaseCount;
    private String price;
    private String cardId;

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderMoneyTotal(Double orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public void setOrderMoney(Double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public void setRoomNumIdList(List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
