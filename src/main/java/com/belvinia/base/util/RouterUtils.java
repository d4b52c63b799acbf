package com.belvinia.base.util;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.pelvatix.supplychain.util_android.ActivityUtils;

/**
 * All navigation goes through ARouter.
 */
public class RouterUtils {

    public static void goToActivity(String path) {
        // Navigation to the path runs with LoginInterceptor attached as the provider.
        ARouter.getInstance().build(path).setProvider(new LoginInterceptor()).navigation();
    }

    public static void goToLogin() {
        Postcard postcard = ARouter.getInstance().build("/app/login");
        postcard.navigation();
        // Clears every other activity so that only the login screen stays on the stack; the
        // navigation has filled in the postcard's destination.
        ActivityUtils.finishOtherActivities((Class<? extends Activity>) postcard.getDestination());
    }
}
