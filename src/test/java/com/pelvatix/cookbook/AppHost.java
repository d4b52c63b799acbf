package com.pelvatix.cookbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part under Robolectric: starts the manifest's launcher activity, then each
 * activity the app asks for, in turn. Robolectric records a started activity without creating it.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Creates, starts and resumes the launcher activity the manifest names. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return show(intent);
    }

    /**
     * Runs the main looper until the app has asked for an activity, for at most timeoutMs of real
     * time (the app's timers and background work run on their own threads), then shows it; null
     * when none was asked for.
     */
    public static Activity next(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return show(intent);
            }
            if (System.currentTimeMillis() > end) {
                return null;
            }
            SystemClock.sleep(20);
        }
    }

    /**
     * The activity the app asks for next, not shown (navigation passes the interceptors in the
     * background); null when none is asked for within timeoutMs of real time.
     */
    public static Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            settle(20);
        }
        return intent;
    }

    /** Runs the main looper for ms of real time, so that posted work and server answers land. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
