/*
 * Holds a full order as received: place and service text, booked sessions, contact and house,
 * payment and transfer details, money amounts, and invoice and after-sale state. All fields have
 * getters only. Unlike MeetHistoryBean it does not implement Serializable, so it cannot go into an
 * Intent as a Serializable extra.
 */
package com.belvabex.meet.bean;

import java.util.List;

/**
 * One reservation order in full, as the order detail screen shows it.
 */
public class ReservationPlaceBean {
    private String subName;
    private String placeServerContent;
    /**
     * Reuses the session item type, so each booked session carries the same date, time, price and
     * flags as on the session screen.
     */
    private List<MeetSessionItemBean> scheduleList;
    private String placeCover;
    private String address;
    private String remark;
    private String payCategory;
    private String orderMoney;
    /**
     * Declared as List<Integer>, while MeetHistoryBean declares the field of the same name as
     * ArrayList<Integer>.
     */
    private List<Integer> payType;
    private String storePhone;
    private String statusString;
    private String status;
    private String strPayTime;
    private String serialNumber;
    private String referTime;
    /**
     * publicTransfer groups four strings of its own: account name, account, bank and remarks.
     */
    private PublicTransferBean publicTransfer;
    private String userName;
    private String phoneNum;
    private String houseName;
    /**
     * Every money amount here is a string, kept as received; discountNum and aftersaleStatus are
     * the only int fields.
     */
    private String orderMoneyTotal;
    /**
     * isPay and isInvoice are strings, not booleans, so any check on them compares text;
     * cancelBook is the only boolean field.
     */
    private String isPay;
    private String orderMoneyReal;
    private String moneyType;
    private int discountNum;
    private String orderMoneyDiscount;
    private String isInvoice;
    private String invoiceStatus;
    private String invoiceNumber;
    private int aftersaleStatus;
    private String refundAmount;
    private String orderInvoiceId;
    private boolean cancelBook;

    public String getSubName() {
        return subName;
    }

    public String getPlaceServerContent() {
        return placeServerContent;
    }

    public List<MeetSessionItemBean> getScheduleList() {
        return scheduleList;
    }

    public String getPlaceCover() {
        return placeCover;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public List<Integer> getPayType() {
        return payType;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getStatus() {
        return status;
    }

    public String getStrPayTime() {
        return strPayTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getReferTime() {
        return referTime;
    }

    public PublicTransferBean getPublicTransfer() {
        return publicTransfer;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public int getAftersaleStatus() {
        return aftersaleStatus;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public boolean isCancelBook() {
        return cancelBook;
    }

    /**
     * Read-only like the outer class, and not serializable either.
     */
    public static class PublicTransferBean {
        private String accountName;
        private String account;
        private String bank;
        private String remarks;

        public String getAccountName() {
            return accountName;
        }

        public String getAccount() {
            return account;
        }

        public String getBank() {
            return bank;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
