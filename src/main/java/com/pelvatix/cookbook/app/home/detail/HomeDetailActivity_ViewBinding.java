/*
 * Assigns HomeDetailActivity's view fields from views found by id, mirroring its @BindView
 * annotations, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the search root, and the two-argument one works from any given source view. unbind
 * works only once: it drops its activity reference first, so a second call sees null and throws.
 */
package com.pelvatix.cookbook.app.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.HomeDetailItemView;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.TimePickerView;

public class HomeDetailActivity_ViewBinding implements Unbinder {
    private HomeDetailActivity target;

    @UiThread
    public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
        // The activity is kept so unbind can clear the same activity's fields later.
        this.target = target;

        // Each id and class here must match the field's declared type and its annotation in the
        // activity. Changing a view's type in the layout or the field without the other breaks
        // this assignment.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
        target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
        target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", NumTextView.class);
        target.mDetailItemSales = Utils.findRequiredViewAsType(source, R.id.detail_item_sales, "field 'mDetailItemSales'", HomeDetailItemView.class);
        target.mDetailItemTurnover = Utils.findRequiredViewAsType(source, R.id.detail_item_turnover, "field 'mDetailItemTurnover'", HomeDetailItemView.class);
        target.mDetailItemGross = Utils.findRequiredViewAsType(source, R.id.detail_item_gross, "field 'mDetailItemGross'", HomeDetailItemView.class);
        target.mDetailItemFlow = Utils.findRequiredViewAsType(source, R.id.detail_item_flow, "field 'mDetailItemFlow'", HomeDetailItemView.class);
        target.mRecyclerDetail = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerDetail'", RecyclerView.class);
        target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group_details, "field 'mRbGroup'", RadioGroup.class);
        target.mImgListLoading = Utils.findRequiredViewAsType(source, R.id.img_list_loading, "field 'mImgListLoading'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDetailActivity target = this.target;
        // A second unbind, or one after a failed bind, reaches this check and throws instead of
        // clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the views can be released with the layout even while the activity
        // object is still referenced.
        target.mToolbar = null;
        target.mTimePickerView = null;
        target.mTxtName = null;
        target.mTxtNum = null;
        target.mDetailItemSales = null;
        target.mDetailItemTurnover = null;
        target.mDetailItemGross = null;
        target.mDetailItemFlow = null;
        target.mRecyclerDetail = null;
        target.mRbGroup = null;
        target.mImgListLoading = null;
    }
}
