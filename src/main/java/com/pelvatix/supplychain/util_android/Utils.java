/*
 * Keeps the Application passed to init and registers lifecycle callbacks that add each created
 * activity to ACTIVITIES and remove it once destroyed. Package helpers thus get an app context and
 * the live activities in creation order. getApp and getContext return null until init has run.
 * Only the created and destroyed callbacks do anything; the other lifecycle events are ignored.
 */
package com.pelvatix.supplychain.util_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds the application given to init, and the activities it has created and not yet destroyed
 * (oldest first), for the helpers in this package.
 */
public final class Utils {

    private static Application sApp;

    /**
     * Package-private and shared through static state. The tail holds the newest activity because
     * add appends to it.
     */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appends, so the oldest live activity stays at the head of the list.
                ACTIVITIES.add(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove(Object) matches with equals and takes out the first equal element only.
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    public static Context getContext() {
        // Returns the application itself as the Context, so the result has the application's
        // lifetime rather than an activity's.
        return getApp();
    }
}
