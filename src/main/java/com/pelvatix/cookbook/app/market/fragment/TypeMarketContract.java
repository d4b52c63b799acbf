/*
 * Pairs the market price view with its presenter; the view gets one page of prices and a flag
 * saying whether to append it or replace the list.
 */
package com.pelvatix.cookbook.app.market.fragment;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;

import java.util.List;

/**
 * 菜场行情Contract
 */
public interface TypeMarketContract {

    interface ITypeMarketView extends IView {
        void showPriceList(List<LocalPriceBean> result, boolean loadMore);
    }

    interface ITypeMarketPresenter extends IPresenter<ITypeMarketView> {

    }

}
