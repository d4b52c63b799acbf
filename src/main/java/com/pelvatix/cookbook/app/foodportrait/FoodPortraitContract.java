package com.pelvatix.cookbook.app.foodportrait;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;

import java.util.List;

/**
 * Description : 菜品画像详情页
 */
public interface FoodPortraitContract {

	/**
	 * 菜品档案界面
	 */
	interface IFoodPortraitView extends IView {
		/**
		 * 显示菜品档案中心数据
		 *
		 * @param details
		 */
		void showFoodDetails(FoodDetailsBean details);

		/**
		 * 菜品购销分析
		 *
		 * @param goods
		 */
		void showGoodsList(List<GoodsDetailsBean> goods);

		/**
		 * 显示信息加载中
		 */
		void showPortraitLoading();

		/**
		 * 隐藏消息加载中
		 */
		void hidePortraitLoading();
	}

	/**
	 * 菜品档案页presenter 公共接口
	 */
	interface IFoodPortraitPresenter extends IPresenter<IFoodPortraitView> {
	}
}
