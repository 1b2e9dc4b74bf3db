// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.bean;

/**
 * The envelope with one page of a list in data.
 */
public class SimplePagedListResp<T> extends BaseResp {
    private PagedBean<T> data;

    public PagedBean<T> getData() {
        return data;
    }
}
