package com.belvabex.common.constant;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user, community, room and organisation, as stored by PreferenceUtils.
 */
public class DataConstants {
    /**
     * Key of the user info inside PreferenceUtils' USER_INFO file.
     */
    private static final String USER_INFO = "currentUserInfo";
    private static UserInfo currentUser;

    /**
     * Never returns null. Without a stored user each call returns a new empty UserInfo.
     */
    public static UserInfo getCurrentUser() {
        if (currentUser == null) {
            Object saved = PreferenceUtils.get(USER_INFO);
            if (saved instanceof UserInfo) {
                currentUser = (UserInfo) saved;
            }
        }
        return currentUser != null ? currentUser : new UserInfo();
    }

    /**
     * Stores the user, or clears it with null.
     */
    public static void setUserInfoHistory(UserInfo userInfo) {
        currentUser = userInfo;
        PreferenceUtils.save(USER_INFO, userInfo);
    }

    /** The addresses of getPassAddressBean(), community first. */
    public static List<String> getPassAddressName() {
        List<String> names = new ArrayList<>();
        for (OwnerAssetBean asset : getPassAddressBean()) {
            names.add(asset.toStringWithCommName());
        }
        return names;
    }

    /**
     * The current user's houses whose check has passed (isExamine 1); empty when there are none.
     */
    public static List<OwnerAssetBean> getPassAddressBean() {
        List<OwnerAssetBean> passed = new ArrayList<>();
        if (getCurrentUser().getOwnerAssetList() != null) {
            for (OwnerAssetBean asset : getCurrentUser().getOwnerAssetList()) {
                if (asset.getIsExamine() == 1) {
                    passed.add(asset);
                }
            }
        }
        return passed;
    }

    public static OwnerAssetBean getCurrentAssetBean() {
        return getCurrentUser().getOwnerAsset();
    }

    /**
     * The current user's phone with its middle four digits hidden.
     */
    public static String getUserInvisPhone() {
        return com.belvabex.common.utils.StringUtils.phoneAsterisk(getCurrentUser().getMobileNum());
    }

    public static String getCommunityId() {
        return PreferenceUtils.getCommunityId();
    }

    public static String getCommunityName() {
        return PreferenceUtils.getCommunityName();
    }

    public static String getOrgId() {
        return PreferenceUtils.getDefOrgId();
    }

    public static boolean HasOrgId() {
        return !TextUtils.isEmpty(getOrgId());
    }

    public static boolean hasRoomId() {
        return !TextUtils.isEmpty(PreferenceUtils.getRoomId());
    }

    /**
     * 切换当前小区、房屋和组织；房屋 id 存为当前 room id
     */
    public static void updateCommunity(String communityId, String communityName, String houseId, String orgId) {
        PreferenceUtils.setCommunityId(communityId);
        PreferenceUtils.setCommunityName(communityName);
        PreferenceUtils.setRoomId(houseId);
        PreferenceUtils.putDefOrgId(orgId);
    }

    /**
     * The location stored as JSON under PreferenceUtils.LOCATION_INFO. Never returns null; the
     * fields are "" when nothing is stored.
     */
    public static LocationInfo getLocationInfo() {
        String json = PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.LOCATION_INFO, "");
        LocationInfo info = null;
        try {
            info = new Gson().fromJson(json, LocationInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info != null ? info : new LocationInfo();
    }

    public static class LocationInfo {
        public String latitude = "";
        public String longitude = "";
        public String areaCode = "";

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
