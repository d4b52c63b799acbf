/*
 * Event object that carries one GoodsDetailsBean in a public field set by the constructor.
 */
package com.pelvatix.cookbook.event;

import com.pelvatix.cookbook.bean.GoodsDetailsBean;

public class ChooseGoodsEvent {

    public GoodsDetailsBean goodsDetails;

    public ChooseGoodsEvent(GoodsDetailsBean goodsDetails) {
        this.goodsDetails = goodsDetails;
    }
}
