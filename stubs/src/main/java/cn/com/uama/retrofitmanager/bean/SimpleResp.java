// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.bean;

/**
 * The envelope with one object in data.
 */
public class SimpleResp<T> extends BaseResp {
    private T data;

    public T getData() {
        return data;
    }
}
