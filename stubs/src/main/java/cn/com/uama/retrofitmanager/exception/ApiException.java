// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.exception;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * Thrown into an Rx stream for a response whose status is not success, so that ErrorConsumer
 * hands the server's own BaseResp to onError.
 */
public class ApiException extends Exception {
    private final BaseResp resp;

    public ApiException(BaseResp resp) {
        super(resp.getMsg());
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
