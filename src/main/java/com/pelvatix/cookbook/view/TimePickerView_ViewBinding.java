/*
 * Connects the views of a TimePickerView to its fields and its click handler, and later
 * disconnects them. The constructor looks each id up in the source view, which is the target
 * itself when the one-argument constructor is used. The two arrows and the date text get
 * debouncing click listeners that all forward to onViewClicked. unbind nulls the fields and
 * removes those listeners, and may run only once.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class TimePickerView_ViewBinding implements Unbinder {
    private TimePickerView target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; the radio views
     * need no such field because no listener is set on them here.
     */
    private View ivLeftView;
    private View txtDateView;
    private View ivRightView;

    @UiThread
    public TimePickerView_ViewBinding(TimePickerView target) {
        this(target, target);
    }

    @UiThread
    public TimePickerView_ViewBinding(final TimePickerView target, View source) {
        this.target = target;

        View view;
        target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRbGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener filters clicks that arrive in quick succession before
        // forwarding, so a rapid double tap on an arrow does not step the date twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_date, "field 'mTxtDate' and method 'onViewClicked'");
        target.mTxtDate = Utils.castView(view, R.id.txt_date, "field 'mTxtDate'", TextView.class);
        txtDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'mRbDay'", RadioButton.class);
        target.mRbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'mRbWeek'", RadioButton.class);
        target.mRbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'mRbMonth'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePickerView target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mRbGroup = null;
        target.mIvLeft = null;
        target.mTxtDate = null;
        target.mIvRight = null;
        target.mRbDay = null;
        target.mRbWeek = null;
        target.mRbMonth = null;

        // Clearing the listeners stops the click views from holding a listener that would call
        // into the released target.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        txtDateView.setOnClickListener(null);
        txtDateView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
