// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (own code, written from the callers).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
