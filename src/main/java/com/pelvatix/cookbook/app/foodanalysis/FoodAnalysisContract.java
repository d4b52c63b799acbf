/*
 * Pairs the dish-analysis presenter with its view; the view receives results through
 * showFoodDetails, and a null result means no data.
 */
package com.pelvatix.cookbook.app.foodanalysis;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;

/**
 * 描述：菜品分析
 */
public interface FoodAnalysisContract {

    interface IFoodAnalysisPresenter extends IPresenter<IFoodAnalysisView> {}

    interface IFoodAnalysisView extends IView {
        void showFoodDetails(FoodDetailsBean foodDetails);
    }
}
