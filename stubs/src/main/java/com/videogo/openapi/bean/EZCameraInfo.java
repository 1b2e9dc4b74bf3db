/*
 * Only setters are kept here; the SDK's EZCameraInfo also has getters.
 */
package com.videogo.openapi.bean;

import java.io.Serializable;

/**
 * Stand-in for the EZVIZ SDK's camera description (com.videogo.openapi.bean.EZCameraInfo): the
 * setters the app calls.
 */
public class EZCameraInfo implements Serializable {
    private String cameraCover;
    private String cameraName;
    private int cameraNo;
    private String deviceSerial;

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
