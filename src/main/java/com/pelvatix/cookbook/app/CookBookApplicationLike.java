/*
 * Holds the real application startup, run through Tinker's application-like delegate instead of an
 * Application subclass. onBaseContextAttached installs MultiDex and Tinker first. onCreate then
 * runs in a fixed order: the shared Utils, WeChat registration, the preference setup, the choice of
 * server URLs from the stored environment, Bugly with its upgrade and crash hooks, routing, the
 * database session, the EventBus index and finally Countly. Later steps read values set by earlier
 * ones, such as the URLs in HttpConfig, so reordering onCreate can break them. onTerminate shuts
 * Bugly's Beta module down.
 */
package com.pelvatix.cookbook.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.belvinia.base.EventBusIndex;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.http.RetrofitFactory;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.home.HomeActivity;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.cookbook.app.upgrade.UpgradeActivity;
import com.pelvatix.cookbook.bean.HCatInfo;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.dao.DaoSessionManager;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ActivityUtils;
import com.pelvatix.supplychain.util_android.AppUtils;
import com.pelvatix.supplychain.util_android.GlobalPreference;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;
import ly.count.android.sdk.DeviceId;

import org.greenrobot.eventbus.EventBus;

public class CookBookApplicationLike extends DefaultApplicationLike {

    /**
     * Filled by regToWX during onCreate and null before it; other code reads it statically to talk
     * to the WeChat SDK.
     */
    public static String WECHAT_APP_ID;

    public CookBookApplicationLike(Application application,
                                   int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                   long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }


    /**
     * Configures Bugly's upgrade, crash reporting and Tinker patching; it reads HttpConfig, so it
     * must run after HttpConfig.initUrls.
     */
    private void initBuglyTinker() {
        ////设置能够弹出升级界面的Activity列表
        Beta.canShowUpgradeActs.addAll(Arrays.asList(
                LoginActivity.class,
                HomeActivity.class));

        // The delay is given in milliseconds, so Bugly's upgrade check starts 3000 ms after init.
        Beta.initDelay = 3 * 1000;
        Beta.canNotifyUserRestart = true;

        // A non-null strategy means an upgrade is on offer, and the app opens its own
        // UpgradeActivity instead of Bugly's default dialog.
        Beta.upgradeListener = (ret, strategy, isManual, isSilence) -> {
            if (strategy != null) {
                Intent intent = new Intent();
                intent.setClass(Utils.getApp(), UpgradeActivity.class);
                ActivityUtils.startActivity(intent);
            }
        };
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(Utils.getApp());
        // The callback is synchronized, so two crashes reported at once send their reports one
        // after the other.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                // Only the error type and stack go into the report; errorMessage is not included.
                HCatInfo hCatInfo = HCatInfo.createError("yundinghuo-android", errorType, errorStack);

                // The report is sent asynchronously to the intranet URL chosen by HttpConfig; the
                // method returns without waiting for the result, which is only logged.
                RetrofitFactory.newInstance(HttpConfig.intranetUrl).create(APIService.class)
                        .reportException(hCatInfo)
                        .compose(ApiScheduler.getObservableScheduler())
                        .subscribe(new DefaultObserver<BaseResp<Object>>() {

                            @Override
                            protected void onSuccess(BaseResp<Object> baseResp) {
                                LogUtils.log("CrashReport", baseResp);
                            }

                            @Override
                            protected void onFailure(UseCaseException e) {
                                LogUtils.logError("CrashReport", e);
                            }
                        });

                // The base result is returned unchanged, so Bugly's own crash handling goes on as
                // usual.
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });

        ////使用Walle进行渠道的快速接入配置
        Bugly.setAppChannel(Utils.getApp(), WalleChannelReader.getChannel(Utils.getApp()));
        // Marks this install as a non-development device for Bugly.
        Bugly.setIsDevelopmentDevice(Utils.getApp(), false);
        Bugly.init(Utils.getApp(), Utils.getApp().getResources()
                .getString(R.string.bugly_app_id), false, strategy);

        ////集成TinkerSDK
        Beta.installTinker(this);
    }

    //添加Countly表述必须的配置参数
    private void initCountly() {
        // Logs Countly's state before init, for comparison with the log line after init.
        Log.i("Countly", "Before calling init. This should return 'false', the value is:" + Countly.sharedInstance().isInitialized());
        final String appKey = getApplication().getString(R.string.countly_app_key);
        // HttpConfig.countlyUrl is read here, so this must run after HttpConfig.initUrls in
        // onCreate.
        final CountlyConfig config = new CountlyConfig()
                .setContext(getApplication())
                .setServerURL(HttpConfig.countlyUrl)
                .setAppKey(appKey)
                .setIdMode(DeviceId.Type.OPEN_UDID)
                .enableCrashReporting()
                .setLoggingEnabled(false)
                .enableCrashReporting()
                .setViewTracking(true)
                .setAutoTrackingUseShortName(true)
                .setRequiresConsent(true)
                .setConsentEnabled(
                        new String[]{
                                "push",
                                "sessions",
                                "location",
                                "attribution",
                                "crashes",
                                "events",
                                "star-rating",
                                "users",
                                "views"
                        }
                )
                .setPushIntentAddMetadata(true)
                .setRemoteConfigAutomaticDownload(true, (String error) -> {
                    // A null error means the automatic remote-config download succeeded; otherwise
                    // the error text is logged.
                    if (error == null) {
                        Log.d("Countly", "Automatic remote config download has completed");
                    } else {
                        Log.d("Countly", "Automatic remote config download encountered a problem, " + error);
                    }
                });

        Countly.sharedInstance().init(config);
        Log.i("Countly", "After calling init. This should return 'true', the value is:" + Countly.sharedInstance().isInitialized());
    }

    private void regToWX() {
        // The id is kept in the static field so that other classes can reuse it after
        // registration.
        WECHAT_APP_ID = Utils.getApp().getString(R.string.wechat_app_id);
        WXAPIFactory.createWXAPI(Utils.getApp(), WECHAT_APP_ID, true).registerApp(WECHAT_APP_ID);
    }

    /**
     * ARouter reads the names of the route classes from its cache while the app version matches
     * the cached one, instead of scanning the dex files for them.
     */
    private void seedRouterCache() {
        String routes = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR;
        Utils.getApp().getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                        routes + "Root$$app", routes + "Root$$auth", routes + "Root$$basic",
                        routes + "Root$$arouterapi", routes + "Providers$$arouterapi",
                        routes + "Providers$$auth", routes + "Providers$$basic", routes + "Interceptors$$base")))
                .putString(Consts.LAST_VERSION_NAME, AppUtils.getVersionName())
                .putInt(Consts.LAST_VERSION_CODE, AppUtils.getVersionCode())
                .apply();
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed in attachBaseContext time, before any class from a secondary
        // dex is loaded.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils must be set up before regToWX, GlobalPreference.init and every later step, since
        // they all take the app from Utils.getApp().
        Utils.init(getApplication());
        regToWX();

        GlobalPreference.init(Utils.getApp());

        ////从SP获取app环境配置
        String env = GlobalPreference.getString("env", "dohko");
        HttpConfig.initUrls(env);

        initBuglyTinker();

        seedRouterCache();
        ARouter.init(Utils.getApp());

        DaoSessionManager.init(Utils.getApp());

        // Installs the indexed bus as the default, so later EventBus.getDefault() calls use the
        // generated subscriber index.
        EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();

        initCountly();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases Bugly's Beta module when the application terminates.
        Beta.unInit();
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // This delegate is not an Application itself, so registration is passed through to the
        // wrapped Application.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

}
