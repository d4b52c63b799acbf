// Stand-in for flowlayout's TagAdapter (own code, written from the callers).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes one tag view per item; notifyDataChanged rebuilds the tags of the layout it is set on. */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) mLayout.changeAdapter();
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
