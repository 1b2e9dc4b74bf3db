// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs calls for an owner (an Activity, a Fragment, or any other object) and drops their results
 * once the owner's Activity is destroyed.
 */
public class AdvancedRetrofitHelper {
    private static final String SUCCESS = "100";
    /** The request did not reach the server. */
    private static final String FAILURE = "-1";
    /** The server answered with an HTTP error or a body that could not be read. */
    private static final String SERVER_ERROR = "-2";

    private static final Map<Object, CompositeDisposable> disposables = new WeakHashMap<>();

    /**
     * Each answer, and a failed request as "-1" or "-2", first goes to RetrofitManager's
     * ApiStatusInterceptor. Then status "100" goes to onSuccess; any other status, an HTTP error or
     * a failed request goes to onError(call, BaseResp) unless the interceptor took it; then onEnd.
     * Nothing is delivered for a cancelled call or once the owner's Activity is destroyed.
     */
    public static <T extends BaseResp> void enqueue(final Object owner, Call<T> call,
                                                    final SimpleRetrofitCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (call.isCanceled() || isGone(owner)) {
                    return;
                }
                T body = response.body();
                BaseResp resp = body == null ? failure(SERVER_ERROR, "服务器异常") : body;
                boolean intercepted = RetrofitManager.interceptStatus(resp);
                if (body != null && SUCCESS.equals(body.getStatus())) {
                    callback.onSuccess(call, body);
                } else if (!intercepted) {
                    callback.onError(call, resp);
                }
                callback.onEnd(call);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (call.isCanceled() || isGone(owner)) {
                    return;
                }
                BaseResp resp = failure(t);
                if (!RetrofitManager.interceptStatus(resp)) {
                    callback.onError(call, resp);
                }
                callback.onEnd(call);
            }
        });
    }

    /**
     * Disposes the disposable when the owning Activity is destroyed.
     */
    public static void addDisposable(Object owner, Disposable disposable) {
        if (isGone(owner)) {
            disposable.dispose();
            return;
        }
        CompositeDisposable composite = disposables.get(owner);
        if (composite == null) {
            composite = new CompositeDisposable();
            disposables.put(owner, composite);
        }
        composite.add(disposable);
    }

    /**
     * Called by RetrofitManager.init: disposes an Activity's disposables when it is destroyed.
     */
    static void watch(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                CompositeDisposable composite = disposables.remove(activity);
                if (composite != null) {
                    composite.dispose();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * An Activity that is destroyed, or a Fragment that has left its Activity or whose Activity is
     * destroyed. Other owners are never gone.
     */
    private static boolean isGone(Object owner) {
        if (owner instanceof Fragment) {
            Activity activity = ((Fragment) owner).getActivity();
            return activity == null || activity.isDestroyed();
        }
        return owner instanceof Activity && ((Activity) owner).isDestroyed();
    }

    /**
     * A failed request as its callers get it: "-1" when the network failed, else "-2".
     */
    public static BaseResp failure(Throwable t) {
        return t instanceof IOException
                ? failure(FAILURE, "网络异常，请检查您的网络状态")
                : failure(SERVER_ERROR, "服务器异常");
    }

    private static BaseResp failure(String status, String msg) {
        BaseResp resp = new BaseResp();
        resp.setStatus(status);
        resp.setMsg(msg);
        return resp;
    }
}
