/*
 * Keeps a text view showing a ViewPager's current page as "n/count". setViewPager writes the label
 * once from the pager's current item, then adds a page-change listener that rewrites it on each
 * selection.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows "page/count" for a banner and follows its pages (a looping banner's positions are taken
 * modulo the count).
 */
public class BannerNumberIndicator extends AppCompatTextView {

    public BannerNumberIndicator(Context context) {
        super(context);
    }

    public BannerNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, final int count) {
        // A count of 0 would make the modulo below throw ArithmeticException, so the view is left
        // as it is and no listener is added.
        if (count <= 0) {
            return;
        }
        // Example: with count 3 and current item 7 on a looping banner, 7 % 3 + 1 gives "2/3".
        setText((viewPager.getCurrentItem() % count + 1) + "/" + count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setText((position % count + 1) + "/" + count);
            }
        });
    }
}
