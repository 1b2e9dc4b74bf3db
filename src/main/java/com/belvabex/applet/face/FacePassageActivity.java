/*
 * Face capture screen whose layout and behaviour come from its base class; it only picks its
 * layout.
 */
package com.belvabex.applet.face;

import com.belvabex.applet.R;

/**
 * desc   : 人脸通行页面
 */
public class FacePassageActivity extends BaseFacePassageActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_activity;
    }

    @Override
    protected void initialized() {

    }
}
