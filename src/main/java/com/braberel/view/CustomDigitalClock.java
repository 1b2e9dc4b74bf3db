/*
 * A single Runnable redraws the text and reposts itself while time remains. setEndTime and
 * attaching to a window restart it, and detaching cancels it.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Counts down to an end time (milliseconds since 1970) as HH:mm:ss, once a second, and stops at
 * 00:00:00.
 */
public class CustomDigitalClock extends AppCompatTextView {
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Seconds are rounded down: 3,725,000 ms left gives 3725 s and shows 01:02:05. With
            // under a second left, the clock already shows 00:00:00 and the loop ends.
            long left = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
            setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Removing the pending tick first keeps repeated calls from starting a second posting
        // chain.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 0 means no end time was ever set, so an unused clock is not started.
        if (endTime != 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
