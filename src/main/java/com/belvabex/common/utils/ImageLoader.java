package com.belvabex.common.utils;

import com.belvabex.common.view.UamaImageView;

/**
 * Loads a picture address into an image view.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(UamaImageView view, String url) {
        view.setImage(url);
    }
}
