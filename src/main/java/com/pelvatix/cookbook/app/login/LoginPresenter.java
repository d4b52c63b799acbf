/*
 * Performs login through the IUserService that ARouter injects from the "/auth/user" route and
 * reports the outcome to the registered view. Each login subscription shows loading when it starts
 * and sits in a CompositeDisposable so dispose2 can cancel it. It hides loading however it ends,
 * and results reach the view only while the view is active. start copies the stored user name and
 * group into the view on its first call.
 */
package com.pelvatix.cookbook.app.login;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.bean.user.LoginToken;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.belvinia.base.provider.IUserService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LoginPresenter implements LoginContract.ILoginPresenter {

    @Autowired(name ="/auth/user")
    IUserService mUserService;
    private LoginContract.ILoginView view;
    private boolean firstStart = true;

    private CompositeDisposable disposables;

    public LoginPresenter() {
        // Injection runs in the constructor, so mUserService is set before register, start or
        // login can use it.
        ARouter.getInstance().inject(this);
    }

    /**
     * Shaped to fit doOnSubscribe's consumer, so the loading indicator appears at subscription,
     * before the request runs.
     */
    private void addDisposable(Disposable disposable) throws Exception {
        view.showLoading(true);
        getDisposables().add(disposable);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is made
     * here and logins after dispose2 are still tracked.
     */
    private CompositeDisposable getDisposables() {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    @Override
    public void dispose2() {
        getDisposables().dispose();
    }

    public void setView(LoginContract.ILoginView view) {
        this.view = view;
    }

    @Override
    public void login(final String groupNumber, final String childNumber, String loginPassword) {
        // doFinally hides loading after success, failure or disposal alike, and the view it calls
        // is the one registered when login was invoked.
        mUserService.login(groupNumber, childNumber, loginPassword)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::addDisposable)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleLoginToken(LoginToken loginToken) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.onLoginSuccess();
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(e);
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        // DefaultObserver delivers untyped data, so it is cast to LoginToken here;
                        // the token's contents are not read before onLoginSuccess.
                        handleLoginToken((LoginToken) data);
                    }
                });
    }

    @Override
    public void register(IView view) {
        setView((LoginContract.ILoginView) view);
    }

    @Override
    public void start() {
        // The flag limits the prefill to one per presenter, so later onResume calls leave the
        // fields as the user left them.
        if (firstStart) {
            firstStart = false;
            view.setChildNumber(mUserService.getUserName());
            view.setGroupNumber(mUserService.getUserGroup());
        }
    }
}
