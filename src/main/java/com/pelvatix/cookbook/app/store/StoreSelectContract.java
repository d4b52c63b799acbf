/*
 * Declares the callbacks the store presenter drives on its view: showing shops and reporting a
 * successful switch.
 */
package com.pelvatix.cookbook.app.store;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.dao.ShopBean;

import java.util.List;

public interface StoreSelectContract {

	interface IStoreSelectView extends IView {

		void onSwitchSuccess();

		void showStores(List<ShopBean> shops);

	}

	interface IStoreSelectPresenter extends IPresenter<IStoreSelectView> {

	}
}
