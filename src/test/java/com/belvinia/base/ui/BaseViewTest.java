/*
 * Tests that NineDataView, built inside a BaseActivity, shows its own indicator img_nine_loading
 * on showLoading and hides it with GONE on hideLoading.
 */
package com.belvinia.base.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.home.ninedata.NineDataView;
import com.pelvatix.supplychain.util_android.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A self-loading part of a screen shows its own loading state when its presenter starts loading. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewTest {

    @Test
    public void presentersShowLoadingReachesThePartsOwnIndicator() {
        // Done inside the test, before the activity and the view are built.
        Utils.init(RuntimeEnvironment.getApplication());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NineDataView nineData = new NineDataView(activity);
        // Looked up once; the same view object is checked after each call.
        View indicator = nineData.findViewById(R.id.img_nine_loading);

        nineData.showLoading();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        nineData.hideLoading();
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
