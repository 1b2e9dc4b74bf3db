// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit the app's services are made from. The Application calls init once at
 * start, before any service is created.
 */
public class RetrofitManager {
    private static Retrofit retrofit;
    private static ApiStatusInterceptor statusInterceptor;

    /**
     * @param baseUrl      the server's address, ending with "/"
     * @param interceptors added to the OkHttp client in order (the app's signing interceptor)
     */
    public static void init(Context context, String baseUrl, Interceptor... interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        // Retrofit 2.9 only takes itself for Android when java.vm.name is "Dalvik", so callbacks
        // are put on the main thread here, as they are on a device.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        AdvancedRetrofitHelper.watch((Application) context.getApplicationContext());
    }

    public static void setApiStatusInterceptor(ApiStatusInterceptor interceptor) {
        statusInterceptor = interceptor;
    }

    /**
     * Hands the answer to the ApiStatusInterceptor, if one is set; AdvancedRetrofitHelper and
     * ErrorConsumer call it once for each answer they deliver. True when it was intercepted.
     */
    public static boolean interceptStatus(BaseResp resp) {
        return statusInterceptor != null && statusInterceptor.intercept(resp);
    }

    public static <T> T createService(Class<T> service) {
        return getOtherRetrofit().create(service);
    }

    /**
     * The same Retrofit that createService uses; the app's paths are all relative to one server.
     */
    public static Retrofit getOtherRetrofit() {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitManager.init was not called");
        }
        return retrofit;
    }

    /**
     * The maker's library keeps a response cache for each user; this stand-in caches nothing, so
     * there is nothing to switch.
     */
    public static void setCacheId(String cacheId) {
    }
}
