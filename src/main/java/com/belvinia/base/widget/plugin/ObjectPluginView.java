/*
 * Filter entry whose items are picked on another screen. A click routes to mPath with mArgs, and
 * the result comes back as a sticky EventBus event of mEventClass. The view listens only between
 * onShow and onHide. It stores the event's list as mData, shows the list's size, and reports mData
 * under its key.
 */
package com.belvinia.base.widget.plugin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.R;
import com.belvinia.base.R2;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ObjectPluginView<E, T extends ObjectEvent<E>> extends IPluginView {
    @BindView(R2.id.txt_title)
    TextView mTxtTitle;
    @BindView(R2.id.txt_msg)
    TextView mTxtMsg;
    private List<E> mData;
    private Class<T> mEventClass;
    private String mPath;
    private String mArgs;

    public ObjectPluginView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.base_view_plugin_object, null);
        addView(view);
        ButterKnife.bind(this, this);
        // mPath must be set through setPath before the first click.
        setOnClickListener(view1 -> {
            ARouter.getInstance().build(mPath).withString("args", mArgs).navigation();
        });
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void reset() {
        mData = new ArrayList<>();
        // After reset the list is empty rather than null; before any reset or event, mData is
        // null.
        mTxtMsg.setText("全部");
    }

    @Override
    public void setSelected(PluginWindow.Selected selected) {
        selected.put(getKey(), mData);
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        mTxtTitle.setText(key);
    }

    public void setPath(String path, String args) {
        mPath = path;
        mArgs = args;
    }

    public void setEventClass(Class<T> eventClass) {
        mEventClass = eventClass;
    }

    /**
     * Sticky delivery means an event posted while the view was hidden arrives when onShow
     * registers the view.
     */
    @Subscribe(sticky = true)
    public void onEvent(T event) {
        // T erases to ObjectEvent, so every ObjectEvent reaches each registered view. The exact
        // class comparison keeps only this view's own type and leaves other events sticky for
        // their views.
        if (event.getClass() != mEventClass) return;
        LogUtils.log("ObjectPluginView", "onEvent", getKey());
        // Removed so the same result is not delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event);
        mData = event.getData();
        String text = CommonUitls.isEmpty(mData) ? "" : String.format(Locale.CHINA, "已选：%d", mData.size());
        mTxtMsg.setText(text);
    }

}
