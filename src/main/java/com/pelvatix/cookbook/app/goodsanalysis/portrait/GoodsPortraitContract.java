/*
 * Pairs the goods portrait view, which receives a BOM list and a single goods detail, with a
 * presenter interface adding nothing to IPresenter.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BomInfoListResp;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;

public interface GoodsPortraitContract {

  interface IGoodsPortraitView extends IView {
    void showBomList(BomInfoListResp bomInfoListResp);

    /**
     * The presenter passes null when the detail response holds no records.
     */
    void showGoodsDetail(GoodsDetailsBean goodsDetailsBean);

  }
  interface IGoodsPortraitPresenter extends IPresenter<IGoodsPortraitView> {

  }
}
