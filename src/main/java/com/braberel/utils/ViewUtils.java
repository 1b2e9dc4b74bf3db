package com.braberel.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;

/**
 * View size helpers, and the empty-list view (layout no_show) shown over a list.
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
     * Shows the empty view with the image and message inside parent; it is added only once.
     */
    public static void addView(Context context, ViewGroup parent, View emptyView, int imageRes, int textRes) {
        ((ImageView) emptyView.findViewById(R.id.no_show_img)).setImageResource(imageRes);
        ((TextView) emptyView.findViewById(R.id.no_show_text)).setText(context.getString(textRes));
        if (emptyView.getParent() == null) {
            parent.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static void removeView(ViewGroup parent, View emptyView) {
        parent.removeView(emptyView);
    }
}
