package com.pelvatix.cookbook.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.dao.DaoSessionManager;
import com.pelvatix.supplychain.util_android.Utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import ly.count.android.sdk.Countly;

/**
 * The manifest's CookBookApp as Robolectric creates it for tests: Robolectric takes a class named
 * Test + the application's name, in its package, in place of the application. On a device each
 * start of the app is a new process; here one JVM runs a test class's tests one after another, so
 * the process-wide state the start fills (EventBus's default bus, ARouter's init and tables, the
 * database session, Countly, the list of live activities) is emptied before the real start runs,
 * and the user settings singleton, made once per JVM, is handed the new user service after it.
 */
public class TestCookBookApp extends CookBookApp {

    @Override
    public void onCreate() {
        try {
            set(EventBus.class, "defaultInstance", null);
            set(ARouter.class, "hasInit", false);
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            set(Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl"), "interceptorHasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            if (DaoSessionManager.getDaoSession() != null) {
                DaoSessionManager.getDaoSession().getDatabase().close();
                set(DaoSessionManager.class, "daoSession", null);
            }
            Field activities = Utils.class.getDeclaredField("ACTIVITIES");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Countly.sharedInstance().halt();
        super.onCreate();
        ARouter.getInstance().inject(UserConfig.INSTANCE);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
