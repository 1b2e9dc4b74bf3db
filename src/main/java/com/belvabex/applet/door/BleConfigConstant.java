/*
 * Holds the Chinese prompt asking the user to turn Bluetooth on by hand.
 */
package com.belvabex.applet.door;

public class BleConfigConstant {
    public static final String MANUAL_OPEN_BLUETOOTH = "请手动打开蓝牙";
}
