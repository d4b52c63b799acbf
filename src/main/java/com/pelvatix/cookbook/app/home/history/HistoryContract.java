/*
 * Declares the view/presenter pair for the history chart: the presenter loads history for a query
 * type and period string, and the view receives the resulting list or errors.
 */
package com.pelvatix.cookbook.app.home.history;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.HomeHistoryBean;

import java.util.List;

public interface HistoryContract {

    interface IHistoryView extends IView {

        void showHistory(List<HomeHistoryBean> historyBeans);

    }
    interface IHistoryPresenter extends IPresenter<HistoryContract.IHistoryView> {

        int getQueryType2();

        void loadHistory(int type1, String type2);

    }

}
