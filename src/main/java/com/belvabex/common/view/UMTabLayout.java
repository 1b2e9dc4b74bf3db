package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs bound to a ViewPager: one tab per page title, the chosen one underlined.
 */
public class UMTabLayout extends TabLayout {

    public UMTabLayout(Context context) {
        super(context);
    }

    public UMTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedIndicatorColors(int... colors) {
        setSelectedTabIndicatorColor(colors[0]);
    }

    /**
     * true shares the width evenly between the tabs; false lets them scroll.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        setTabMode(distributeEvenly ? MODE_FIXED : MODE_SCROLLABLE);
    }

    public void setViewPage(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
