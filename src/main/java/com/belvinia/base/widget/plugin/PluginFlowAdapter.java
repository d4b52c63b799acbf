/*
 * Adapts a list of any item type to tag views for a FlowLayout. Each item becomes a TextView
 * inflated from base_item_flow, and the caller's FlowWrapper supplies its text, so the adapter
 * needs no knowledge of T.
 */
package com.belvinia.base.widget.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvinia.base.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class PluginFlowAdapter<T> extends TagAdapter<T> {

    /**
     * Turns one item into the label shown on its tag.
     */
    public interface FlowWrapper<T> {
        String getName(T t);
    }

    private LayoutInflater mInflater;
    private FlowWrapper<T> mWrapper;

    public PluginFlowAdapter(Context context, List<T> data, FlowWrapper<T> wrapper) {
        super(data);
        mInflater = LayoutInflater.from(context);
        mWrapper = wrapper;
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        TextView tv = (TextView) mInflater.inflate(R.layout.base_item_flow, parent, false);
        // The label comes from the adapter's own data at this position, passed through the
        // wrapper.
        tv.setText(mWrapper.getName(getItem(position)));
        return tv;
    }
}
