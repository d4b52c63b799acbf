// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (own code, written from the callers).
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the header and footer creators see it; the letters are the callers' names. */
public interface RefreshLayout {

    /** setHeaderHeight: the header's height in dp. */
    RefreshLayout d(float heightDp);

    /** setFooterHeight: the footer's height in dp. */
    RefreshLayout e(float heightDp);

    /** setPrimaryColorsId: the header and footer background colour, then their text colour. */
    RefreshLayout b(int... colorIds);
}
