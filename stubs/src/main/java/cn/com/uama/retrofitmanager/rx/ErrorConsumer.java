// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.rx;

import java.io.IOException;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.exception.ApiException;
import io.reactivex.functions.Consumer;

/**
 * The error half of an Rx subscribe: the server's BaseResp for an ApiException, else a BaseResp
 * with status "-1" (request failed) or "-2" (server error), as AdvancedRetrofitHelper reports them.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) {
        if (throwable instanceof ApiException) {
            onError(((ApiException) throwable).getResp());
            return;
        }
        BaseResp resp = new BaseResp();
        if (throwable instanceof IOException) {
            resp.setStatus("-1");
            resp.setMsg("网络异常，请检查您的网络状态");
        } else {
            resp.setStatus("-2");
            resp.setMsg("服务器异常");
        }
        onError(resp);
    }

    public abstract void onError(BaseResp resp);

    /**
     * Overridden by the app's BaseViewModel; nothing in this stand-in intercepts a result, so it
     * is not called.
     */
    public void onIntercepted(BaseResp result) {
    }
}
