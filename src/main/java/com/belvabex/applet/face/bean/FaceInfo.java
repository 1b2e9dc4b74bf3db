package com.belvabex.applet.face.bean;

/**
 * Face status and image strings returned by the face-passage endpoints.
 */
public class FaceInfo {
    private String face_status;
    private String face_image;

    public String getFace_status() {
        return face_status;
    }

    public String getFace_image() {
        return face_image;
    }
}
