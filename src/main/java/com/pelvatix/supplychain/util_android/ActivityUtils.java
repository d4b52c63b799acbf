package com.pelvatix.supplychain.util_android;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Works on the activities Utils keeps.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Starts from the newest live activity, or from the application as a new task when there is
     * none.
     */
    public static void startActivity(Intent intent) {
        Activity top = Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    /**
     * Finishes every activity that is not of the given class; null finishes them all.
     */
    public static void finishOtherActivities(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            if (activity.getClass() != clazz) {
                activity.finish();
            }
        }
    }
}
