package com.belvabex.applet.face;

import com.belvabex.applet.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;

/**
 * Base of the face passage pages: the title bar and the face photo.
 */
public abstract class BaseFacePassageActivity extends BaseActivity {
    protected TitleBar mTitleBar;
    protected FacePhotoView mFacePhotoView;

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        mTitleBar = findViewById(R.id.title_bar);
        mFacePhotoView = findViewById(R.id.face_photo);
        String title = getIntent().getStringExtra("title");
        mTitleBar.setTitle(title == null ? "人脸通行" : title);
    }
}
