// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a plain pager of holder views, one
// page shown at a time; turning moves to the next page on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final List<View> pages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean canLoop = true;
    private long turningTime;
    private int current;
    private final List<ViewPager.OnPageChangeListener> pagerListeners = new ArrayList<>();
    private ViewPager viewPager;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                show(canLoop ? (current + 1) % pages.size() : Math.min(current + 1, pages.size() - 1));
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) { super(context); }

    public ConvenientBanner(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        removeAllViews();
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            Holder<T> holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), i, datas.get(i));
            final int position = i;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            pages.add(view);
            addView(view);
        }
        show(0);
        return this;
    }

    /**
     * A page change here only toggles visibility, with no swipe or scroll animation, unlike the
     * library's banner, whose ViewPager the user can swipe.
     */
    private void show(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(index);
        for (ViewPager.OnPageChangeListener listener : pagerListeners) listener.onPageSelected(index);
    }

    public int getCurrentItem() { return current; }

    /** A pager that follows the shown page: its page listeners hear each page change. */
    public ViewPager getViewPager() {
        if (viewPager == null) {
            // This pager is never attached or given an adapter. Only addOnPageChangeListener and
            // getCurrentItem reach the banner, so calls such as setCurrentItem do not move it,
            // unlike the library's own pager.
            viewPager = new ViewPager(getContext()) {
                @Override
                public void addOnPageChangeListener(OnPageChangeListener listener) { pagerListeners.add(listener); }

                @Override
                public int getCurrentItem() { return current; }
            };
        }
        return viewPager;
    }
    /**
     * The indicator and scroll-duration settings are ignored here, so no page dots are drawn,
     * unlike the library.
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) { return this; }
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) { return this; }
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; return this; }
    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { onPageChangeListener = listener; return this; }
    public ConvenientBanner<T> setPointViewVisible(boolean visible) { return this; }
    public boolean isCanLoop() { return canLoop; }
    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }
    public void setScrollDuration(int duration) { }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() { removeCallbacks(turn); }
}
