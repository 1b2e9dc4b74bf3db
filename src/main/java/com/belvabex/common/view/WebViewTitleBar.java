/*
 * Builds a single row in code: a back icon, a close text, a weighted title that takes the
 * remaining width, and a right icon. The close text and right icon start invisible, so they keep
 * their space without showing. setRightStyle makes the icon visible; tvClose is public so the page
 * can show it. The customStyle methods set text and attach listeners, and customStyleWithRight
 * combines the left style with the right icon.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;

/**
 * The title bar of web pages: back, a close text (tvClose), the page title and an optional right
 * icon.
 */
public class WebViewTitleBar extends LinearLayout {
    /**
     * Public so the hosting page can show or hide it directly.
     */
    public TextView tvClose;
    private final ImageView back;
    private final TextView title;
    private final ImageView right;

    public WebViewTitleBar(Context context) {
        this(context, null);
    }

    public WebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels; at density 3.0 this is 36 px, and the cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        back = new ImageView(context);
        back.setImageResource(R.drawable.views_title_back);
        back.setPadding(padding, padding, padding, padding);
        tvClose = new TextView(context);
        tvClose.setVisibility(INVISIBLE);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(ContextCompat.getColor(context, R.color.common_text));
        right = new ImageView(context);
        right.setPadding(padding, padding, padding, padding);
        right.setVisibility(INVISIBLE);
        addView(back);
        addView(tvClose);
        // Width 0 with weight 1 lets the title fill whatever the other three views leave, which
        // keeps the right icon at the end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void customTitleStyle(String titleText, String closeText, View.OnClickListener backListener,
                                 View.OnClickListener closeListener) {
        title.setText(titleText);
        // Sets only the text; tvClose stays invisible until its visibility is changed.
        tvClose.setText(closeText);
        back.setOnClickListener(backListener);
        tvClose.setOnClickListener(closeListener);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    public void setRightStyle(Activity activity, int iconId, View.OnClickListener listener) {
        right.setImageResource(iconId);
        right.setOnClickListener(listener);
        // Nothing in this class hides the icon again once it is shown.
        right.setVisibility(VISIBLE);
    }

    public void customStyleWithRight(Activity activity, String titleText, int iconId, View.OnClickListener listener) {
        customStyleWithLeft(activity, titleText);
        setRightStyle(activity, iconId, listener);
    }

    /**
     * Title with a back button that acts like the system back key.
     */
    public void customStyleWithLeft(Activity activity, String titleText) {
        title.setText(titleText);
        // Replaces any back listener set earlier by customTitleStyle.
        back.setOnClickListener(v -> activity.onBackPressed());
    }
}
