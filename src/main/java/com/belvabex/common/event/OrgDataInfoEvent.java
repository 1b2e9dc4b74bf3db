package com.belvabex.common.event;

import com.belvabex.common.entity.HouseInfo;

import java.util.ArrayList;

/**
 * Carries the houses chosen for an organisation.
 */
public class OrgDataInfoEvent {
    public ArrayList<HouseInfo> houseInfoList;

    public OrgDataInfoEvent(ArrayList<HouseInfo> houseInfoList) {
        this.houseInfoList = houseInfoList;
    }
}
