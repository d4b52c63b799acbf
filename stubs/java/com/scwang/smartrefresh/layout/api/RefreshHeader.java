// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (own code, written from the callers).
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
