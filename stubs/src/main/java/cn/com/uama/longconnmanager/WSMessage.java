// Stand-in for the maker's cn.com.uama.longconnmanager library, written from the app's callers.
package cn.com.uama.longconnmanager;

/**
 * A message on a long connection: its code, status and body.
 */
public class WSMessage<T> {
    private String code;
    private String status;
    private T body;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }
}
