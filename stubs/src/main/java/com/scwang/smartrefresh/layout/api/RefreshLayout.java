// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): called members only.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {
    RefreshLayout finishLoadMore();
}
