/*
 * Pairs the top-five view, which renders a list of food details, with the presenter that loads
 * that list for one dish, one query situation and one date.
 */
package com.pelvatix.cookbook.app.foodportrait.topfive;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;

import java.util.List;

public interface TopFiveContract {
    interface ITopFiveView extends IView {
        void showTopFive(List<FoodDetailsBean> data);
    }

    interface ITopFivePresenter extends IPresenter<ITopFiveView> {
        void loadTopFive(FoodDetailsBean detailsBean, int querySituation, String date);
    }
}
