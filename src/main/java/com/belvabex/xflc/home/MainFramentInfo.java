/*
 * Holds the parsed home/getYzAppHome response: banner items, two icon lists, cards, several page
 * URLs and a red-packet flag. It has only getters, so callers read it and nothing in the class
 * changes or checks its values.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

/**
 * Response of home/getYzAppHome.
 */
public class MainFramentInfo {
    /**
     * Nothing sets these in the class, so any list or URL left out of the response stays null, and
     * popRedPacket stays false; callers must check for null.
     */
    private List<FocusBean> homeFocusList;
    private List<IconBean> appCommonInfoList;
    private List<IconBean> homeMustSubjectList;
    private List<CardInfo> cardInfoList;
    private String cardH5Url;
    private String futureHotH5Url;
    private String healthHomeUrl;
    private String nineScenesUrl;
    private String operateH5Url;
    private boolean popRedPacket;

    public List<FocusBean> getHomeFocusList() {
        return homeFocusList;
    }

    public List<IconBean> getAppCommonInfoList() {
        return appCommonInfoList;
    }

    public List<IconBean> getHomeMustSubjectList() {
        return homeMustSubjectList;
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public String getCardH5Url() {
        return cardH5Url;
    }

    public String getFutureHotH5Url() {
        return futureHotH5Url;
    }

    public String getHealthHomeUrl() {
        return healthHomeUrl;
    }

    public String getNineScenesUrl() {
        return nineScenesUrl;
    }

    public String getOperateH5Url() {
        return operateH5Url;
    }

    /**
     * Read as is; the class attaches no meaning to true beyond the field itself.
     */
    public boolean getPopRedPacket() {
        return popRedPacket;
    }
}
