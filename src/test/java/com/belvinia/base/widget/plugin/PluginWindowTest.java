/*
 * Robolectric tests that build a PluginWindow through its builder on a freshly set-up
 * BaseActivity, drive its plugin views, tap OK and read the Selected result that the select
 * listener captured. The plugin helper finds a plugin view by type among the direct children of
 * ll_plugin_parent. Each test must assign window, because tearDown dismisses it unconditionally.
 * The object plugin takes its picks from a sticky SupplierEvent, which must be posted before the
 * window is created.
 */
package com.belvinia.base.widget.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseActivity;
import com.pelvatix.supplychain.util_android.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The side filter panel: every plugin writes its value under its key when OK is tapped. */
@RunWith(RobolectricTestRunner.class)
public class PluginWindowTest {

    /** What a routed picking page would post back for an object filter. */
    public static class SupplierEvent extends ObjectEvent<String> {
        /**
         * The class is handed to bindObject, and its list becomes the object plugin's value under
         * its key.
         */
        public SupplierEvent(List<String> data) {
            super(data);
        }
    }

    private BaseActivity activity;
    private PluginWindow window;
    /**
     * Stays null until OK is tapped on a window whose listener stores the result here.
     */
    private PluginWindow.Selected selected;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume, so the popup has a live activity to show over.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Returns the first direct child of the plugin container that is an instance of type, and
     * fails with the type's simple name when there is none.
     */
    private <V extends View> V plugin(Class<V> type) {
        ViewGroup parent = window.getContentView().findViewById(R.id.ll_plugin_parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Closing the window lets the object filter stop listening for results. */
    @After
    public void tearDown() {
        window.dismiss();
    }

    /**
     * Each plugin's label doubles as its key in Selected; the flow plugin shows each category as
     * itself through the identity mapper.
     */
    private void openWindow(Date start, Date end) {
        window = PluginWindow.newBuilder(activity)
                .bindInput("备注")
                .bindFlow("类别", true, Arrays.asList("蔬菜", "肉禽", "水产"), name -> name)
                .bindDateInterval("日期", start, end)
                .bindObject("供应商", "/app/supplier", "all", SupplierEvent.class)
                .create();
        window.setOnSelectListener(s -> selected = s);
        window.show();
    }

    @Test
    public void okCollectsEveryPluginsValueUnderItsKey() {
        // Calendar.set leaves the time of day at now, so the assertions compare against these
        // exact Date instances rather than rebuilt ones.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.MARCH, 1);
        Date start = calendar.getTime();
        calendar.set(2020, Calendar.MARCH, 31);
        Date end = calendar.getTime();
        // Posted sticky so that it is delivered when the object plugin starts listening inside
        // openWindow, which is why it must come first.
        EventBus.getDefault().postSticky(new SupplierEvent(Arrays.asList("甲", "乙")));
        openWindow(start, end);

        ((EditText) plugin(InputPluginView.class).findViewById(R.id.edt_input)).setText("少辣");
        ((TagFlowLayout) plugin(FlowPluginView.class).findViewById(R.id.tf_layout)).getChildAt(1).performClick();
        // The count of 2 is the size of the sticky event's list.
        assertEquals("已选：2", ((TextView) plugin(ObjectPluginView.class).findViewById(R.id.txt_msg)).getText().toString());
        window.getContentView().findViewById(R.id.txt_ok).performClick();

        // Child 1 of the flow is the second category, so the flow value is a one-item list; the
        // date value is the [start, end] pair as given.
        assertEquals("少辣", selected.get("备注"));
        assertEquals(Collections.singletonList("肉禽"), selected.get("类别"));
        assertArrayEquals(new Date[]{start, end}, selected.get("日期"));
        assertEquals(Arrays.asList("甲", "乙"), selected.get("供应商"));
    }

    @Test
    public void timeIntervalTakesTheTimePickedForItsStart() {
        window = PluginWindow.newBuilder(activity)
                .bindTimeInterval("营业时间", new int[]{9, 0}, new int[]{21, 30})
                .create();
        window.setOnSelectListener(s -> selected = s);
        window.show();
        TimeIntervalPluginView times = plugin(TimeIntervalPluginView.class);

        // Tapping the start text opens a separate PopupWindow, which is fetched from the
        // Robolectric application shadow.
        times.findViewById(R.id.txt_start).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TimePicker timePicker = picker.getContentView().findViewById(R.id.t_picker);
        timePicker.setHour(10);
        timePicker.setMinute(15);
        picker.getContentView().findViewById(R.id.txt_ok).performClick();
        window.getContentView().findViewById(R.id.txt_ok).performClick();

        assertEquals("10:15", ((TextView) times.findViewById(R.id.txt_start)).getText().toString());
        // Only the start pair changes to 10:15; the end keeps its bound value of 21:30.
        assertArrayEquals(new int[][]{{10, 15}, {21, 30}}, selected.get("营业时间"));
    }

    @Test
    public void resetClearsThePluginsChoices() {
        openWindow(new Date(), new Date());
        EditText input = plugin(InputPluginView.class).findViewById(R.id.edt_input);
        input.setText("少辣");
        ((TagFlowLayout) plugin(FlowPluginView.class).findViewById(R.id.tf_layout)).getChildAt(0).performClick();

        // Reset must run before OK, because OK collects whatever the plugins hold at that moment.
        window.getContentView().findViewById(R.id.txt_reset).performClick();
        window.getContentView().findViewById(R.id.txt_ok).performClick();

        // After reset the input yields an empty string and the flow yields an empty list, not
        // null.
        assertEquals("", selected.get("备注"));
        assertTrue(((List<?>) selected.get("类别")).isEmpty());
    }
}
