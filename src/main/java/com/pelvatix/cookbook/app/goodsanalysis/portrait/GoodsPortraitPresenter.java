/*
 * Loads a goods item's detail and its BOM list over the network and hands the results to the bound
 * view, with a loading indicator shown while a request runs. loadBomListForRoute fills the shared
 * BOM request with goods id and date range. If the city is not yet known, it first queries the
 * shop, stores the normalised city name and then calls loadBomList with that same request.
 * loadGoodsDetail fills a separate shared goods request. Each request kind keeps one Disposable,
 * so a new request cancels the previous one, and dispose cancels both. A view must be bound
 * through newInstance, bindView or register before any load, since every callback uses it.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait;

import android.text.TextUtils;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BomInfoListReq;
import com.pelvatix.cookbook.bean.BomInfoListResp;
import com.pelvatix.cookbook.bean.BomInfoResp;
import com.pelvatix.cookbook.bean.GoodsBaseReq;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.bean.ShopInfoResp;
import com.pelvatix.cookbook.bean.ShopResult;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.DataUtils;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsPortraitPresenter implements GoodsPortraitContract.IGoodsPortraitPresenter {
  /**
   * Null until bindView or register runs; every request path dereferences it.
   */
  private GoodsPortraitContract.IGoodsPortraitView view;

  /**
   * At most one live detail request and one live BOM-side request; the shop lookup shares
   * bomDisposable with both BOM list calls.
   */
  private Disposable detailDisposable;
  private Disposable bomDisposable;
  /**
   * Reused across calls, so goods id, dates and city set earlier persist into later requests
   * unless overwritten.
   */
  private BomInfoListReq bomInfoListReq;
  private GoodsBaseReq baseReq;

  /**
   * Empty until the first successful shop lookup; while empty, loadBomListForRoute runs the lookup
   * instead of the list request.
   */
  private String city;
  private boolean firstStart = true;

  public static GoodsPortraitPresenter newInstance(GoodsPortraitContract.IGoodsPortraitView view) {
    GoodsPortraitPresenter presenter = new GoodsPortraitPresenter();
    presenter.bindView(view);
    return presenter;
  }

  /**
   * The shop lookup is kept as the BOM request it leads to, so dispose can cancel it too.
   */
  private void showLoading(Disposable disposable) throws Exception {
    bindCityBomDisposable(disposable);
  }

  /**
   * Cancels the detail and BOM requests still running; the screen calls it when it is destroyed.
   */
  public void dispose() {
    // Checks both null (nothing started yet) and isDisposed so a finished or cancelled request is
    // not disposed twice.
    if (detailDisposable != null && !detailDisposable.isDisposed()) {
      detailDisposable.dispose();
    }
    if (bomDisposable != null && !bomDisposable.isDisposed()) {
      bomDisposable.dispose();
    }
  }

  private GoodsBaseReq buildGoodsBaseReq() {
    if (baseReq == null) {
      baseReq = new GoodsBaseReq();
    }
    // Group, org and shop are re-read from UserConfig on every build, so the request follows the
    // current user settings while the goods id and date persist.
    baseReq.setGroupId(UserConfig.getGroupID());
    baseReq.setOrgId(UserConfig.getOrgID());
    baseReq.setQueryType(1);
    baseReq.setShopId(UserConfig.getShop().getShopID());
    return baseReq;
  }

  /**
   * Shares bomDisposable with bindCityBomDisposable, so loadBomList, the route list and the shop
   * lookup each cancel whichever of them is still running.
   */
  private void bindBomDisposable(Disposable f) throws Exception {
    if (bomDisposable != null && !bomDisposable.isDisposed()) {
      bomDisposable.dispose();
    }
    bomDisposable = f;
    // Runs on subscribe, paired with the doFinally hideLoading in each chain.
    view.showLoading();
  }

  private BomInfoListReq buildBomInfoListReq() {
    if (bomInfoListReq == null) {
      bomInfoListReq = new BomInfoListReq();
    }
    // Only identity fields are refreshed here; goods id, dates and city stay as last set.
    bomInfoListReq.setGroupId(UserConfig.getGroupID());
    bomInfoListReq.setOrgId(UserConfig.getOrgID());
    return bomInfoListReq;
  }

  private void bindCityBomDisposable(Disposable f) throws Exception {
    if (bomDisposable != null && !bomDisposable.isDisposed()) {
      bomDisposable.dispose();
    }
    bomDisposable = f;
    view.showLoading();
  }

  private void resolveCity() {
    requestShopCity();
  }

  private void bindDetailDisposable(Disposable e) throws Exception {
    if (detailDisposable != null && !detailDisposable.isDisposed()) {
      detailDisposable.dispose();
    }
    detailDisposable = e;
    view.showLoading();
  }

  /**
   * The shop record supplies the city name that the BOM list request filters by.
   */
  private void requestShopCity() {
    RetrofitFactory.newInstance(HttpConfig.getShopApiUrl())
        .create(APIService.class)
        .queryShop(UserConfig.getGroupID(), Long.valueOf(UserConfig.getShopID()))
        .compose(ApiScheduler.getObservableScheduler())
        .doOnSubscribe(disposable -> showLoading(disposable))
        .doFinally(view::hideLoading)
        .subscribe(new DefaultObserver() {
          protected void handleShopInfo(ShopResult<ShopInfoResp> shopResult) {
            // When data is null the server message is toasted; when the record list is empty
            // nothing further happens, so city stays empty and no list is loaded.
            if (shopResult.getData() != null) {
              List<ShopInfoResp> list = shopResult.getData().getRecords();
              if (!CommonUitls.isEmpty(list)) {
                ShopInfoResp shopInfoResp = list.get(0);
                // the city name is queried with the "市" (city) suffix
                city = !shopInfoResp.getCityName().endsWith("市")
                    ? shopInfoResp.getCityName() + "市"
                    : shopInfoResp.getCityName();
                // Storing city in the field lets later route calls skip this lookup and use the
                // direct request.
                buildBomInfoListReq().setCity(city);
                // Reuses the request that loadBomListForRoute already filled with goods id and
                // dates.
                loadBomList();
              }
            } else {
              ToastUtils.show(Utils.getContext(), shopResult.getResultmsg());
            }
          }

          @Override
          protected void onFailure(UseCaseException e) {
            view.showError(e);
          }

          @Override
          protected void onSuccess(Object shopResult) {
            // DefaultObserver hands over Object, so the cast assumes queryShop emits a ShopResult.
            handleShopInfo((ShopResult<ShopInfoResp>) shopResult);
          }

        });
  }

  /**
   * Sends the shared BOM request as it stands; checkSuccess rejects failed responses before
   * getData unwraps the payload passed to the view.
   */
  public void loadBomList() {
    APIService.createService()
        .getBomInfoList(buildBomInfoListReq())
        .compose(ApiScheduler.getObservableScheduler())
        .map(Precondition::checkSuccess)
        .map(Precondition::getData)
        .doOnSubscribe(disposable -> bindBomDisposable(disposable))
        .doFinally(view::hideLoading)
        .subscribe(new DefaultObserver() {
          protected void handleBomList(BomInfoListResp bomInfoListResp) {
            view.showBomList(bomInfoListResp);
          }

          @Override
          protected void onFailure(UseCaseException e) {
            view.showError(e);
          }

          @Override
          protected void onSuccess(Object bomInfoListResp) {
            handleBomList((BomInfoListResp) bomInfoListResp);
          }
        });
  }

  /**
   * With a null bean the goods id from the previous call is kept and only the date changes.
   */
  public void loadGoodsDetail(String date, GoodsDetailsBean bean) {
    if (bean != null) {
      buildGoodsBaseReq().setGoodsId(bean.getGoodsId());
    }
    buildGoodsBaseReq().setPt(date);
    APIService.createService()
        .getBomInfoByGoods(buildGoodsBaseReq())
        .compose(ApiScheduler.getObservableScheduler())
        .map(Precondition::checkSuccess)
        .doOnSubscribe(disposable -> bindDetailDisposable(disposable))
        .doFinally(view::hideLoading)
        .subscribe(new DefaultObserver() {
          protected void handleGoodsDetail(BomInfoResp bomInfoResp) {
            // Only the first record is shown; an empty list reports null so the view can clear its
            // detail.
            if (bomInfoResp.getData().size() > 0) {
              view.showGoodsDetail(bomInfoResp.getData().get(0));
            } else {
              view.showGoodsDetail(null);
            }
          }

          @Override
          protected void onFailure(UseCaseException e) {
            view.showError(e);
          }

          @Override
          protected void onSuccess(Object bomInfoResp) {
            handleGoodsDetail((BomInfoResp) bomInfoResp);
          }
        });
  }

  public void bindView(GoodsPortraitContract.IGoodsPortraitView view) {
    this.view = view;
  }

  /**
   * The end date is the given date and the start date is derived from it by DataUtils; a null bean
   * keeps the previous goods id.
   */
  public void loadBomListForRoute(String date, GoodsDetailsBean bean) {
    if (bean != null) {
      buildBomInfoListReq().setGoodsId(bean.getGoodsId());
    }
    buildBomInfoListReq().setEndPt(date);
    buildBomInfoListReq().setStartPt(DataUtils.getDateBefore30Days(date));
    // No city yet: the shop lookup runs and its success path calls loadBomList with the request
    // prepared above.
    if (TextUtils.isEmpty(city)) {
      resolveCity();
    } else {
      buildBomInfoListReq().setCity(city);
      APIService.createService()
          .getBomInfoList(buildBomInfoListReq())
          .compose(ApiScheduler.getObservableScheduler())
          .map(Precondition::checkSuccess)
          .map(Precondition::getData)
          .doOnSubscribe(disposable -> bindCityBomDisposable(disposable))
          .doFinally(view::hideLoading)
          .subscribe(new DefaultObserver() {
            protected void handleBomList(BomInfoListResp bomInfoListResp) {
              view.showBomList(bomInfoListResp);
            }

            @Override
            protected void onFailure(UseCaseException e) {
              view.showError(e);
            }

            @Override
            protected void onSuccess(Object bomInfoListResp) {
              handleBomList((BomInfoListResp) bomInfoListResp);
            }
          });
    }
  }

  @Override
  public void register(IView iView) {
    // The cast throws if the registered view is not an IGoodsPortraitView.
    this.bindView((GoodsPortraitContract.IGoodsPortraitView) iView);
  }

  @Override
  public void start() {
    if (firstStart) {
      firstStart = false;
    }
  }
}
