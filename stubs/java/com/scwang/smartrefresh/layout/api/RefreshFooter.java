// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (own code, written from the callers).
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter extends RefreshInternal {
}
