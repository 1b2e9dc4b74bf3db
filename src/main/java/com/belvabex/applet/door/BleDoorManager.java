package com.belvabex.applet.door;

import android.app.Activity;

import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

/**
 * Scans for the user's doors and opens the one found. BLE does not run on this host (FastBle is a
 * stand-in), so a scan finds no door and no cycle starts.
 */
public class BleDoorManager {
    private RefreshListener listener;

    public BleDoorManager(RefreshListener listener) {
        this.listener = listener;
    }

    public void startScan(List<BleDoorInfo> doorInfoList) {
    }

    public void connectService() {
        if (listener != null) {
            listener.startConnect();
        }
    }

    public void sendBleResult(Activity activity, String receiveNotify) {
    }

    public void destroyBleManager() {
        listener = null;
    }
}
