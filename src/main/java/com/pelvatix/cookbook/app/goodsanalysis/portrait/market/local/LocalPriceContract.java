/*
 * Links the local price screen to its presenter: the view receives market, price and type lists,
 * and the presenter adds nothing to the base contract.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.TypeBean;

import java.util.List;

public interface LocalPriceContract {

    interface ILocalPricePresenter extends IPresenter<ILocalPriceView> {
    }

    interface ILocalPriceView extends IView {
        void showMarkets(List<MarketBean> markets);

        /**
         * append true means a later page to add below the rows, not a replacement.
         */
        void showPrices(List<LocalPriceBean> prices, boolean append);

        void showTypes(List<TypeBean> types);
    }
}
