/*
 * Pairs the detail page's view and presenter. The view adds list-loading toggles and callbacks for
 * the summary and dish list on top of IView, while the presenter adds nothing to IPresenter.
 */
package com.pelvatix.cookbook.app.home.detail;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.HomeDetailesResp;

import java.util.List;

/**
 * @Desc 首页详情Contract
 */
public interface HomeDetailContract {
    interface IHomeDetailView extends IView {
        void showListLoading();

        /**
         * dishNum is shown as the header count, and data carries the four metric groups, any of
         * which may be null.
         */
        void showHomeDetail(int dishNum, HomeDetailesResp data);

        void showFoodList(List<FoodDetailsBean> foodList);

        void hideListLoading();
    }

    interface IHomeDetailPresenter extends IPresenter<IHomeDetailView> {

    }
}
