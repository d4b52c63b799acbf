// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (own code, written from the callers).
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the header and footer creators see it. */
public interface RefreshLayout {

    /** The header's height in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** The footer's height in dp. */
    RefreshLayout setFooterHeight(float heightDp);

    /** The header and footer background colour, then their text colour. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
