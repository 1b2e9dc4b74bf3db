package com.braberel.domain;

/**
 * Where a page stands: {"curPage": 1, "hasMore": true}.
 */
public class PageResultBean {
    private int curPage;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
