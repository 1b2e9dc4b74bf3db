package com.belvabex.applet.door.bean;

import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

/**
 * Holds the door list returned by the door-info request.
 */
public class BleDoorResp {
    private List<BleDoorInfo> doorList;

    public List<BleDoorInfo> getDoorList() {
        return doorList;
    }
}
