// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.bean;

/**
 * Where a page stands: {"curPage": 1, "hasMore": true}.
 */
public class PageResult {
    private int curPage;
    /**
     * Public because Kotlin code writes it as a property (SquareItemViewModel: hasMore = true),
     * which the isHasMore() getter alone would not allow.
     */
    public boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
