/*
 * Two-button warning dialog with an optional title, built the same way as TipDialog. The Builder
 * fills a Params object, create gives it to a new dialog, and onCreateView inflates the layout,
 * binds the views and applies the params. Both buttons look up their listener at click time and
 * report BUTTON_POSITIVE or BUTTON_NEGATIVE. A click with no listener does nothing and does not
 * close the dialog, and dismissing releases the bindings.
 */
package com.belvinia.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseDialog;

/**
 * 警告框
 */
public class WarnDialog extends BaseDialog {

    @BindView(R.id.txt_content)
    TextView mTxtContent;
    @BindView(R.id.txt_negative)
    TextView mTxtNegative;
    @BindView(R.id.txt_position)
    TextView mTxtPosition;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    /**
     * Left null unless the dialog comes from Builder.create, and initParams reads it without a
     * check.
     */
    private Params mParams;
    private Unbinder mUnbinder;

    public WarnDialog(@NonNull Context context) {
        super(context);
    }

    public static WarnDialog.Builder newBuilder(@NonNull Context context) {
        return new WarnDialog.Builder(context);
    }

    /**
     * Unbinds once only; the binding throws IllegalStateException on a second unbind.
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
        View view = inflater.inflate(R.layout.base_dialog_tip_warn, null);
        // Views must be bound before initParams writes to them.
        mUnbinder = ButterKnife.bind(this, view);
        initParams();
        return view;
    }

    private void initParams() {
        // Cancel and dismiss listeners may be null, and the dialog then runs without them.
        setCancelable(mParams.cancelable);
        setOnCancelListener(mParams.onCancelListener);
        setOnDismissListener(mParams.onDismissListener);

        // The title and the negative button are set only when the bound view is present; a null
        // title or negative text leaves that view empty.
        if(mTxtTitle != null) {
            mTxtTitle.setText(mParams.title);
        }
        mTxtContent.setText(mParams.message);

        mTxtPosition.setText(mParams.positiveText);
        // Captured so both click lambdas pass the dialog itself to the listeners.
        WarnDialog dialog = WarnDialog.this;
        // Reads dialog.mParams at click time, so a listener changed on the Builder after showing
        // still takes effect.
        mTxtPosition.setOnClickListener(view -> {
            if (dialog.mParams.positiveListener != null) {
                dialog.mParams.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        if (mTxtNegative != null) {
            mTxtNegative.setText(mParams.negativeText);
            mTxtNegative.setOnClickListener( (view)-> {
                if (dialog.mParams.negativeListener != null) {
                    dialog.mParams.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
    }

    /**
     * Shared with the Builder that made it; fields not set through the Builder stay null, and
     * cancelable starts true.
     */
    private static class Params {
        Context                    context;
        CharSequence               title;
        CharSequence               message;
        CharSequence               positiveText;
        CharSequence               negativeText;
        DialogInterface.OnClickListener    positiveListener;
        DialogInterface.OnClickListener    negativeListener;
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
         * Passes the Builder's Params object itself, so later setter calls still affect this
         * dialog, and a second create yields another dialog sharing the same Params.
         */
        public WarnDialog create() {
            WarnDialog dialog = new WarnDialog(mParams.context);
            dialog.mParams = mParams;
            return dialog;
        }

        public WarnDialog.Builder setCancelable(boolean cancelable) {
            mParams.cancelable = cancelable;
            return this;
        }

        public WarnDialog.Builder setMessage(CharSequence message) {
            mParams.message = message;
            return this;
        }

        public WarnDialog.Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            // The string resource is resolved immediately with the Builder's context, which must
            // therefore be non-null here.
            mParams.negativeText = mParams.context.getString(text);
            mParams.negativeListener = listener;
            return this;
        }

        public WarnDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.negativeText = text;
            mParams.negativeListener = listener;
            return this;
        }

        public WarnDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mParams.onCancelListener = onCancelListener;
            return this;
        }

        public WarnDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mParams.onDismissListener = onDismissListener;
            return this;
        }

        public WarnDialog.Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            mParams.positiveText = mParams.context.getString(text);
            mParams.positiveListener = listener;
            return this;
        }

        public WarnDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.positiveText = text;
            mParams.positiveListener = listener;
            return this;
        }

        public WarnDialog.Builder setTitle(CharSequence title) {
            mParams.title = title;
            return this;
        }
    }
}
