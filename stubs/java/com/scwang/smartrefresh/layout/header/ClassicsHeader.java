// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (own code, written from the callers).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Unlike the library's ClassicsHeader, this stub shows no arrow or last-update time.
 */
public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    @Override
    protected CharSequence titleFor(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE_TO_REFRESH: return "释放立即刷新";
            case SmartRefreshLayout.STATE_REFRESHING: return "正在刷新...";
            default: return "下拉可以刷新";
        }
    }
}
