/*
 * Drives the login screen: it checks that the enterprise account, personal account and password
 * are filled, hands them to a LoginContract presenter, and moves to the home route once the
 * presenter reports success. onCreate binds the views and registers itself with a new
 * LoginPresenter. If a saved access token exists, it opens home at once, and it may show the
 * privacy dialog. onResume then calls presenter.start, which prefills the account fields. A
 * KeyboardWatcher callback slides the card holding the form up so the keyboard does not cover it,
 * and slides it back when the keyboard hides.
 */
package com.pelvatix.cookbook.app.login;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.util.RouterUtils;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.PrivacyDialog;
import com.pelvatix.cookbook.watcher.KeyboardWatcher;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.ViewUtils;

@Route(path = "/app/login")
public class LoginActivity extends BaseActivity
        implements LoginContract.ILoginView, KeyboardWatcher.SoftKeyboardStateListener {

    @BindView(R.id.edt_group_number)
    EditText mEdtGroupNumber;
    @BindView(R.id.edt_child_number)
    EditText mEdtChildNumber;
    @BindView(R.id.edt_password)
    EditText mEdtLoginPwd;

    @BindView(R.id.cardview)
    CardView mCardView;

    @BindView(R.id.txt_env)
    TextView mTxtEnv;

    @BindView(R.id.txt_login_account)
    TextView txtLoginAccount;
    @BindView(R.id.txt_login_phone)
    TextView txtLoginPhone;
    @BindView(R.id.txt_login_webChat)
    TextView txtLoginWebChat;
    private LoginContract.ILoginPresenter presenter;
    private KeyboardWatcher keyboardWatcher;

    /**
     * One handler serves both bound clicks. The environment label opens the server menu. The login
     * button sends the three field texts to the presenter, but only after validateInput passes.
     */
    @OnClick({R.id.txt_env, R.id.btn_login})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.txt_env:
                showEnvMenu();
                break;
            case R.id.btn_login:
                if (validateInput()) {
                    presenter.login(mEdtGroupNumber.getText().toString(), mEdtChildNumber.getText().toString(),
                            mEdtLoginPwd.getText().toString());
                }
                break;
            default:
        }
    }

    /**
     * Maps the chosen menu item to an environment name, shows it on the label and re-initialises
     * the HttpConfig URLs for it; an item matching neither id falls back to "dohko". Returning
     * true tells PopupMenu the click was handled.
     */
    private boolean selectEnv(MenuItem menuItem) {
        String env = "dohko";
        if (menuItem.getItemId() == R.id.menu_item_dohko) {
            env = "dohko";
        } else if (menuItem.getItemId() == R.id.menu_item_scm) {
            env = "scm";
        }
        mTxtEnv.setText(env);
        HttpConfig.initUrls(env);
        return true;
    }

    /**
     * Checks the fields in screen order and toasts the prompt for the first empty one, so only one
     * message appears per attempt; when all three are filled it returns true with no toast.
     */
    private boolean validateInput() {
        String msg = "";
        if (TextUtils.isEmpty(mEdtGroupNumber.getText())) {
            msg = "请输入企业账号";
        } else if (TextUtils.isEmpty(mEdtChildNumber.getText())) {
            msg = "请输入个人账号";
        } else if (TextUtils.isEmpty(mEdtLoginPwd.getText())) {
            msg = "请输入登录密码";
        } else {
            return true;
        }
        ToastUtils.showToast(LoginActivity.this, msg);
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTranslucentStatusBar();
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views being looked up exist only after
        // the layout is inflated.
        ButterKnife.bind(this);
        presenter = new LoginPresenter();
        // The presenter calls back into this view from start and login, so it has to be registered
        // before either runs.
        presenter.register(this);
        // A non-empty stored access token means the user is already signed in, so the home route
        // opens and this activity is finished.
        if (!TextUtils.isEmpty(UserConfig.INSTANCE.accessToken())) {
            RouterUtils.goToActivity("/app/home");
            finish();
            return;
        }
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addListener(this);
        showEnv();
        // The dialog shows only while UserConfig still asks for it. Declining closes the screen,
        // while accepting records that it was seen so later launches skip it.
        if (UserConfig.isNeedShowPrivacy()) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setDialogListener(new PrivacyDialog.OnClickListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onVerify() {
                UserConfig.updateShowPrivaced();
            }
        });
        dialog.show();
    }

    private void showEnv() {
        // The environment label stays hidden, so showEnvMenu can only be reached if this
        // visibility is changed.
        mTxtEnv.setVisibility(View.GONE);
    }

    private void showEnvMenu() {
        PopupMenu popupMenu = new PopupMenu(this, findViewById(R.id.txt_env), Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.menu_login_env, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> selectEnv(item));
        popupMenu.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the watcher calling into a destroyed activity.
        if (keyboardWatcher != null) {
            keyboardWatcher.removeListener(this);
        }
    }

    /**
     * space is the gap between the card's bottom and the screen bottom, and a taller keyboard
     * moves the card up by the difference. For example, screen 1920, card top 1000 and card height
     * 600 give a space of 320. An 800 keyboard then animates translationY from 0 to -480 over 300
     * ms, while a keyboard no taller than the gap leaves the card in place.
     */
    @Override
    public void onKeyboardShown(final int keyboardHeight) {
        int[] location = new int[2];
        mCardView.getLocationOnScreen(location);
        int cardViewTop = location[1];
        int space = ViewUtils.getScreenHeight(this) - (cardViewTop + mCardView.getMeasuredHeight());
        if (keyboardHeight > space) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCardView, "translationY", 0f, space - keyboardHeight);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Starting from the current translation brings the card back smoothly from wherever it is,
        // even mid-animation or unmoved.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCardView, "translationY", mCardView.getTranslationY(), 0f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.showToast(this, "登录成功");
        RouterUtils.goToActivity("/app/home");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start prefills the account fields only on its first call, so coming back to this screen
        // keeps what the user typed.
        presenter.start();
    }

    @Override
    public void setGroupNumber(String text) {
        mEdtGroupNumber.setText(text);
    }

    @Override
    public void setChildNumber(String text) {
        mEdtChildNumber.setText(text);
    }

    @Override
    public void cancelLoading() {
        // Hiding the loading state disposes every pending request, so a login in flight no longer
        // reports back.
        presenter.dispose2();
    }
}
