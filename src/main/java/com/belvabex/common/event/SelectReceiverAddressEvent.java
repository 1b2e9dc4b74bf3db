/*
 * Holds one MyReceiverAddress, which is set once in the constructor and read back unchanged
 * through getInfo, possibly null.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.MyReceiverAddress;

/**
 * Carries the receiver address the user picked.
 */
public class SelectReceiverAddressEvent {
    private MyReceiverAddress info;

    public SelectReceiverAddressEvent(MyReceiverAddress info) {
        this.info = info;
    }

    public MyReceiverAddress getInfo() {
        return info;
    }
}
