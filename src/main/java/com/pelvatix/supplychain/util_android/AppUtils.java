/*
 * Reads the running app's version, label and package name through the application that Utils
 * provides; each call queries the PackageManager again.
 */
package com.pelvatix.supplychain.util_android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, read from its package.
 */
public final class AppUtils {

    private AppUtils() {
    }

    private static PackageInfo getPackageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup uses the app's own package name, and a failure is raised as an unchecked
            // exception rather than returning a null PackageInfo.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppName() {
        return Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()).toString();
    }

    /**
     * Host of the app's own links (scheme://host/path): the package name.
     */
    public static String getSchemeHost() {
        return Utils.getApp().getPackageName();
    }
}
