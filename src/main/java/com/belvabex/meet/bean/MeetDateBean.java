/*
 * Holds one bookable date as display text; it is Serializable so MeetCalendarActivity can return
 * it as an Intent extra.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

public class MeetDateBean implements Serializable {
    private String formatDate;

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }
}
