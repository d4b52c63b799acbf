/*
 * Builds a side popup of filter plugins: date interval, flow tags, text input, object picker and
 * time interval. The Builder collects configured plugin views, and create() registers them by key
 * and stacks them in the layout. The reset button calls reset() on every plugin. OK asks each
 * plugin to write its value into a shared Selected map, which then goes to the listener. Showing
 * and dismissing the window are passed on to each plugin as onShow and onHide.
 */
package com.belvinia.base.widget.plugin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.supplychain.util_android.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PluginWindow extends BaseShadowPopupWindow {

    public interface OnSelectListener {
        void onSelected(Selected selected);
    }

    /**
     * Key/value result filled in by the plugins when OK is pressed. Its map is created on the
     * first put.
     */
    public static class Selected {
        private Map<String, Object> mData;

        private Map<String, Object> getData() {
            if (mData == null)
                mData = new HashMap<>();
            return mData;
        }

        /**
         * Unchecked cast: the caller must ask for the type the plugin stored, such as int[][] for
         * a time interval, or a ClassCastException is thrown where the value is used.
         */
        public <T> T get(String key) {
            return (T) mData.get(key);
        }

        /**
         * Each key may be written once; a second put with the same key throws, so two plugins in
         * one Selected must use different keys.
         */
        public void put(String key, Object value) {
            if (getData().containsKey(key))
                throw new RuntimeException("重复的key : " + key);
            mData.put(key, value);
        }
    }

    /**
     * Plugins are kept in bind order; nothing is built until create().
     */
    public static class Builder {

        private Activity activity;
        private List<IPluginView> pluginViews;

        public Builder(Activity activity) {
            this.activity = activity;
            pluginViews = new ArrayList<>();
        }

        public Builder bindDateInterval(String key, Date init, Date max) {
            DateIntervalPluginView v = new DateIntervalPluginView(activity);
            v.initDate(init, max);
            v.setKey(key);
            pluginViews.add(v);
            return this;
        }

        /**
         * The single flag is passed to setSingleSelect; the overload below never calls it and
         * leaves the view's own default.
         */
        public <T> Builder bindFlow(String key, boolean single, List<T> data, PluginFlowAdapter.FlowWrapper<T> wrapper) {
            FlowPluginView<T> view = new FlowPluginView<>(activity);
            view.initData(data, wrapper);
            view.setKey(key);
            view.setSingleSelect(single);
            pluginViews.add(view);
            return this;
        }

        public <T> Builder bindFlow(String key, List<T> data, PluginFlowAdapter.FlowWrapper<T> wrapper) {
            FlowPluginView<T> view = new FlowPluginView<>(activity);
            view.initData(data, wrapper);
            view.setKey(key);
            pluginViews.add(view);
            return this;
        }

        public Builder bindInput(String key) {
            InputPluginView v = new InputPluginView(activity);
            v.setKey(key);
            pluginViews.add(v);
            return this;
        }

        public <E, T extends ObjectEvent<E>> Builder bindObject(String key, String defaultId, String defaultName, Class<T> clazz) {
            ObjectPluginView<E, T> v = new ObjectPluginView<>(activity);
            v.setKey(key);
            v.setPath(defaultId, defaultName);
            v.setEventClass(clazz);
            pluginViews.add(v);
            return this;
        }

        public Builder bindTimeInterval(String key, int[] initStart, int[] initEnd) {
            TimeIntervalPluginView v = new TimeIntervalPluginView(activity);
            v.initTime(initStart, initEnd);
            v.setKey(key);
            pluginViews.add(v);
            return this;
        }

        /**
         * Plugins must be registered before onAttachView, because it adds only the views already
         * in the map.
         */
        public PluginWindow create() {
            PluginWindow w = new PluginWindow(activity);
            for (IPluginView v : pluginViews) {
                w.addPlugin(v);
            }
            w.onAttachView();
            return w;
        }
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    private View mRootView;
    /**
     * Insertion order sets both the on-screen order and the order in which plugins write results.
     * Binding a key that already exists replaces the earlier plugin but keeps the first slot, so
     * only one view is shown for that key.
     */
    private final Map<String, IPluginView> mPluginViewMap = new LinkedHashMap<>();
    private OnSelectListener mOnSelectListener;

    private PluginWindow(Activity activity) {
        super(activity);
        mRootView = View.inflate(activity, R.layout.base_window_plugin, null);
        setContentView(mRootView);
        // Fixed at 280dp wide and full height; show() anchors it to the end edge.
        setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BaseRightAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
        // Resets the plugins only; the window stays open and no result is sent.
        mRootView.findViewById(R.id.txt_reset).setOnClickListener(v -> {
            for (IPluginView view : mPluginViewMap.values()) {
                view.reset();
            }

        });
        // OK builds the result but does not dismiss the window.
        mRootView.findViewById(R.id.txt_ok).setOnClickListener(v -> selected());
    }

    private void addPlugin(IPluginView v) {
        mPluginViewMap.put(v.getKey(), v);
    }

    private void onAttachView() {
        LinearLayout llPluginParent = mRootView.findViewById(R.id.ll_plugin_parent);
        // A horizontal divider follows every plugin, the last one included.
        for (IPluginView v : mPluginViewMap.values()) {
            llPluginParent.addView(v);
            llPluginParent.addView(View.inflate(mActivity, R.layout.base_view_line_h, null));
        }
    }

    private void selected() {
        // With no listener set, nothing is collected, so the plugins' setSelected is never called.
        if (mOnSelectListener != null) {
            Selected selected = new Selected();
            for (IPluginView v : mPluginViewMap.values()) {
                v.setSelected(selected);
            }
            mOnSelectListener.onSelected(selected);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Plugins are told after the popup itself has closed.
        for (IPluginView b : mPluginViewMap.values()) {
            b.onHide();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // onShow runs after super.showAtLocation, so a plugin sees the window already showing.
        // Because show() goes through this override, both entry points notify the plugins.
        for (IPluginView b : mPluginViewMap.values()) {
            b.onShow();
        }
    }
}
