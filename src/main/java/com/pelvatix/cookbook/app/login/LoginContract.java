/*
 * Pairs the login screen with its presenter. The view receives prefilled account values and a
 * success callback. The presenter accepts the three credentials and can drop pending requests.
 */
package com.pelvatix.cookbook.app.login;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;

public interface LoginContract {

    /**
     * setGroupNumber and setChildNumber receive stored account values used to prefill the form.
     */
    interface ILoginView extends IView {

        void setGroupNumber(String text);

        void setChildNumber(String text);

        /**
         * 登录成功
         */
        void onLoginSuccess();

    }

    interface ILoginPresenter extends IPresenter<ILoginView> {

        /**
         * 登录
         *
         * @param groupNumber   group number
         * @param childNumber   child number
         * @param loginPassword login password
         */
        void login(String groupNumber, String childNumber, String loginPassword);

        /**
         * Disposes all pending subscriptions.
         */
        void dispose2();
    }
}
