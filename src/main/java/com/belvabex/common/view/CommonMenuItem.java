/*
 * Builds a menu row in code: a vertical layout holding a horizontal row (title, left note, badge,
 * right note, arrow) with a one-pixel divider below it. The title is read once from the cmi_title
 * attribute. The other pieces are kept in fields so the setters can later change their text,
 * colour or visibility. The badge starts hidden and only setReDotCount shows it.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;

/**
 * A menu row: title (attribute cmi_title), an optional left note, a red count badge, a right note,
 * an arrow, and a divider line under it.
 */
public class CommonMenuItem extends LinearLayout {
    private final TextView leftInfo;
    private final TextView redDot;
    private final TextView rightInfo;
    private final ImageView rightImg;
    private final View divider;

    public CommonMenuItem(Context context) {
        this(context, null);
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 15 dp to pixels, truncated to an int. For example, density 2.75 gives 41.25,
        // which becomes 41 px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItem);
        // With the one-argument constructor attrs is null, so getString gives null and the title
        // stays empty.
        title.setText(a.getString(R.styleable.CommonMenuItem_cmi_title));
        // The TypedArray has to be recycled once it has been read. The title is only a local, so
        // this attribute is its only source.
        a.recycle();
        title.setTextColor(ContextCompat.getColor(context, R.color.common_text));
        leftInfo = new TextView(context);
        leftInfo.setPadding(padding, 0, 0, 0);
        redDot = new TextView(context);
        redDot.setTextColor(Color.WHITE);
        redDot.setBackgroundColor(Color.RED);
        redDot.setVisibility(GONE);
        rightInfo = new TextView(context);
        rightInfo.setGravity(Gravity.END);
        rightImg = new ImageView(context);
        rightImg.setImageResource(R.drawable.views_menu_arrow);
        row.addView(title);
        row.addView(leftInfo);
        row.addView(redDot);
        // Zero width with weight 1 gives the right note all the free space, which keeps the arrow
        // at the far end. END gravity then puts the note's text against the arrow.
        row.addView(rightInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightImg);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.common_divider));
        // The divider's height of 1 is in pixels, not dp.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setLeftInfoTV(String text) {
        leftInfo.setText(text);
    }

    public void setRightInfoTV(String text) {
        rightInfo.setText(text);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setRightTVColor(int color) {
        rightInfo.setTextColor(color);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. INVISIBLE keeps the arrow's space in the row.
     */
    public void setRightImgVisibility(int visibility) {
        rightImg.setVisibility(visibility);
    }

    /**
     * Shows the count in the red badge; 0 or less hides it.
     */
    public void setReDotCount(int count) {
        // The text is set even for a count of 0 or less, but the badge is then hidden.
        redDot.setText(String.valueOf(count));
        redDot.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setBottomDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }
}
