// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (own code, written from the callers).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What the layout asks of its header and footer. */
public interface RefreshInternal {

    View getView();

    /** Shows one of the SmartRefreshLayout.STATE_ values. */
    void onStateChanged(int state);

    /** The background colour, then the text colour. */
    void setPrimaryColors(int... colors);
}
