/*
 * Shows the popup's OK text when monthManager.isOkVisible() is true after a pick and hides it
 * otherwise, using the window's package-private fields; the mode and dates passed in are not read.
 */
package com.pelvatix.supplychain.dateselector;

import android.view.View;

import java.util.List;

class DateIntervalVisibilityListener implements OnDateSelectListener {

    final DateIntervalSelectWindow window;

    DateIntervalVisibilityListener(DateIntervalSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onDateSelect(DMode mode, List<String> dates) {
        window.okText.setVisibility(window.monthManager.isOkVisible() ? View.VISIBLE : View.GONE);
    }
}
