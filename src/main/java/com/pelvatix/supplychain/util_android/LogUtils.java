/*
 * Thin helpers over android.util.Log. log builds one debug line from any number of values.
 * logError and e write at error level, and the one-argument logError uses the fixed tag TAG.
 */
package com.pelvatix.supplychain.util_android;

import android.util.Log;

/**
 * Logcat output.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * Logs the messages joined by spaces; a Throwable is written with its stack trace.
     */
    public static void log(String tag, Object... msgs) {
        StringBuilder builder = new StringBuilder();
        for (Object msg : msgs) {
            // A space goes before every value except the first, so ("a", "b") gives "a b".
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // String.valueOf turns null into "null", so log(t, "a", null) writes "a null". A
            // Throwable becomes its full stack-trace text instead of its toString.
            builder.append(msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
        Log.d(tag, builder.toString());
    }

    public static void logError(String tag, Throwable throwable) {
        // String.valueOf keeps a null message from reaching Log.e as null; the text becomes "null"
        // while the throwable still supplies the trace.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logError(Throwable throwable) {
        logError(TAG, throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
