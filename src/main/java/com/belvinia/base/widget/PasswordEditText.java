/*
 * An edit text that masks its content. An eye icon shows at the right end only while the field is
 * focused and non-empty. Pressing inside the icon's horizontal band shows the text, and lifting or
 * cancelling the press masks it again. The view is always its own focus listener and passes focus
 * changes on to any listener set from outside. While disabled, the hint is kept in the view tag.
 */
package com.belvinia.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.belvinia.base.R;

public class PasswordEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Taken from the right compound drawable set in XML, or base_ic_eye if none was set.
     */
    private Drawable mEyeDrawable;
    private int intrinsicWidth;
    /**
     * True from the press on the eye until the finger lifts or the gesture is cancelled.
     */
    private boolean mIsShow = false;
    private OnFocusChangeListener onFocusChangeListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Bounds are set because setCompoundDrawables uses the drawable's own bounds. Passing null to
     * setOnFocusChangeListener installs this view as the real listener with no outside listener.
     */
    private void init() {
        this.setSelectAllOnFocus(true);
        mEyeDrawable = getCompoundDrawables()[2];
        if (mEyeDrawable == null)
            mEyeDrawable = getResources().getDrawable(R.drawable.base_ic_eye);

        intrinsicWidth = mEyeDrawable.getIntrinsicWidth();
        int intrinsicHeight = mEyeDrawable.getIntrinsicHeight();
        mEyeDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        setClearIconVisible(false);
        setOnFocusChangeListener(null);
        addTextChangedListener(this);
    }

    /**
     * Moves 10 px along x, oscillating CycleTimes times over 1000 ms. For example, 5 gives five
     * swings.
     */
    public static Animation shakeAnimation(int CycleTimes) {
        Animation translate = new TranslateAnimation(0, 10, 0, 0);
        translate.setInterpolator(new CycleInterpolator(CycleTimes));
        translate.setDuration(1000);
        return translate;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isFocused keeps text set while the field is unfocused from showing the icon.
        setClearIconVisible(isFocused() && s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon is present only while visible, so presses are ignored when it is hidden.
        Drawable eyeDrawable = getCompoundDrawables()[2];
        if (eyeDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only x is checked. With a width of 400, right padding of 20 and an icon 48 wide, a
            // press lands when 332 < x < 380.
            boolean isInnerWidth =
                    (event.getX() > (getWidth() - getPaddingRight() - mEyeDrawable
                            .getIntrinsicWidth()))
                            && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isInnerWidth) {
                mIsShow = true;
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Consuming the down sends the rest of the gesture here, so the up or cancel
                // reaches the branch that masks the text again.
                return true;
            }
        } else if (mIsShow && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            mIsShow = false;
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces only the right drawable and keeps the other three.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable icon = visible ? mEyeDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon,
                getCompoundDrawables()[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling moves the current hint into the tag and blanks it. Enabling restores the hint
        // only when the tag is set, and the tag must hold a CharSequence.
        CharSequence hint = "";
        if (enabled == true) {
            hint = getTag() != null ? (CharSequence) getTag() : "";
            if (getTag() != null) {
                setHint(hint);
            }
            return;
        }
        setTag(getHint());
        setHint(hint);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
        super.setOnFocusChangeListener(this);
    }

    /**
     * Uses five cycles over one second.
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }
}
