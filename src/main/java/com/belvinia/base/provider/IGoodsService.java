/*
 * Declares the goods queries other modules reach through ARouter as a provider, without depending
 * on how they are carried out. Each query answers through an RxJava Observable.
 */
package com.belvinia.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belvinia.base.bean.goods.Goods;
import com.belvinia.base.bean.goods.GoodsCategory;
import com.belvinia.base.bean.goods.PurchaseTemplate;
import com.belvinia.base.http.BaseData;
import com.belvinia.base.http.BaseResp;

import io.reactivex.Observable;

/**
 * Goods service, found through ARouter: categories, goods of a shop and purchase templates.
 */
public interface IGoodsService extends IProvider {

    Observable<BaseData<GoodsCategory>> queryAll(String isActive, String flag);

    /**
     * Ids and paging are boxed types, so callers can pass null for them.
     */
    Observable<BaseData<Goods>> queryAllGoods(Long groupID, Long distributionID, Long demandID, Integer pageSize, Integer pageNo);

    Observable<BaseData<Goods>> queryGoodsByKey(Long groupID, Long distributionID, Long demandID, String searchKey);

    Observable<BaseData<Goods>> queryShopByCategory(Long groupID, Long distributionID, Long demandID, String categoryIDs, Integer categoryLevel, String searchKey, Integer pageSize, Integer pageNo);

    Observable<BaseData<GoodsCategory>> queryShopCategory(Long groupID, Long distributionID, Long demandID, String flag);

    /**
     * Unlike the other paged queries, pageSize is a String here, and goodsIDs is a single String
     * rather than a list.
     */
    Observable<BaseData<Goods>> queryShopGoodsBySearchKey(Long demandID, Long distributionID, String pageSize, String goodsIDs);

    /**
     * This is the only query whose page comes inside a BaseResp, so the caller also gets code, msg
     * and success.
     */
    Observable<BaseResp<BaseData<PurchaseTemplate>>> queryTemplateList(Long demandID, Long groupID, Integer pageNo, Integer pageSize, String searchKey);

    Observable<BaseData<Goods>> templateDetail(Long groupID, Long templateIDs);
}
