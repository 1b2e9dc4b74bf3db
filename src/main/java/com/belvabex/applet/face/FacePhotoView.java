package com.belvabex.applet.face;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.belvabex.common.view.UamaImageView;

/**
 * The face photo of the passage pages: a server address or a local file.
 */
public class FacePhotoView extends UamaImageView {
    public FacePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Uri uri) {
        setImageURI(uri);
    }
}
