/*
 * Loads the user's shops into the view once, leaving out org type 4. Store switches go through the
 * user service injected by ARouter. A switch shows loading on subscribe and hides it when the
 * stream ends either way, then reports success or error to the view.
 */
package com.pelvatix.cookbook.app.store;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.belvinia.base.provider.IUserService;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectPresenter implements StoreSelectContract.IStoreSelectPresenter {

	private StoreSelectContract.IStoreSelectView view;

	@Autowired(name = "/auth/user")
	IUserService mUserService;

	private boolean firstStart = true;

	public StoreSelectPresenter() {
		// Fills mUserService from the "/auth/user" route, which switchStore depends on.
		ARouter.getInstance().inject(this);
	}

	public static StoreSelectPresenter create(StoreSelectContract.IStoreSelectView view) {
		StoreSelectPresenter presenter = new StoreSelectPresenter();
		presenter.setView(view);
		return presenter;
	}

	private List<ShopBean> filterShops() {
		List<ShopBean> datas = new ArrayList<>();
		for (ShopBean shop: UserConfig.getUser().getShopBeans()) {
			// intValue() throws NullPointerException if a shop has no org type ID.
			if (shop.getOrgTypeID().intValue() != 4) {
				datas.add(shop);
			}
		}
		return datas;
	}

	private void showLoadingState(Disposable disposable) throws Exception {
		view.showLoading();
	}

	public void switchStore(ShopBean shopBean) {
		mUserService.switchOrg(shopBean)
				.compose(ApiScheduler.getObservableScheduler())
				.doOnSubscribe(this::showLoadingState)
				.doFinally(view::hideLoading)
				.subscribe(new DefaultObserver() {

					@Override
					protected void onSuccess(Object data) {
						onSwitched((UserBean) data);
					}

					@Override
					protected void onFailure(UseCaseException e) {
						// Both callbacks return early when the view is no longer active, because
						// the request can finish after the screen has closed.
						if (!view.isActive())
							return;
						view.showError(e);
					}

					protected void onSwitched(UserBean data) {
						if (!view.isActive())
							return;
						view.onSwitchSuccess();
					}
				});
	}

	public void setView(StoreSelectContract.IStoreSelectView view) {
		this.view = view;
	}

	@Override
	public void register(IView view) {
		setView((StoreSelectContract.IStoreSelectView) view);
	}

	@Override
	public void start() {
		// Prevents a reload on every onStart, so returning to the screen keeps the current list
		// and any search filter.
		if (firstStart) {
			firstStart = false;
			view.showStores(filterShops());
		}
	}
}
