/*
 * Loads the dish portrait data in two chained requests that share one FoodPortraitReq.
 * refreshFoodDetails cancels any pending details request, writes the dish fields, query type and
 * date onto the shared request and calls getFoodInfo. The view's showFoodDetails then calls
 * loadGoodsAnalysis, which cancels any pending goods request and calls getFoodBomInfo with the
 * same request object. Each request stores its Disposable in doOnSubscribe so the next call of the
 * same kind can cancel it, and each drives its own loading indicator.
 */
package com.pelvatix.cookbook.app.foodportrait;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

public class FoodPortraitPresenter implements FoodPortraitContract.IFoodPortraitPresenter {

	private Disposable detailsDisposable;
	private Disposable goodsDisposable;
	private FoodPortraitContract.IFoodPortraitView view;
	/**
	 * Created lazily and reused by both requests. Dish fields stay on it until the next call with
	 * a non-null item overwrites them.
	 */
	private FoodPortraitReq request;
	private boolean firstStart = true;

	/**
	 * The view must be attached before any load, because every callback below calls into it.
	 */
	public static FoodPortraitPresenter create(FoodPortraitContract.IFoodPortraitView view) {
		FoodPortraitPresenter presenter = new FoodPortraitPresenter();
		presenter.attachView(view);
		return presenter;
	}

	private void loadFoodDetails() {
		APIService.createService()
			.getFoodInfo(request)
			.compose(ApiScheduler.getObservableScheduler())
			.map(Precondition::checkSuccess)
			.doOnSubscribe(this::onDetailsSubscribed)
			.doFinally(view::hideLoading)
			.subscribe(new DefaultObserver<BaseResp<FoodDetailsBean>>() {
				@Override
				protected void onSuccess(BaseResp<FoodDetailsBean> t) {
					// getData() may be null; showFoodDetails treats null as "no dish".
					view.showFoodDetails(t.getData());
				}

				@Override
				protected void onFailure(UseCaseException e) {
					view.showError(e);
					// On failure the error is reported first, then the page is cleared through the
					// null-details path.
					view.showFoodDetails(null);
				}
			});
	}

	private void onGoodsSubscribed(Disposable disposable) throws Exception {
		this.goodsDisposable = disposable;
		view.showPortraitLoading();
	}

	private void disposeGoodsRequest() {
		if (goodsDisposable != null && !goodsDisposable.isDisposed())
			goodsDisposable.dispose();
	}


	/**
	 * Every call re-stamps group, org and shop from UserConfig and sets startDate to today's
	 * formatted date.
	 */
	private FoodPortraitReq buildFoodRequest() {
		if (request == null) request = new FoodPortraitReq();
		request.setGroupId(UserConfig.getGroupID());
		request.setOrgId(UserConfig.getOrgID());
		request.setShopId(UserConfig.getShop().getShopID());
		request.setStartDate(CalendarUtils.formatDate(new Date()));
		return request;
	}


	private void onDetailsSubscribed(Disposable disposable) throws Exception {
		this.detailsDisposable = disposable;
		view.showLoading();
	}

	private void disposeDetailsRequest() {
		if (detailsDisposable != null && !detailsDisposable.isDisposed())
			detailsDisposable.dispose();
	}

	public void refreshFoodDetails(FoodDetailsBean item,
								   int type, String date) {
		// Cancelling first keeps a slow earlier response from reaching the view after this newer
		// request.
		disposeDetailsRequest();
		if (item != null) {
			FoodPortraitReq requestBody = buildFoodRequest();
			requestBody.setFoodUnit(item.getFoodUnit());
			requestBody.setUnit(item.getUnit());
			requestBody.setFoodName(item.getFoodName());
			requestBody.setFoodCategoryName(item.getFoodCategoryName());
		}

		FoodPortraitReq requestBody = buildFoodRequest();
		requestBody.setStartDate(date);
		requestBody.setQueryType(type);
		requestBody.setPt(date);

		loadFoodDetails();
	}

	public void attachView(FoodPortraitContract.IFoodPortraitView view) {
		this.view = view;
	}

	@Override
	public void register(IView view) {
		attachView((FoodPortraitContract.IFoodPortraitView) view);
	}

	@Override
	public void start() {
		if (firstStart) firstStart = false;
	}

	/**
	 * 加载购销分析
	 */
	public void loadGoodsAnalysis(FoodDetailsBean item, int type, String date) {
		disposeGoodsRequest();
		// A null dish gives an empty list at once, and no request is sent.
		if (item == null) {
			view.showGoodsList(null);
			return;
		}
		FoodPortraitReq requestBody = buildFoodRequest();
		requestBody.setFoodUnit(item.getFoodUnit());
		requestBody.setUnit(item.getUnit());
		requestBody.setFoodName(item.getFoodName());
		requestBody.setFoodCategoryName(item.getFoodCategoryName());

		requestBody.setQueryType(type);
		requestBody.setStartDate(date);
		requestBody.setPt(date);

		APIService.createService()
			.getFoodBomInfo(requestBody)
			.compose(ApiScheduler.getObservableScheduler())
			.map(Precondition::checkSuccess)
			.doOnSubscribe(this::onGoodsSubscribed)
			.doFinally(view::hidePortraitLoading)
			.subscribe(new DefaultObserver<BaseResp<List<GoodsDetailsBean>>>() {
				@Override
				protected void onSuccess(BaseResp<List<GoodsDetailsBean>> t) {
					view.showGoodsList(t.getData());
				}

				@Override
				protected void onFailure(UseCaseException e) {
					// Unlike the details request, a failure here only empties the list and shows
					// no error.
					view.showGoodsList(null);
				}
			});
	}
}
