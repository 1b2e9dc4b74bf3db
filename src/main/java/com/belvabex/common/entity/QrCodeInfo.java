package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * An organisation's invite QR code as the server looks it up; validTag "0" means still valid.
 */
public class QrCodeInfo implements Serializable {
    private String validTag;

    public String getValidTag() {
        return validTag;
    }
}
