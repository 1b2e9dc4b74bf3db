// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * Sees the status of each answer (and of each failed request, as "-1" or "-2") on the main
 * thread before its caller does; the app hands ServerPermissionUtils.handResult to
 * RetrofitManager.setApiStatusInterceptor. An answer it intercepts (true) reaches no onError:
 * onIntercepted for an ErrorConsumer, only onEnd for a SimpleRetrofitCallback.
 */
public interface ApiStatusInterceptor {
    boolean intercept(BaseResp resp);
}
