/*
 * Holds one day's session page: the date with its weekday label, the dates one day before and
 * after for paging, and whether paging back is allowed. It also holds the sessions and the room's
 * id, name and extra service ids.
 */
package com.belvabex.meet.bean;

import java.util.List;

/**
 * What the session screen shows for one room and date; built by MeetSessionResp.transform().
 */
public class MeetSessionBean {
    /**
     * These fields have package access and no setters, so only code in this package fills them.
     */
    String showDayStr;
    boolean canGoLeft;
    List<MeetSessionItemBean> meetSessionTimeList;
    String placeDate;
    String leftDate;
    String rightDate;
    String placeId;
    String placeName;
    List<String> otherServiceIds;

    public String getShowDayStr() {
        return showDayStr;
    }

    public boolean isCanGoLeft() {
        return canGoLeft;
    }

    public List<MeetSessionItemBean> getMeetSessionTimeList() {
        return meetSessionTimeList;
    }

    public String getPlaceDate() {
        return placeDate;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public String getRightDate() {
        return rightDate;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public List<String> getOtherServiceIds() {
        return otherServiceIds;
    }
}
