/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout.
 * ButterKnife.bind(this) builds this object with the activity's decor view. Each required view is
 * looked up by id and cast to its field type. The environment label and the login button both get
 * debouncing listeners that call onClickView. unbind reverses all of this, clearing fields and
 * listeners, and may run only once.
 */
package com.pelvatix.cookbook.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View btnLoginView;

    private View txtEnvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the search root, so every view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when an id is missing or
        // its view has another type, so the layout and the fields must stay in step.
        target.mEdtGroupNumber = Utils.findRequiredViewAsType(source, R.id.edt_group_number, "field 'mEdtGroupNumber'", EditText.class);
        target.mEdtChildNumber = Utils.findRequiredViewAsType(source, R.id.edt_child_number, "field 'mEdtChildNumber'", EditText.class);
        target.mEdtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtLoginPwd'", EditText.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
        View view;
        // The label is looked up once and serves both the mTxtEnv field and a click binding;
        // keeping it in txtEnvView lets unbind detach the listener.
        view = Utils.findRequiredView(source, R.id.txt_env, "field 'mTxtEnv' and method 'onClickView'");
        target.mTxtEnv = Utils.castView(view, R.id.txt_env, "field 'mTxtEnv'", TextView.class);
        txtEnvView = view;
        // DebouncingOnClickListener ignores taps that arrive too soon after one it has just
        // handled, so a quick double tap triggers onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.txtLoginAccount = Utils.findRequiredViewAsType(source, R.id.txt_login_account, "field 'txtLoginAccount'", TextView.class);
        target.txtLoginPhone = Utils.findRequiredViewAsType(source, R.id.txt_login_phone, "field 'txtLoginPhone'", TextView.class);
        target.txtLoginWebChat = Utils.findRequiredViewAsType(source, R.id.txt_login_webChat, "field 'txtLoginWebChat'", TextView.class);
        // The login button has no field, only the click binding, so its view is kept solely to
        // remove the listener later.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickView'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtGroupNumber = null;
        target.mEdtChildNumber = null;
        target.mEdtLoginPwd = null;
        target.mCardView = null;
        target.mTxtEnv = null;
        target.txtLoginAccount = null;
        target.txtLoginPhone = null;
        target.txtLoginWebChat = null;

        txtEnvView.setOnClickListener(null);
        txtEnvView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
