package com.belvabex.common.entity;

/**
 * A Bluetooth door of the current community, kept as JSON by PreferenceUtils.
 */
public class BleDoorInfo {
    private transient Object scanResult;

    public Object getScanResult() {
        return scanResult;
    }
}
