/*
 * Defines three event holders with public fields: two carry a list of MeetTypeBean choices and one
 * a date string. The lists are stored as given, not copied, so the sender and the receiver share
 * them.
 */
package com.belvabex.meet;

import com.belvabex.meet.bean.MeetTypeBean;

import java.util.List;

/**
 * Search conditions chosen on their own screens and posted back to MeetRoomSearchActivity.
 */
public class MeetConditionEvent {

    public static class PlaceCondition {
        public List<MeetTypeBean> dataList;

        public PlaceCondition(List<MeetTypeBean> dataList) {
            this.dataList = dataList;
        }
    }

    public static class CountCondition {
        public List<MeetTypeBean> dataList;

        public CountCondition(List<MeetTypeBean> dataList) {
            this.dataList = dataList;
        }
    }

    public static class DateCondition {
        public String date;

        public DateCondition(String date) {
            this.date = date;
        }
    }
}
