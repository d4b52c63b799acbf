package com.belvinia.base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of one-choice items. A tap marks the item, closes the window and reports the
 * item. The window shows the list it was built with, as that list stands when it opens.
 */
public class SingleSelectWindow<T> extends PopupWindow {

    public interface NameWrapper<T> {
        String getName(T t);
    }

    public interface OnSingleSelectListener<T> {
        void onSingleSelect(T t);
    }

    private final ArrayAdapter<T> mAdapter;
    private OnSingleSelectListener<T> mOnSingleSelectListener;

    /**
     * @param selected index of the item marked at first, -1 for none
     */
    public SingleSelectWindow(Activity activity, List<T> data, int selected, NameWrapper<T> wrapper) {
        super(activity);
        // A list that has not loaded yet gives an empty window.
        List<T> items = data == null ? new ArrayList<>() : data;
        mAdapter = new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(wrapper.getName(getItem(position)));
                return view;
            }
        };
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(mAdapter);
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        // The window closes before the listener runs, so the listener may open another window.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mOnSingleSelectListener != null) {
                mOnSingleSelectListener.onSingleSelect(mAdapter.getItem(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
    }

    public void setOnSingleSelectListener(OnSingleSelectListener<T> listener) {
        mOnSingleSelectListener = listener;
    }

    /**
     * Drops down below the anchor filling the screen's height under it; from Android 7 a
     * full-height drop-down otherwise covers the anchor.
     */
    public void showAsDropDownFix(View anchor, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        showAsDropDown(anchor, 0, 0, gravity);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The caller may have filled its list since the window was built.
        mAdapter.notifyDataSetChanged();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
