// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served): called members only.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * One title per page of the pager; tapping a title shows its page.
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(viewPager.getAdapter().getPageTitle(i));
            tv.setPadding(24, 12, 24, 12);
            final int index = i;
            tv.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tv);
        }
    }

    /**
     * The flag is ignored here. In the library, true gives every tab an equal share of the
     * layout's width; these tabs stay as wide as their text.
     */
    public void setTabSpaceEqual(boolean equal) {
    }

    public int getTabCount() {
        return getChildCount();
    }

    public TextView getTitleView(int index) {
        return (TextView) getChildAt(index);
    }
}
