package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A store's red-packet state on the confirm screen: 0 not set, 1 blocked, 2 none usable, 3 chosen.
 */
public class RedPacketStatus implements Serializable {
    private int status;

    public RedPacketStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
