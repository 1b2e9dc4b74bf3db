package com.belvabex.butler.form.bean;

import java.util.List;

/**
 * Bookable days, the time slots of the first day (timeZero) and of the other days (timeNormal).
 */
public class QueryTimeResp {
    private List<String> days;
    private List<String> timeZero;
    private List<String> timeNormal;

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
