// Stand-in for FastBle (com.clj.fastble): reads the device's Bluetooth adapter; no BLE connections here.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() { return INSTANCE; }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void disconnectAllDevice() { }
}
