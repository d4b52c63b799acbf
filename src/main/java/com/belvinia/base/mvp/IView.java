package com.belvinia.base.mvp;

import com.belvinia.base.exception.UseCaseException;

/**
 * What every screen offers its presenter: a loading indicator, error display and whether it can
 * still take results.
 */
public interface IView {

    void showLoading();

    void showLoading(boolean isCancelable);

    void hideLoading();

    void showError(UseCaseException e);

    boolean isActive();

    /**
     * Called when the user cancels a cancelable loading indicator.
     */
    void cancelLoading();
}
