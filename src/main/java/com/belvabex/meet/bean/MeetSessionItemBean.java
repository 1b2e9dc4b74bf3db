/*
 * Describes one session slot: its date, begin and end, duration, price and schedule id as text,
 * the enterprise name, and two flags.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

/**
 * One bookable session of a room on one date. reserve is set by the server when the session is
 * taken or past.
 */
public class MeetSessionItemBean implements Serializable {
    /**
     * check is the only field with a setter, so the client can mark a slot as chosen; reserve and
     * all other fields stay as received.
     */
    private boolean check;
    private boolean reserve;
    private String schedulePrice;
    private String sessionDurationTime;
    private String enterpriseName;
    private String strDateTime;
    private String date;
    private String begin;
    private String end;
    private String scheduleId;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isReserve() {
        return reserve;
    }

    public String getSchedulePrice() {
        return schedulePrice;
    }

    public String getSessionDurationTime() {
        return sessionDurationTime;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getStrDateTime() {
        return strDateTime;
    }

    public String getDate() {
        return date;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getScheduleId() {
        return scheduleId;
    }
}
