/*
 * Lays out its children one view-height apart and moves between the first two by scrolling the
 * whole group. onInterceptTouchEvent takes over a vertical drag only when the current page cannot
 * scroll further in that direction. onTouchEvent then follows the finger, and on release slideTo
 * picks a page and animates there with a Scroller that computeScroll drives frame by frame. page
 * records which child is shown and is changed only by slideTo.
 */
package com.belvabex.common.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically (the first two children). Pulling up past the end of the first
 * page slides to the second and tells the listener; pulling down at the top of the second slides
 * back.
 */
public class VerticalSlide extends ViewGroup {
    /**
     * Drives the settle animation; computeScroll reads it on each redraw.
     */
    private final Scroller scroller;
    /**
     * The system distance a finger must move before a drag counts, so taps and small jitters stay
     * with the child.
     */
    private final int touchSlop;
    private float downY;
    private int page;
    private ShowNextPageNotifier nextPageListener;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured exactly as tall as this view, so each page fills the view.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits at i times the view's height; with a height of 1000, the second child
            // spans 1000 to 2000 and is reached by scrolling to y 1000.
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded for every gesture, because onTouchEvent measures its drag from this same
            // point.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            View current = getChildAt(page);
            // On page 0, an upward drag (negative dy) past the touch slop is taken only when the
            // page and its visible descendants cannot scroll further down.
            if (page == 0 && dy < -touchSlop && !canScroll(current, 1)) return true;
            if (page == 1 && dy > touchSlop && !canScroll(current, -1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Follows the finger from the page's offset: on page 0 with a height of 1000,
                // dragging up 200 scrolls to 200.
                scrollTo(0, (int) (page * getHeight() - dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A sixth of the height decides the page: with a height of 1200, a release more
                // than 200 px up from page 0 goes to page 1, otherwise it returns to page 0. From
                // page 1 the drag must go more than 200 px down to return.
                int target = page == 0 ? (dy < -getHeight() / 6f ? 1 : 0) : (dy > getHeight() / 6f ? 0 : 1);
                slideTo(target);
                return true;
            default:
                return true;
        }
    }

    private void slideTo(int target) {
        // Animates from the current scroll position by the distance left to the target page's top.
        scroller.startScroll(0, getScrollY(), 0, target * getHeight() - getScrollY());
        invalidate();
        // Checked before page is updated, so the listener fires only on a move from page 0 to page
        // 1.
        if (target == 1 && page == 0 && nextPageListener != null) {
            nextPageListener.onDragNext();
        }
        page = target;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    private static boolean canScroll(View view, int direction) {
        // Also searches visible descendants, so a scrollable list nested inside a page keeps the
        // drag while it can still scroll.
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    public interface ShowNextPageNotifier {
        void onDragNext();
    }
}
