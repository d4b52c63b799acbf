/*
 * Pairs the market selection view, which receives a province's markets through showMarkets, with
 * its presenter.
 */
package com.pelvatix.cookbook.app.market.select;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.MarketBean;

import java.util.List;

public interface MarketSelectContract {

  interface IMarketSelectPresenter extends IPresenter<IMarketSelectView> {
  }

  interface IMarketSelectView extends IView {

    void showMarkets(List<MarketBean> result);
  }
}
