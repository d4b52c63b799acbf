/*
 * Callback receiving the selection mode and the currently selected day keys.
 */
package com.pelvatix.supplychain.dateselector;

import java.util.List;

public interface OnDateSelectListener {
    void onDateSelect(DMode mode, List<String> datas);
}
