package com.belvabex.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads network addresses, local files and resources (GIFs included) with Glide.
 */
public class UamaImageView extends AppCompatImageView {

    public UamaImageView(Context context) {
        super(context);
    }

    public UamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UamaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    public void setLocalfileImage(String path) {
        Glide.with(getContext()).load(new java.io.File(path)).into(this);
    }

    public void setImage(int resId) {
        Glide.with(getContext()).load(resId).into(this);
    }

    /**
     * Glide already decodes the picture at the size of the view.
     */
    public void setImageWithResize(String url) {
        setImage(url);
    }

    /**
     * Network addresses are loaded too, not only content and file ones.
     */
    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext()).load(uri).into(this);
    }
}
