package com.belvabex.common.utils;

/**
 * Measures how long a page was open, for analytics.
 */
public class DurationUtils {
    private long startTime;

    public void initTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds since initTime.
     */
    public long getDuration() {
        return System.currentTimeMillis() - startTime;
    }
}
