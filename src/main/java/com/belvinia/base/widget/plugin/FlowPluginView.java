/*
 * Shows a collapsible tag list from which the user picks one or many items, and reports the picked
 * items as a list. initData must run before the selection is read, since setSelected maps the
 * layout's selected positions back to items through the adapter that initData creates. The header
 * row toggles the list's visibility and turns the arrow between 0 and -90 degrees.
 */
package com.belvinia.base.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.base.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowPluginView<T> extends IPluginView {

    private TagFlowLayout mTfLayout;
    private ImageView mImgArrow;
    private PluginFlowAdapter<T> mAdapter;
    private TextView mTxtKey;

    public FlowPluginView(Context context) {
        this(context, null);
    }

    public FlowPluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowPluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly, so no addView is needed.
        View view = View.inflate(getContext(), R.layout.base_view_plugin_flow, this);
        mTfLayout = view.findViewById(R.id.tf_layout);
        mTxtKey = view.findViewById(R.id.txt_flow);
        mImgArrow = view.findViewById(R.id.img_arrow);
        view.findViewById(R.id.rl_flow).setOnClickListener(view1 -> {
            rotateImg(mImgArrow);
            mTfLayout.setVisibility(mTfLayout.getVisibility() == GONE ? VISIBLE : GONE);
        });
    }

    private void rotateImg(ImageView img) {
        // Any rotation other than exactly 0 goes back to 0, so the arrow only alternates between
        // two angles.
        img.setRotation(img.getRotation() == 0f ? -90f : 0f);
    }

    public void initData(List<T> selectList, PluginFlowAdapter.FlowWrapper<T> wrapper) {
        mAdapter = new PluginFlowAdapter<>(getContext(), selectList, wrapper);
        mTfLayout.setAdapter(mAdapter);
    }

    @Override
    public void onShow() {
        // Replaces the header text only when a key was set, because getKey falls back to the
        // class's simple name otherwise.
        if (!getClass().getSimpleName().equals(getKey())) mTxtKey.setText(getKey());

    }

    @Override
    public void onHide() {

    }

    @Override
    public void reset() {
        // Before initData there is no adapter to redraw.
        if (mAdapter == null) return;
        mAdapter.notifyDataChanged();
    }

    @Override
    public void setSelected(PluginWindow.Selected selected) {
        List list = new ArrayList();
        for (int i : mTfLayout.getSelectedList()) {
            list.add(mAdapter.getItem(i));
        }
        selected.put(getKey(), list);
    }

    public void setSingleSelect(boolean isSingleSelect) {
        // A value of 1 allows a single tag; -1 removes the limit.
        mTfLayout.setMaxSelectCount(isSingleSelect ? 1 : -1);
    }
}
