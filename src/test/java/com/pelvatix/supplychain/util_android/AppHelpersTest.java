/*
 * Checks three helper rules. GlobalPreference must read a value back after init runs again,
 * ActivityUtils must finish every open activity when given null, and ActivityUtils must add
 * FLAG_ACTIVITY_NEW_TASK when no activity is open.
 */
package com.pelvatix.supplychain.util_android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the start, guide and log-off paths rest on, with the helpers set up by the app's own
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    @Test
    public void theGuideFlagWrittenAsAValueIsReadBackAsABooleanAfterARestart() {
        GlobalPreference.putValue("init_key", true);
        // Running init again, as a new start would, must keep the flag, and getBoolean must read
        // it even though it was written through the generic putValue.
        GlobalPreference.init(RuntimeEnvironment.getApplication());
        assertTrue(GlobalPreference.getBoolean("init_key", false));
    }

    @Test
    public void loggingOffWithNoScreenToKeepFinishesEveryOpenScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // null means there is no screen to keep, so both activities built above must be finishing.
        ActivityUtils.finishOtherActivities(null);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aScreenStartedWithNoScreenOpenStartsAsANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtils.startActivity(new Intent(app, Activity.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Android requires NEW_TASK to start an activity from a non-activity context; the mask
        // checks only that bit, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
