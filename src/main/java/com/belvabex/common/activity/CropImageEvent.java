package com.belvabex.common.activity;

/**
 * Posted by the image crop screen with the path of the cropped image.
 */
public class CropImageEvent {
    public String path;

    public CropImageEvent(String path) {
        this.path = path;
    }
}
