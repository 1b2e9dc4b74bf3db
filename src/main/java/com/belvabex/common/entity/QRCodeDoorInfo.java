/*
 * Holds the values for opening a door by QR code: key, IV, prefix and content strings, plus device
 * numbers, floor and user code. It has getters only and, unlike most entities here, does not
 * implement Serializable.
 */
package com.belvabex.common.entity;

/**
 * 二维码开门的密钥和内容，由 PreferenceUtils 以 JSON 保存
 */
public class QRCodeDoorInfo {
    private String qrCodeKey;
    private String qrCodeIV;
    private String qrCodePrefix;
    private String qrCodeContent;
    /**
     * Device numbers and floor are single Strings, not lists, so splitting them into several
     * devices is left to callers.
     */
    private String intelligentDoorDeviceNumbers;
    private String intelligentDoorDeviceFloor;
    private String userCode;

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public String getQrCodeIV() {
        return qrCodeIV;
    }

    public String getQrCodePrefix() {
        return qrCodePrefix;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public String getIntelligentDoorDeviceNumbers() {
        return intelligentDoorDeviceNumbers;
    }

    public String getIntelligentDoorDeviceFloor() {
        return intelligentDoorDeviceFloor;
    }

    public String getUserCode() {
        return userCode;
    }
}
