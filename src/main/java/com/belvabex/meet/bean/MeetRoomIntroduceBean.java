/*
 * Holds one room: its id and name, area, head count and pay type as text, address, cover and
 * gallery urls, equipment names and optional extra services. Every field is read-only except each
 * service's checked flag, which lets a screen keep the user's choice on the bean itself.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One bookable room, as listed and as detailed by the server.
 */
public class MeetRoomIntroduceBean implements Serializable {
    private String id;
    private String name;
    private String area;
    private String payTypeString;
    private String count;
    private String address;
    private String picUrl;
    /**
     * Gallery addresses as plain strings, the item type StringBannerViewHolder displays.
     */
    private List<String> picList;
    private List<String> equipList;
    private List<OtherServiceListBean> otherServiceList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getPayTypeString() {
        return payTypeString;
    }

    public String getCount() {
        return count;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<String> getEquipList() {
        return equipList;
    }

    public List<OtherServiceListBean> getOtherServiceList() {
        return otherServiceList;
    }

    /**
     * One extra service; the price is kept as a float and offered both as the raw number and as
     * text.
     */
    public static class OtherServiceListBean implements Serializable {
        private String id;
        private String name;
        private String pictureUrl;
        private boolean checked;
        private float price;
        private String unit;
        private String remark;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public float getPrice_() {
            return price;
        }

        /**
         * String.valueOf(float) keeps a decimal part: a price of 50 gives "50.0" and 12.5 gives
         * "12.5"; getPrice_ returns the float itself.
         */
        public String getPrice() {
            return String.valueOf(price);
        }

        public String getUnit() {
            return unit;
        }

        public String getRemark() {
            return remark;
        }
    }
}
