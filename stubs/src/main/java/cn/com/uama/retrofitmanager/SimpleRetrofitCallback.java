// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

/**
 * Callback for AdvancedRetrofitHelper.enqueue; override the methods you need. Either onSuccess
 * or onError(call, BaseResp) runs (neither for an answer the ApiStatusInterceptor took), then
 * onEnd, all on the main thread.
 */
public class SimpleRetrofitCallback<T extends BaseResp> {

    /**
     * The response came back with status "100".
     */
    public void onSuccess(Call<T> call, T resp) {
    }

    /**
     * Any other status, or a failed request; by default hands on the status and message, never
     * null, to onError(call, code, msg).
     */
    public void onError(Call<T> call, BaseResp resp) {
        onError(call, resp.getStatus() == null ? "" : resp.getStatus(),
                resp.getMsg() == null ? "" : resp.getMsg());
    }

    public void onError(Call<T> call, String errorCode, String msg) {
    }

    public void onEnd(Call<T> call) {
    }
}
