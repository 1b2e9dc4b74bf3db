package com.braberel.listen;

/**
 * The order button of the totals bar was tapped.
 */
public interface OrderAtOnceListener {
    void clickListener();
}
