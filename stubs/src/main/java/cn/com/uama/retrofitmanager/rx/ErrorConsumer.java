// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.rx;

import java.io.IOException;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.exception.ApiException;
import io.reactivex.functions.Consumer;

/**
 * The error half of an Rx subscribe: the server's BaseResp for an ApiException, else a BaseResp
 * with status "-1" (request failed) or "-2" (server error), as AdvancedRetrofitHelper reports them;
 * it goes to RetrofitManager's ApiStatusInterceptor first.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) {
        BaseResp resp;
        if (throwable instanceof ApiException) {
            resp = ((ApiException) throwable).getResp();
        } else {
            resp = new BaseResp();
            if (throwable instanceof IOException) {
                resp.setStatus("-1");
                resp.setMsg("网络异常，请检查您的网络状态");
            } else {
                resp.setStatus("-2");
                resp.setMsg("服务器异常");
            }
        }
        if (RetrofitManager.interceptStatus(resp)) {
            onIntercepted(resp);
        } else {
            onError(resp);
        }
    }

    public abstract void onError(BaseResp resp);

    /**
     * Instead of onError, for a result that RetrofitManager's ApiStatusInterceptor intercepted.
     */
    public void onIntercepted(BaseResp result) {
    }
}
