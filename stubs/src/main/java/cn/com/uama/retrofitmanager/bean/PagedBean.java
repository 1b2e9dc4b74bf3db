// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.bean;

import java.util.List;

/**
 * One page: {"pageResult": {...}, "resultList": [...]}.
 */
public class PagedBean<T> {
    private PageResult pageResult;
    private List<T> resultList;

    public PageResult getPageResult() {
        return pageResult;
    }

    public List<T> getResultList() {
        return resultList;
    }
}
