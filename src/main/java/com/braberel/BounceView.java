package com.braberel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that reports pulling past its ends: past the bottom asks for the next page
 * (onPageIndexAdd), past the top for the previous one (onPageIndexMinus); actionUp when the
 * finger is lifted.
 */
public class BounceView extends NestedScrollView {
    private OnBounceTopOrBottomListener listener;

    public BounceView(Context context) {
        super(context);
    }

    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (listener != null && clampedY) {
            if (scrollY == 0) {
                listener.onPageIndexMinus();
            } else {
                listener.onPageIndexAdd();
            }
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        if (listener != null && ev.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
            listener.actionUp();
        }
        return super.onTouchEvent(ev);
    }

    public interface OnBounceTopOrBottomListener {
        void onPageIndexAdd();

        void onPageIndexMinus();

        void actionUp();
    }
}
