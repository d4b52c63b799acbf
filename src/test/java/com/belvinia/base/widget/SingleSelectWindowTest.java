/*
 * Tests SingleSelectWindow with a list of Market items, -1 as its third argument and the label
 * function m -> m.name. The window is shown as a drop-down under the activity's content view and
 * its ListView is inspected. A click on the third row must reach the listener with that item and
 * close the window.
 */
package com.belvinia.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drop-down single choice that market, area and class filters use. */
@RunWith(RobolectricTestRunner.class)
public class SingleSelectWindowTest {

    /**
     * Minimal item type; the window gets each row's text only through the label function.
     */
    static class Market {
        final String name;

        Market(String name) {
            this.name = name;
        }
    }

    @Test
    public void pickedItemIsReportedAndTheWindowCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View anchor = activity.findViewById(android.R.id.content);
        // Copied into an ArrayList because the list returned by Arrays.asList has a fixed size,
        // and the add below would throw on it.
        List<Market> markets = new ArrayList<>(Arrays.asList(new Market("新发地"), new Market("岳各庄")));
        SingleSelectWindow<Market> window = new SingleSelectWindow<>(activity, markets, -1, m -> m.name);
        Market[] picked = {null};
        window.setOnSingleSelectListener(m -> picked[0] = m);

        // A market loaded after the window was built still shows when it opens.
        markets.add(new Market("大洋路"));
        // Drops down 24 pixels below the anchor.
        window.showAsDropDown(anchor, 0, 24);
        // Idling lets the list lay out its rows, so getChildAt(2) exists.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) window.getContentView();
        assertTrue(window.isShowing());
        assertEquals(3, list.getCount());
        // Each row is a TextView showing the label function's result.
        assertEquals("大洋路", ((TextView) list.getChildAt(2)).getText().toString());

        // Clicks position 2; the listener must get that Market object, and the window must then
        // close.
        shadowOf(list).performItemClick(2);

        assertEquals("大洋路", picked[0].name);
        assertFalse(window.isShowing());
    }
}
