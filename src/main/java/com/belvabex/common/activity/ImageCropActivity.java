/*
 * Decodes the image file whose path arrives in the PATH extra and shows it. The title bar's
 * confirm button crops it to a centred square, writes that as a .jpg-named file in the app cache,
 * posts the file's path on the default EventBus and closes the screen. The bitmap field carries
 * the decoded image from initialized() to crop().
 */
package com.belvabex.common.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.view.TitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 裁剪图片页面: shows the picture handed in under PATH; the right button cuts the centred square
 * out of it into the cache and posts its path as a CropImageEvent.
 */
public class ImageCropActivity extends BaseActivity {
    public static final String PATH = "PATH";

    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.common_image_crop_activity;
    }

    @Override
    protected void initialized() {
        // decodeFile returns null when the path is missing or cannot be decoded; crop() checks for
        // that case, not this method.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(PATH));
        ((ImageView) findViewById(R.id.img_crop)).setImageBitmap(bitmap);
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithRightText(this, getString(R.string.common_crop_image), getString(R.string.common_confirm), v -> crop());
    }

    private void crop() {
        if (bitmap == null) {
            ToastUtil.show(mContext, R.string.common_select_picture_failed);
            return;
        }
        // The side is the shorter edge, and the offsets centre the square: a 400x300 image gives
        // size 300, x offset 50 and y offset 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        String name = "crop_" + System.currentTimeMillis() + ".jpg";
        FileUtil.saveBitmap(square, getCacheDir().getPath(), name);
        // The path is rebuilt from the same cache directory and name that were passed to
        // saveBitmap, so listeners receive the file just written.
        EventBus.getDefault().post(new CropImageEvent(new File(getCacheDir(), name).getPath()));
        finish();
    }
}
