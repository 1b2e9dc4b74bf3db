/*
 * Scrolls a single-line text view's content from off the right edge to off the left by animating
 * scrollX with a linear ValueAnimator. startScroll first stops any run, then posts the setup so
 * the width is known after layout. stopScroll removes that posted task, cancels the animator and
 * scrolls back to the start. A cancelled run does not call the listener, so only runs that reach
 * their end report.
 */
package com.belvabex.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that runs from the right edge out to the left once per startScroll(); the
 * listener hears about each finished run.
 */
public class LocalMarqueeView extends AppCompatTextView {
    private ValueAnimator animator;
    private OnMarqueeListener listener;
    private Runnable pendingStart;

    public LocalMarqueeView(Context context) {
        this(context, null);
    }

    public LocalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        stopScroll();
        post(pendingStart = () -> {
            int textWidth = (int) getPaint().measureText(getText().toString());
            // scrollX goes from -width, with the text just past the right edge, to textWidth, with
            // the text just past the left edge. For example, width 300 and text 500 run from -300
            // to 500 over 8000 ms.
            animator = ValueAnimator.ofInt(-getWidth(), textWidth);
            // About 100 pixels a second.
            animator.setDuration((getWidth() + textWidth) * 10L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
            animator.addListener(new AnimatorListenerAdapter() {
                // A flag for each run, because onAnimationEnd also fires after a cancel.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && listener != null) {
                        listener.onMarqueeFinish();
                    }
                }
            });
            animator.start();
        });
    }

    public void stopScroll() {
        // Drops a start that was posted but has not run yet, so stopping right after starting
        // leaves nothing scrolling.
        removeCallbacks(pendingStart);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Puts the text back at its normal place after a cancelled run.
        scrollTo(0, 0);
    }

    public void setOnMarqueeListener(OnMarqueeListener listener) {
        this.listener = listener;
    }

    public interface OnMarqueeListener {
        void onMarqueeFinish();
    }
}
