package com.braberel.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View size helpers.
 */
public class ViewUtils {
    /**
     * Sets the view's width and height in its parent's layout params.
     */
    public static void setRelativeLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
