/*
 * Carries one order's summary: ids, status codes and flags, place and time text, money, payment
 * types and the booked sessions. The bean has getters only. ScheduleListBean holds each session's
 * time text, with its status given both as text and as a code.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One reservation order in the records list.
 */
public class MeetHistoryBean implements Serializable {
    private String orderId;
    private String orderNum;
    private int status;
    private int aftersaleStatus;
    private boolean needPay;
    private boolean close;
    private String picUrl;
    private String address;
    private String referTime;
    private String placeName;
    private String payCategory;
    private String orderMoney;
    /**
     * Java serialization of this bean also needs the runtime class of scheduleList to be
     * serializable. payType is declared as ArrayList, which is serializable, and ScheduleListBean
     * implements Serializable.
     */
    private ArrayList<Integer> payType;
    private List<ScheduleListBean> scheduleList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getStatus() {
        return status;
    }

    public int getAftersaleStatus() {
        return aftersaleStatus;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public boolean isClose() {
        return close;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getReferTime() {
        return referTime;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    /**
     * Serializable like its outer class, so an order and its sessions can be passed whole as an
     * Intent extra.
     */
    public static class ScheduleListBean implements Serializable {
        private String strDateTime;
        private String strTimeStatus;
        private int timeStatus;

        public String getStrDateTime() {
            return strDateTime;
        }

        public String getStrTimeStatus() {
            return strTimeStatus;
        }

        public int getTimeStatus() {
            return timeStatus;
        }
    }
}
