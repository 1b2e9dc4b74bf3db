/*
 * Starts the process-wide services when the app launches. It loads server settings from an asset
 * into the shared ProjectConfig, then hands them to the utilities and the Retrofit client. It then
 * registers ARouter's tables and the app's route groups by hand, and installs the default EventBus
 * with a subscriber index. Third-party SDKs start only once the privacy policy has been accepted.
 * The steps run in this order because later ones read what earlier ones set up.
 */
package com.braberel;

import android.app.Application;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.*;
import com.belvabex.common.net.RetrofitInterceptorV37;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProjectConfig;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.xflc.XFLCEventBusIndex;
import com.braberel.utils.ThirdSdkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class MainApp extends Application {
    public static String EYE_KEY;
    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance already works for code called during the rest of startup.
        instance = this;
        // loadConfig throws if the asset is missing, which stops startup before any client gets a
        // null base URL.
        ProjectConfig config = loadConfig();
        AppUtils.init(this, config);
        RetrofitManager.init(this, config.baseUrl, new RetrofitInterceptorV37(this));
        // The interceptor passes the responses it sees to ServerPermissionUtils.handResult.
        RetrofitManager.setApiStatusInterceptor(resp -> ServerPermissionUtils.handResult(this, resp));
        try {
            // Tables go in before init and groups after it. Any exception, including a missing
            // private method, only marks routing as failed instead of crashing the app.
            registerARouterTables();
            ARouter.init(this);
            registerRouteGroups();
            ArouterUtils.setARouterInitSuccess(true);
        } catch (Exception e) {
            ArouterUtils.setARouterInitSuccess(false);
        }
        try {
            // The index lets EventBus find subscriber methods without reflection.
            // installDefaultEventBus throws EventBusException if a default bus already exists.
            EventBus.builder().addIndex(new XFLCEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // the default bus is installed once per process
        }
        // Without consent the SDKs stay off until something else calls lateInitSdk.
        if (PreferenceUtils.hasAgreePrivacyPolicy()) {
            ThirdSdkManager.getInstance(this).lateInitSdk();
        }
    }

    /**
     * ARouter's class scan finds no route table here: ARouter's own tables (its interceptor and
     * autowired services) are handed to it the way its register plugin does.
     */
    private static void registerARouterTables() throws Exception {
        // register is private and static, so it is opened with setAccessible and invoked with a
        // null receiver.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$setting");
    }

    /**
     * The app's route groups, for the same reason.
     */
    private void registerRouteGroups() {
        // Each group object adds its routes to ARouter directly. A group left out here cannot be
        // navigated to.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_main());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_mine());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_neighbour());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_user());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_organization());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_common());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$setting());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_invoice());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$applet());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_bulter());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_mine_app());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_neighbours());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$uama_lift());
    }

    /**
     * The server addresses come from assets/config.properties.
     */
    private ProjectConfig loadConfig() {
        Properties p = new Properties();
        // try-with-resources closes the stream even when load fails.
        try (InputStream in = getAssets().open("config.properties")) {
            p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("assets/config.properties", e);
        }
        // The shared singleton is filled in place, so AppUtils gets the same object.
        ProjectConfig config = ProjectConfig.getInstance();
        // A missing key leaves its field null. Only aplicationId falls back, to the package name.
        config.baseUrl = p.getProperty("baseUrl");
        config.v36BaseUrl = p.getProperty("v36BaseUrl");
        config.h5BaseUrl = p.getProperty("h5BaseUrl");
        config.h5PublicUrl = p.getProperty("h5PublicUrl");
        config.h5PayUrl = p.getProperty("h5PayUrl");
        config.h5NewBaseUrl = p.getProperty("h5NewBaseUrl");
        config.wxAppId = p.getProperty("wxAppId");
        config.aplicationId = p.getProperty("aplicationId", getPackageName());
        return config;
    }
}
