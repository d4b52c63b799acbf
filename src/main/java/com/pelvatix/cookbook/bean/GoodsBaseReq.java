/*
 * Extends BaseDateReq with a single goodsId field, stored as a double.
 */
package com.pelvatix.cookbook.bean;

public class GoodsBaseReq extends BaseDateReq{
    double goodsId;

    public double getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(double goodsId) {
        this.goodsId = goodsId;
    }
}
