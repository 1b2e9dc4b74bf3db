package com.braberel.domain;

/**
 * What the home H5 reports through "_app_home_h5_card": the page it rendered, whether another
 * follows, and its content height in dp.
 */
public class WebPageInfo {
    private int currentIndex;
    private boolean hasNext;
    private float totalHeight;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public float getTotalHeight() {
        return totalHeight;
    }
}
