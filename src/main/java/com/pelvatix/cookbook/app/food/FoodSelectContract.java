/*
 * Declares the MVP pair for food selection: the view receives loaded foods via showFoods, and the
 * presenter adds nothing beyond IPresenter.
 */
package com.pelvatix.cookbook.app.food;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;

import java.util.List;

public interface FoodSelectContract {

    interface IFoodSelectPresenter extends IPresenter<IFoodSelectView> {

    }

    interface IFoodSelectView extends IView {

        void showFoods(List<FoodDetailsBean> foods);

    }
}
