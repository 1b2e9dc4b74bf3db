package com.belvabex.common.utils;

import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {

    /**
     * The height that keeps a designHeight x designWidth picture's proportions at width:
     * 450, 960 and 1080 give 506.25.
     */
    public static float getCompressHeight(float designHeight, float designWidth, int width) {
        return width * designHeight / designWidth;
    }

    /**
     * Sets a view's width and height (in pixels, or -1 for match parent) inside a LinearLayout.
     */
    public static void setLinearLayoutWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
