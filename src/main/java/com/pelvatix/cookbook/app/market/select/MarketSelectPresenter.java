/*
 * Supplies the selection screen's data: a province list parsed from a bundled JSON asset and a
 * province's markets fetched over the network. Only one market request runs at a time, because
 * requestMarkets cancels the previous one through the stored Disposable before subscribing.
 * Replies reach the view through showMarkets or showError.
 */
package com.pelvatix.cookbook.app.market.select;

import android.content.Context;

import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.JsonFormAsset;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_java.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MarketSelectPresenter implements MarketSelectContract.IMarketSelectPresenter {

  private MarketSelectContract.IMarketSelectView view;
  /**
   * The latest market request, recorded on subscribe so dispose can cancel it.
   */
  private Disposable disposable;

  private boolean firstStart = true;

  public static MarketSelectPresenter create(MarketSelectContract.IMarketSelectView view) {
    MarketSelectPresenter presenter = new MarketSelectPresenter();
    presenter.attachView(view);
    return presenter;
  }

  /**
   * Cancels the market request still running; the screen calls it when it is destroyed.
   */
  public void dispose() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  private void onSubscribe(Disposable d) throws Exception {
    disposable = d;
    // Loading is shown for every market request.
    view.showLoading();
  }

  public List<AreaBean> loadAreas(Context context) {
    String json = JsonFormAsset.readAreaJson(context);
    // Carriage returns and newlines are stripped before the text is parsed as a list of AreaBean.
    json = json.replace("\r", "");
    json = json.replace("\n", "");
    return JsonUtils.readList(json, AreaBean.class);
  }

  public void requestMarkets(String areaCode) {
    // Cancelling first keeps a slow reply for the previous province from replacing the markets of
    // the one just chosen.
    dispose();
    // The province code is nested under data; hideLoading runs after success, failure or disposal,
    // so a cancelled request still clears loading.
    RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
        .create(APIService.class)
        .queryMarket(BaseReq.newBuilder().put("data", BaseReq.newBuilder().put("provinceCode", areaCode).create()).create())
        .compose(ApiScheduler.getObservableScheduler())
        .doOnSubscribe(this::onSubscribe)
        .doFinally(view::hideLoading)
        .subscribe(new DefaultObserver<MarketResp>() {
          @Override
          protected void onSuccess(MarketResp resp) {
            handleResponse(resp);
          }

          @Override
          protected void onFailure(UseCaseException e) {
            view.showError(e);
          }

          protected void handleResponse(MarketResp response) {
            view.showMarkets(response.getData());
          }
        });
  }

  @Override
  public void start() {
    if (firstStart) {
      firstStart = false;
    }
  }

  @Override
  public void register(IView rootView) {
    attachView((MarketSelectContract.IMarketSelectView) rootView);
  }

  public void attachView(MarketSelectContract.IMarketSelectView view) {
    this.view = view;
  }
}
