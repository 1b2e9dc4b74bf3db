// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.exception.ApiException;
import io.reactivex.functions.Consumer;

/**
 * The error half of an Rx subscribe: the server's BaseResp for an ApiException, else a BaseResp
 * with status "-1" (request failed) or "-2" (server error), as AdvancedRetrofitHelper.failure gives them;
 * it goes to RetrofitManager's ApiStatusInterceptor first.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) {
        BaseResp resp = throwable instanceof ApiException
                ? ((ApiException) throwable).getResp()
                : AdvancedRetrofitHelper.failure(throwable);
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
