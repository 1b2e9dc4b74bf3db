package com.braberel.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

import android.view.View;
import android.view.ViewGroup;

/**
 * View size helpers, and the no-data view put into a list's frame.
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

    /**
     * Shows the no-data layout (no_show) in the parent with the given picture and text; added once.
     */
    public static void addView(Context context, ViewGroup parent, LinearLayout layout, int imgRes, int textRes) {
        ((ImageView) layout.findViewById(R.id.no_show_img)).setImageResource(imgRes);
        ((TextView) layout.findViewById(R.id.no_show_text)).setText(context.getString(textRes));
        if (layout.getParent() == null) {
            parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static void removeView(ViewGroup parent, View layout) {
        parent.removeView(layout);
    }
}
