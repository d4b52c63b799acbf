/*
 * Free-text filter entry. The title shows the key when the view is shown, reset empties the field,
 * and the entered text is reported as a String under the key.
 */
package com.belvinia.base.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvinia.base.R;
import com.belvinia.base.R2;

public class InputPluginView extends IPluginView {
    @BindView(R2.id.txt_title)
    TextView mTxtTitle;
    @BindView(R2.id.edt_input)
    EditText mEdtInput;

    public InputPluginView(Context context) {
        this(context, null);
    }

    public InputPluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.base_view_plugin_input, null);
        addView(view);
        // Binding follows addView so the inflated title and input views can be found.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onShow() {
        // Set on each show, so a key changed after construction still appears.
        mTxtTitle.setText(getKey());
    }

    @Override
    public void onHide() {

    }

    @Override
    public void reset() {
        mEdtInput.setText("");
    }

    @Override
    public void setSelected(PluginWindow.Selected selected) {
        // A cleared field reports an empty string rather than null.
        selected.put(getKey(), mEdtInput.getText().toString());
    }

}
