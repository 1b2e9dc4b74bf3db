package com.braberel.domain;

/**
 * My invite QR code of an organisation and until when it is valid.
 */
public class QRGroupCodeInfo {
    private String qrCode;
    private String endTime;

    public String getQrCode() {
        return qrCode;
    }

    public String getEndTime() {
        return endTime;
    }
}
