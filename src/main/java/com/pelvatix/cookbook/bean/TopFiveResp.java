/*
 * Uses a list of FoodDetailsBean as the type argument to BaseResp and keeps that list in its own
 * data field with its own getter and setter.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

import java.util.List;

/**
 * 热点食材价格
 */

public class TopFiveResp extends BaseResp<List<FoodDetailsBean>> {
    private List<FoodDetailsBean> data;

    public List<FoodDetailsBean> getData() {
        return this.data;
    }

    public void setData(List<FoodDetailsBean> data) {
        this.data = data;
    }
}
