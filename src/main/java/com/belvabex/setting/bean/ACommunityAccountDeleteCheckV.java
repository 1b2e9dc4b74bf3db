/*
 * Two read-only flags with no setters; when never set, both read false.
 */
package com.belvabex.setting.bean;

public class ACommunityAccountDeleteCheckV {
    private boolean hasBalance;
    private boolean hasOrder;

    public boolean isHasBalance() {
        return hasBalance;
    }

    public boolean isHasOrder() {
        return hasOrder;
    }
}
