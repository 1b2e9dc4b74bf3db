package com.braberel.utils;

import android.content.Context;

import com.belvabex.common.view.UamaImageView;

/**
 * Loads a picture by its address into an image view.
 */
public class FrescoUtils {
    public static void loadUrl(Context context, UamaImageView view, String url) {
        if (view != null) {
            view.setImage(url);
        }
    }
}
