package com.belvabex.mine.bean;

import com.belvabex.common.entity.CurrentOrgInfo;

/**
 * The user header of the "mine" tab: name, head picture, current organisation and party
 * organisation, and the business values (points, growth, red packets, wallet).
 */
public class MineHomeInfo {
    private String nickName;
    private String headPicName;
    private CurrentOrgInfo currentOrgInfo;
    private PartyOrgInfo currentPartyOrgInfo;
    private Integer integralCnt;
    private Integer growthValue;
    private String growthValueUrl;
    private Integer redPacketCount;
    private String money;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo;
    }

    public PartyOrgInfo getCurrentPartyOrgInfo() {
        return currentPartyOrgInfo;
    }

    public Integer getIntegralCnt() {
        return integralCnt;
    }

    public Integer getGrowthValue() {
        return growthValue;
    }

    public String getGrowthValueUrl() {
        return growthValueUrl;
    }

    public Integer getRedPacketCount() {
        return redPacketCount;
    }

    public String getMoney() {
        return money;
    }
}
