package com.belvabex.applet.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The crop view of the face photo: shows the picture and cuts the centred 3:4 frame out of it.
 */
public class ClipImageLayout extends FrameLayout {
    private final ImageView imageView;
    private Bitmap bitmap;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @return false when the file can't be read as a picture
     */
    public boolean setImagePath(String path) {
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);
        return bitmap != null;
    }

    public Bitmap clip() {
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * 3 / 4);
        int height = width * 4 / 3;
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
