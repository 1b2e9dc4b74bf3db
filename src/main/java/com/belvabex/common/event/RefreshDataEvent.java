package com.belvabex.common.event;

/**
 * Asks the page with this id to reload: 1 the mine page, 2 the home page's message count.
 */
public class RefreshDataEvent {
    public int pageId;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }
}
