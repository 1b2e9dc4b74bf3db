package com.belvabex.butler.form.bean;

import java.util.List;

/**
 * Service-time settings: isOpenTime "0" means a date and time must be picked from the lists.
 */
public class QueryTimeResp {
    private String isOpenTime;
    private List<String> days;
    private List<String> timeZero;
    private List<String> timeNormal;

    public String getIsOpenTime() {
        return isOpenTime;
    }

    public List<String> getDays() {
        return days;
    }

    public List<String> getTimeZero() {
        return timeZero;
    }

    public List<String> getTimeNormal() {
        return timeNormal;
    }
}
