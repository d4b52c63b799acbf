/*
 * EditText with a voice icon as its right compound drawable, where a touch released over that icon
 * calls an OnVoiceClickListener. init keeps a right drawable from XML or falls back to a default
 * icon, and registers the view as its own focus listener so that callers' focus listeners are
 * stored and forwarded.
 */
package com.belvinia.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvinia.base.R;
import com.belvinia.base.voice.OnVoiceClickListener;

public class VoiceEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    public VoiceEditText(Context context) {
        this(context, null);
    }

    public VoiceEditText(Context context, AttributeSet attrs) {
        // Uses the platform EditText style as the default.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VoiceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Drawable mVoiceDrawable;

    private View.OnFocusChangeListener onFocusChangeListener;

    private int intrinsicWidth;

    private OnVoiceClickListener onVoiceClickListener;

    private void init() {
        setSelectAllOnFocus(true);

        //getCompoundDrawerables:顺序为：left，top，right，bottom
        mVoiceDrawable = getCompoundDrawables()[2];
        // 如果右边没有图片，使用默认的语音图标
        if (mVoiceDrawable == null) {
            mVoiceDrawable = getResources().getDrawable(R.drawable.base_ic_voice);
        }
        // Bounds are set explicitly because setCompoundDrawables draws each drawable at its
        // current bounds.
        intrinsicWidth = mVoiceDrawable.getIntrinsicWidth();
        // 图标大小
        mVoiceDrawable.setBounds(0, 0, intrinsicWidth,
                mVoiceDrawable.getIntrinsicHeight());
        // The left, top and bottom drawables are passed back unchanged, so only the right one is
        // replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                mVoiceDrawable, getCompoundDrawables()[3]); // 设置右边的图标

        // 将自身注册为焦点监听
        setOnFocusChangeListener(null);
    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // No caller listener means focus changes are ignored here.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit zone is the icon's width just inside the right padding: width 300, padding
                // 10 and icon 48 accept x strictly between 242 and 290.
                boolean touchable =
                        event.getX() > (getWidth() - getPaddingRight() - mVoiceDrawable.getIntrinsicWidth())
                                && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    if (onVoiceClickListener != null) {
                        onVoiceClickListener.onVoiceClick(this);
                    }
                    // Returns without calling super, so EditText never handles this release over
                    // the icon.
                    return false;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
        // The framework listener is always this view; the caller's listener is only stored and
        // called from onFocusChange.
        super.setOnFocusChangeListener(this);
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }
}
