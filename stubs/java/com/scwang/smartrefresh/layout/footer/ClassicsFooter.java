// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (own code, written from the callers).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Unlike the library, this footer shows no arrow and no loaded or no-more-data text.
 */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    @Override
    protected CharSequence titleFor(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE_TO_LOAD: return "释放立即加载";
            case SmartRefreshLayout.STATE_LOADING: return "正在加载...";
            default: return "上拉加载更多";
        }
    }
}
