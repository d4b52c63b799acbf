// Stand-in for SmartRefreshLayout 1.x's classic header/footer base (own code, written from the callers).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshInternal;

/** A title naming the state, with a spinner beside it while the work runs. */
public abstract class ClassicsAbstract<T extends ClassicsAbstract<T>> extends RelativeLayout implements RefreshInternal {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    protected ClassicsAbstract(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        row.addView(mProgressView);
        row.addView(mTitleText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
        setDrawableSize(20f).setTextSizeTitle(16f);
    }

    /** The title's text for a SmartRefreshLayout.STATE_ value. */
    protected abstract CharSequence titleFor(int state);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** The title's text size, in sp. */
    public T setTextSizeTitle(float sizeSp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return self();
    }

    /** The spinner's size in dp. */
    public T setDrawableSize(float sizeDp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px, px);
        lp.rightMargin = px / 2;
        mProgressView.setLayoutParams(lp);
        return self();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        mTitleText.setText(titleFor(state));
        mProgressView.setVisibility(state == SmartRefreshLayout.STATE_REFRESHING
                || state == SmartRefreshLayout.STATE_LOADING ? VISIBLE : GONE);
    }

    /**
     * Unlike the library, where the second colour also tints the arrow and spinner, here it sets
     * only the title's colour.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitleText.setTextColor(colors[1]);
    }
}
