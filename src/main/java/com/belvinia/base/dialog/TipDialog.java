/*
 * Single-button tip dialog. The Builder collects text, listeners and cancel behaviour into a
 * Params object, and create hands that object to a new dialog. onCreateView then inflates the
 * layout, binds the views and applies the params, and dismissing releases the view bindings. The
 * button's listener is read at click time, and the dialog does not close on a click unless the
 * listener closes it.
 */
package com.belvinia.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseDialog;

/**
 * 提示框
 */
public class TipDialog extends BaseDialog {

    @BindView(R.id.txt_content)
    TextView mTxtContent;
    @BindView(R.id.txt_position)
    TextView mTxtPosition;
    /**
     * Set only by Builder.create; a dialog built with the public constructor leaves it null, and
     * initParams would then fail.
     */
    private Params mParams;
    private Unbinder mUnbinder;

    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public static TipDialog.Builder newBuilder(@NonNull Context context) {
        return new TipDialog.Builder(context);
    }

    /**
     * Nulling mUnbinder after unbinding keeps a second dismiss from unbinding again, which the
     * binding would reject with IllegalStateException.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.base_dialog_tip_simple, null);
        // Binding must come before initParams, which writes to the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initParams();
        return view;
    }

    private void initParams() {
        setCancelable(mParams.cancelable);
        setOnCancelListener(mParams.onCancelListener);
        setOnDismissListener(mParams.onDismissListener);

        mTxtContent.setText(mParams.message);
        // Lets a message taller than the text view scroll inside it.
        mTxtContent.setMovementMethod(new ScrollingMovementMethod());

        mTxtPosition.setText(mParams.positiveText);
        // Captures the dialog so the lambda can pass it to the listener as the DialogInterface.
        TipDialog dialog = TipDialog.this;
        mTxtPosition.setOnClickListener( (view)-> {
            if (dialog.mParams.positiveListener != null) {
                dialog.mParams.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    /**
     * Plain holder shared between a Builder and every dialog it creates; cancelable starts true.
     */
    private static class Params {
        Context                    context;
        CharSequence               message;
        CharSequence               positiveText;
        DialogInterface.OnClickListener    positiveListener;
        boolean                            cancelable = true;
        DialogInterface.OnCancelListener   onCancelListener;
        DialogInterface.OnDismissListener  onDismissListener;
    }

    public static class Builder {
        private Params mParams;

        public Builder(Context context) {
            mParams    = new Params();
            mParams.context = context;
        }

        /**
         * The dialog gets the Builder's own Params, not a copy, so setters called after create
         * still change what initParams and the click handler read.
         */
        public TipDialog create() {
            TipDialog dialog = new TipDialog(mParams.context);
            dialog.mParams = mParams;
            return dialog;
        }

        public TipDialog.Builder setCancelable(boolean cancelable) {
            mParams.cancelable = cancelable;
            return this;
        }

        public TipDialog.Builder setMessage(CharSequence message) {
            mParams.message = message;
            return this;
        }

        public TipDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mParams.onCancelListener = onCancelListener;
            return this;
        }

        public TipDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mParams.onDismissListener = onDismissListener;
            return this;
        }

        public TipDialog.Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            // The resource is resolved right away with the Builder's context.
            mParams.positiveText = mParams.context.getString(text);
            mParams.positiveListener = listener;
            return this;
        }

        public TipDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.positiveText = text;
            mParams.positiveListener = listener;
            return this;
        }
    }
}
