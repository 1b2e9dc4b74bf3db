/*
 * Turns scroll positions into paging calls on the one registered listener. onScrollChanged asks
 * for the next page only when a downward scroll brings the bottom of the first child into view.
 * The loading flag then blocks further requests until the caller calls loadMoreComplete, and
 * setLastIndex(true) stops them altogether. Coming back up to the very top calls onPageIndexMinus.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that pages: reaching the bottom asks the listener for the next page
 * (onPageIndexAdd, with the footer shown) until setLastIndex(true); loadMoreComplete() hides the
 * footer again. Reaching the top calls onPageIndexMinus.
 */
public class ObservableScrollView extends NestedScrollView {
    /**
     * Only one listener is kept; a second addOnScrollListener call replaces the first.
     */
    private OnBounceTopOrBottomListener listener;
    private boolean lastIndex;
    private boolean loading;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener listener) {
        this.listener = listener;
    }

    public void setLastIndex(boolean lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void loadMoreComplete() {
        loading = false;
        if (listener != null) {
            listener.footViewGone();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        // Example: with a view height of 800 and a content bottom at 2000, this fires once t
        // reaches 1200 while t is rising. A scroll that moves upward never fires it, even at the
        // bottom.
        if (t > oldt && t + getHeight() >= content.getBottom() && !lastIndex && !loading) {
            loading = true;
            listener.footViewVisible();
            listener.onPageIndexAdd();
        } else if (t == 0 && oldt > 0) {
            listener.onPageIndexMinus();
        }
    }

    public interface OnBounceTopOrBottomListener {
        void footViewVisible();

        void footViewGone();

        void onPageIndexAdd();

        void onPageIndexMinus();
    }
}
