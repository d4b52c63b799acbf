/*
 * Static wrapper over one private SharedPreferences file named NAME. init stores the handle in a
 * static field, and every getter, putter and remove goes through that field. Any call before init
 * therefore dereferences null and throws a NullPointerException. Writes use apply, which updates
 * the in-memory values at once and writes to disk in the background.
 */
package com.pelvatix.supplychain.util_android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in one SharedPreferences file; init must run first.
 */
public final class GlobalPreference {

    private static final String NAME = "global_preference";

    /**
     * Null until init runs; shared by every method of the class.
     */
    private static SharedPreferences sPreferences;

    private GlobalPreference() {
    }

    public static void init(Context context) {
        // Calling init again replaces the handle. The same name and mode refer to the same file,
        // so values already written stay readable.
        sPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    /**
     * Same as getBoolean(String, boolean).
     */
    public static boolean getValue(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putValue(String key, boolean value) {
        // Stores the boolean that getValue and getBoolean read back under the same key.
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
