/*
 * Turns the received session list and date into a MeetSessionBean. The setters fill the fields
 * first. transform then parses dateStr and derives the label, the neighbouring dates and the back
 * flag. It passes the list, the room and the service ids through unchanged.
 */
package com.belvabex.meet.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The sessions of one room on one date, as received, turned into what the session screen shows.
 */
public class MeetSessionResp {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to 7
     * for Saturday.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private List<MeetSessionItemBean> scheduleList;
    private String dateStr;
    private String placeId;
    private String placeName;
    private List<String> otherServiceIds;

    public void setScheduleList(List<MeetSessionItemBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setOtherServiceIds(List<String> otherServiceIds) {
        this.otherServiceIds = otherServiceIds;
    }

    /**
     * The previous day can be shown only while the date lies after today.
     */
    public MeetSessionBean transform() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            day.setTime(sdf.parse(dateStr));
            // Formatting and reparsing drops the clock time, so today is midnight. Only a date
            // strictly after today makes canGoLeft true. A date that fails to parse leaves day at
            // the current time.
            today.setTime(sdf.parse(sdf.format(today.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MeetSessionBean bean = new MeetSessionBean();
        bean.placeDate = sdf.format(day.getTime());
        bean.showDayStr = bean.placeDate + " " + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
        bean.canGoLeft = day.after(today);
        // From day D, leftDate becomes D minus one and rightDate D plus one; Calendar carries over
        // month and year ends.
        day.add(Calendar.DAY_OF_MONTH, -1);
        bean.leftDate = sdf.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 2);
        bean.rightDate = sdf.format(day.getTime());
        bean.meetSessionTimeList = scheduleList;
        bean.placeId = placeId;
        bean.placeName = placeName;
        bean.otherServiceIds = otherServiceIds;
        return bean;
    }
}
