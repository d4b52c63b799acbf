/*
 * Finds the two child views by id under a source view and assigns them to the item view's fields,
 * failing if either is missing or has the wrong type. unbind clears both fields and may be called
 * only once.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class GoodsDetailsItemView_ViewBinding implements Unbinder {
    private GoodsDetailsItemView target;

    @UiThread
    public GoodsDetailsItemView_ViewBinding(GoodsDetailsItemView target) {
        // With a single argument, the target view is also the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public GoodsDetailsItemView_ViewBinding(GoodsDetailsItemView target, View source) {
        this.target = target;

        target.mTxtResult = Utils.findRequiredViewAsType(source, R.id.txt_goods_result, "field 'mTxtResult'", TextView.class);
        target.mTxtGoodsRate = Utils.findRequiredViewAsType(source, R.id.txt_goods_rate, "field 'mTxtGoodsRate'", NumTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsItemView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtResult = null;
        target.mTxtGoodsRate = null;

    }
}
