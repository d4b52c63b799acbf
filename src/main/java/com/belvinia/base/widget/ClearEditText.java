package com.belvinia.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText with a clear icon in the right compound drawable. The icon shows while the field is
 * focused and has text; a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private OnFocusChangeListener onFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // An XML drawableRight is used when present; otherwise the system clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null)
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(null);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
        setClearIconVisible(isFocused() && s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the icon width just inside the right padding; the icon is null while
        // hidden, so taps there then reach the field.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable icon = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon,
                getCompoundDrawables()[3]);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
        super.setOnFocusChangeListener(this);
    }
}
