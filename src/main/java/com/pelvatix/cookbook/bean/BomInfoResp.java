/*
 * Typed response wrapper whose data is a list of GoodsDetailsBean, kept in its own field and
 * exposed through the overridden getData and setData.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

import java.util.List;

public class BomInfoResp extends BaseResp<List<GoodsDetailsBean>> {
    /**
     * getData and setData use only this field.
     */
    private List<GoodsDetailsBean> data;

    @Override
    public List<GoodsDetailsBean> getData() {
        return data;
    }

    @Override
    public void setData(List<GoodsDetailsBean> data) {
        this.data = data;
    }
}
