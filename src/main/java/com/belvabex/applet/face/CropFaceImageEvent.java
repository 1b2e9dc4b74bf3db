package com.belvabex.applet.face;

/**
 * Posted by the crop page once the cropped face photo has been sent: its local path and the
 * caller's tag.
 */
public class CropFaceImageEvent {
    public String path;
    public String tag;
}
