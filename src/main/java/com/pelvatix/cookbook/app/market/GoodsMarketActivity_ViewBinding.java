/*
 * Connects GoodsMarketActivity's annotated fields to the views in its layout and sends clicks on
 * the province and region texts to onClickView. The two-argument constructor does all the work
 * against a root view. unbind reverses it by clearing the fields and click listeners, and may run
 * only once.
 */
package com.pelvatix.cookbook.app.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class GoodsMarketActivity_ViewBinding implements Unbinder {
    private GoodsMarketActivity target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View viewTxtProvince;
    private View viewTxtRegion;

    @UiThread
    public GoodsMarketActivity_ViewBinding(GoodsMarketActivity target) {
        // Uses the window's decor view as the root, so every id is searched for in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsMarketActivity_ViewBinding(final GoodsMarketActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
        // findRequiredView throws if the id is absent. The description string names the field and
        // the method for that error.
        view = Utils.findRequiredView(source, R.id.txt_province, "field 'mTxtProvince' and method 'onClickView'");
        target.mTxtProvince = Utils.castView(view, R.id.txt_province, "field 'mTxtProvince'", TextView.class);
        viewTxtProvince = view;
        // The debouncing listener drops a rapid repeat click before it reaches onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_region, "field 'mTxtRegion' and method 'onClickView'");
        target.mTxtRegion = Utils.castView(view, R.id.txt_region, "field 'mTxtRegion'", TextView.class);
        viewTxtRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMarketActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTxtProvince = null;
        target.mTxtRegion = null;
        target.mSvSearch = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // The listeners reference the target, so removing them stops the views from keeping the
        // activity reachable.
        viewTxtProvince.setOnClickListener(null);
        viewTxtProvince = null;
        viewTxtRegion.setOnClickListener(null);
        viewTxtRegion = null;
    }
}
