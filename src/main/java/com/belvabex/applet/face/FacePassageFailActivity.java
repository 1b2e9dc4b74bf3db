/*
 * Failure screen showing the face photo from the local file path that the crop screen passes as
 * the imageUrl extra.
 */
package com.belvabex.applet.face;

import android.net.Uri;

import com.belvabex.applet.R;

import java.io.File;

/**
 * desc   : 人脸通行失败页面
 */
public class FacePassageFailActivity extends BaseFacePassageActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_fail_activity;
    }

    @Override
    protected void initialized() {
        // The crop screen always sends a local file path here, so the value is wrapped as a file
        // Uri rather than loaded as a web address.
        String faceImage = getIntent().getStringExtra("imageUrl");
        mFacePhotoView.setImage(Uri.fromFile(new File(faceImage)));
    }
}
