/*
 * Fills the activity's view fields by looking up each view ID under a root view, and sets them
 * back to null on unbind.
 */
package com.pelvatix.cookbook.app.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class StoreSelectActivity_ViewBinding implements Unbinder {
	private StoreSelectActivity target;

	@UiThread
	public StoreSelectActivity_ViewBinding(StoreSelectActivity target) {
		// Uses the window's decor view as the root, so each ID is searched in the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StoreSelectActivity_ViewBinding(StoreSelectActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the view is missing or of another
		// type, so the layout IDs and field types must stay in step.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
		target.mCboxAll = Utils.findRequiredViewAsType(source, R.id.cbox_all, "field 'mCboxAll'", CheckBox.class);
		target.mTxtOk = Utils.findRequiredViewAsType(source, R.id.txt_ok, "field 'mTxtOk'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
		target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		StoreSelectActivity target = this.target;
		// Clearing target first makes a second unbind call throw instead of silently repeating the
		// work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mCboxAll = null;
		target.mTxtOk = null;
		target.mRecyclerView = null;
		target.mRlBottom = null;
		target.mSvSearch = null;
	}
}
