/*
 * Each subclass layout must contain title_bar and face_photo views, since setContentView looks
 * them up right after setting the content. Only the View overload is overridden, so these lookups
 * run only when a subclass passes a View. The title comes from the title extra, falling back to
 * 人脸通行.
 */
package com.belvabex.applet.face;

import android.content.Intent;

import com.belvabex.applet.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CameraUtils;
import com.belvabex.common.view.TitleBar;

import java.io.IOException;

/**
 * Base of the face passage pages: the title bar and the face photo. A tap on the photo takes a
 * new one with the camera and opens the crop page with it.
 */
public abstract class BaseFacePassageActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to tell the camera result apart from others.
     */
    private static final int TAKE_FACE_PHOTO = 1001;
    protected TitleBar mTitleBar;
    protected FacePhotoView mFacePhotoView;
    private CameraUtils cameraUtils;

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        mTitleBar = findViewById(R.id.title_bar);
        mFacePhotoView = findViewById(R.id.face_photo);
        String title = getIntent().getStringExtra("title");
        mTitleBar.setTitle(title == null ? "人脸通行" : title);
        cameraUtils = new CameraUtils(this);
        // If the camera intent can't be prepared, the IOException is printed and the page stays as
        // it is.
        mFacePhotoView.setOnClickListener(v -> {
            try {
                cameraUtils.dispatchTakePictureIntent(TAKE_FACE_PHOTO);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_FACE_PHOTO && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, FaceImageCropActivity.class);
            // Copying this page's extras forwards the title and other caller data to the crop
            // page, and PATH is added on top before this page finishes.
            intent.putExtras(getIntent());
            intent.putExtra(FaceImageCropActivity.PATH, cameraUtils.getCurrentPhotoPath());
            startActivity(intent);
            finish();
        }
    }
}
