package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical page container whose first row is a big page title; the page's content is added below
 * it.
 */
public class BigTitleContainer extends LinearLayout {
    private final TextView bigTitle;

    public BigTitleContainer(Context context) {
        this(context, null);
    }

    public BigTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bigTitle = new TextView(context);
        bigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        bigTitle.getPaint().setFakeBoldText(true);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        bigTitle.setPadding(padding, padding, padding, padding);
        addView(bigTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBigTitle(String title) {
        bigTitle.setText(title);
    }

    public void setBigTitle(int titleId) {
        bigTitle.setText(titleId);
    }

    /**
     * For pages drawn under a transparent status bar: moves the content below it.
     */
    public void setSteepIn() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }
}
