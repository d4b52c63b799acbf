// Stand-in for flowlayout's TagFlowLayout (own code, written from the callers).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A flow of tags from a TagAdapter. Tapping a tag reports it to the click listener and toggles its
 * selection (View.setSelected), keeping at most the max select count (-1: no limit; with 1 a tap
 * moves the selection).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new TreeSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.attach(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /** The selected tags' positions, in order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    private void onTagClick(View tag, int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            tag.setSelected(false);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            getChildAt(previous).setSelected(false);
            mSelectedView.clear();
            mSelectedView.add(position);
            tag.setSelected(true);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
            tag.setSelected(true);
        }
        if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, this);
    }
}
