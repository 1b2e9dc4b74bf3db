package com.videogo.openapi.bean;

import java.io.Serializable;

/**
 * Stand-in for the EZVIZ SDK's device description (com.videogo.openapi.bean.EZDeviceInfo): the
 * setters the app calls.
 */
public class EZDeviceInfo implements Serializable {
    private int isEncrypt;
    private int status;

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
