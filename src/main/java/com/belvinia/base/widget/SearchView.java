/*
 * A search box that inflates base_view_search with an edit field and a voice icon. Releasing the
 * Enter key sends the field's text, with spaces removed, to the search listener. Text changes go
 * to at most one outside watcher. The voice icon stays hidden until a voice listener is set, and
 * clicking it passes the edit field to that listener. The field requests focus when the view is
 * constructed.
 */
package com.belvinia.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvinia.base.R;
import com.belvinia.base.voice.OnVoiceClickListener;

/**
 * 搜索框
 *
 */
public class SearchView extends FrameLayout implements TextWatcher {

    private ClearEditText mEditText;
    private ImageView mImgVoice;

    private OnSearchListener mOnSearchListener;
    private OnVoiceClickListener mOnVoiceClickListener;

    /**
     * Holds a single watcher. Setting a new one replaces the old one.
     */
    private TextWatcher mTextWatcher;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.base_view_search, this);
        mEditText = view.findViewById(R.id.search);
        mEditText.addTextChangedListener(this);
        // The key is consumed only when a search listener exists. Otherwise the field handles
        // Enter as usual.
        mEditText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (mOnSearchListener != null) {
                    mOnSearchListener
                            .onSearch(((EditText) v).getText().toString().replace(" ", ""));
                    return true;
                }
            }
            return false;
        });

        this.mEditText.setFocusable(true);
        this.mEditText.setFocusableInTouchMode(true);
        this.mEditText.requestFocus();

        mImgVoice = findViewById(R.id.img_voice);
        // Hidden until setOnVoiceClickListener is called.
        mImgVoice.setVisibility(View.GONE);
        mImgVoice.setOnClickListener(v -> {
            if (mOnVoiceClickListener != null) {
                mOnVoiceClickListener.onVoiceClick(mEditText);
            }
        });
    }

    /**
     * Replaces the previous watcher instead of adding another, and null stops forwarding.
     */
    public void addTextChangedListener(TextWatcher listener) {
        mTextWatcher = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Returns the field's live Editable, so later edits show through it.
     */
    public CharSequence getText() {
        return mEditText.getText();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    public void setHint(int hint) {
        mEditText.setHint(hint);
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.mOnSearchListener = onSearchListener;
    }

    /**
     * 监听键盘搜索
     */
    public interface OnSearchListener {

        void onSearch(String query);

    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener) {
        // The icon becomes visible even when the listener is null.
        mImgVoice.setVisibility(View.VISIBLE);
        mOnVoiceClickListener = listener;
    }

    public void setText(int resId) {
        mEditText.setText(resId);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }
}
