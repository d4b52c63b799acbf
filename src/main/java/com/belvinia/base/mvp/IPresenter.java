package com.belvinia.base.mvp;

/**
 * A presenter is handed its view once through register, and start runs its first loads.
 */
public interface IPresenter<V extends IView> {

    void register(IView view);

    void start();
}
