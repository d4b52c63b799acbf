/*
 * Builds request bodies for the goods, category, shop and purchase-template queries and posts each
 * through GoodsAPIService. Every method fills a BaseReq through
 * BaseReq.newBuilder().put(...).create() and calls GoodsAPIService.getService(). It then maps the
 * reply through Precondition.checkSuccess. All methods but queryTemplateList then apply
 * Precondition.getRecords, so callers get only the BaseData payload. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.belvinia.basic.goods;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.bean.goods.Goods;
import com.belvinia.base.bean.goods.GoodsCategory;
import com.belvinia.base.bean.goods.PurchaseTemplate;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.http.BaseData;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.provider.IGoodsService;
import com.belvinia.basic.http.GoodsAPIService;

import io.reactivex.Observable;

/**
 * The route path registers this class with ARouter, so callers look the service up by
 * "/basic/goods" rather than constructing it.
 */
@Route(name = "品项服务", path = "/basic/goods")
public class GoodsService implements IGoodsService {
  /**
   * Left empty because no field needs setting up; every query fetches its own GoodsAPIService.
   */
  @Override
  public void init(Context context) {
  }

  /**
   * checkSuccess keeps the BaseResp type, as queryTemplateList's return type shows, and getRecords
   * then narrows it to the BaseData of categories.
   */
  @Override
  public Observable<BaseData<GoodsCategory>> queryAll(String isActive, String flag) {
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("isActive", isActive)
        .put("flag", flag)
        .create();
    return GoodsAPIService.getService()
                          .queryGoodsCategoryAll(baseReq)
                          .map(Precondition::checkSuccess)
                          .map(Precondition::getRecords);
  }

  /**
   * Shares the queryGoodsSearchList endpoint with queryGoodsByKey, but sends paging fields and a
   * fixed needHud of true instead of a search key.
   */
  @Override
  public Observable<BaseData<Goods>> queryAllGoods(Long groupID, Long distributionID,Long demandID, Integer pageSize,Integer pageNo) {
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("groupID", groupID)
        .put("distributionID", distributionID)
        .put("demandID", demandID)
        .put("needHud", true)
        .put("pageSize", pageSize)
        .put("pageNo", pageNo)
        .create();
    return GoodsAPIService.getService()
                          .queryGoodsSearchList(baseReq)
                          .map(Precondition::checkSuccess)
                          .map(Precondition::getRecords);
  }

  /**
   * Uses the same endpoint as queryAllGoods, but filters by searchKey and sends no pageSize,
   * pageNo or needHud.
   */
  @Override
  public Observable<BaseData<Goods>> queryGoodsByKey(Long groupID, Long distributionID, Long demandID, String searchKey) {
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("groupID", groupID)
        .put("distributionID", distributionID)
        .put("demandID", demandID)
        .put("searchKey", searchKey)
        .create();
    return GoodsAPIService.getService()
                          .queryGoodsSearchList(baseReq)
                          .map(Precondition::checkSuccess)
                          .map(Precondition::getRecords);
  }

  /**
   * Besides the caller's filters and paging, the body carries demandType "14" and four constant
   * flags, each the string "1". categoryIDs is one String, so any list of IDs must be encoded into
   * it by the caller.
   */
  @Override
  public Observable<BaseData<Goods>> queryShopByCategory(Long groupID, Long distributionID, Long demandID, String categoryIDs, Integer categoryLevel, String searchKey, Integer pageSize, Integer pageNo){
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("groupID", groupID)
        .put("distributionID", distributionID)
        .put("demandID", demandID)
        .put("demandType", "14")
        .put("categoryIDs", categoryIDs)
        .put("categoryLevel", categoryLevel)
        .put("searchKey", searchKey)
        .put("isActive", "1")
        .put("isSuppositionalGoods", "1")
        .put("isNeedImage", "1")
        .put("isOrdered", "1")
        .put("pageSize", pageSize)
        .put("pageNo", pageNo)
        .create();
    return GoodsAPIService.getService()
        .queryShopGoodsListByCategorys(baseReq)
        .map(Precondition::checkSuccess)
        .map(Precondition::getRecords);
  }

  @Override
  public Observable<BaseData<GoodsCategory>> queryShopCategory(Long groupID, Long distributionID, Long demandID, String flag){
    // demandType and demandID sit in their own BaseReq, which goes into the outer body as a
    // one-element array under demandInfo, unlike the flat bodies of the other queries.
    BaseReq demandInfoBaseReq = BaseReq.newBuilder()
        .put("demandType", "14")
        .put("demandID", demandID)
        .create();
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("flag", flag)
        .put("groupID", groupID)
        .put("distributionID", distributionID)
        .put("demandInfo", new BaseReq[]{demandInfoBaseReq})
        .create();
    return GoodsAPIService.getService()
        .queryShopCategory(baseReq)
        .map(Precondition::checkSuccess)
        .map(Precondition::getRecords);
  }

  /**
   * pageSize is a String here, unlike the Integer paging of the other queries, and goodsIDs is
   * likewise a single string.
   */
  @Override
  public Observable<BaseData<Goods>> queryShopGoodsBySearchKey(Long demandID, Long distributionID, String pageSize, String goodsIDs){
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("demandID", demandID)
        .put("distributionID", distributionID)
        .put("pageSize", pageSize)
        .put("goodsIDs", goodsIDs)
        .create();
    return GoodsAPIService.getService()
        .queryShopGoodsBySearchKey(baseReq)
        .map(Precondition::checkSuccess)
        .map(Precondition::getRecords);
  }

  @Override
  public Observable<BaseResp<BaseData<PurchaseTemplate>>> queryTemplateList(Long demandID, Long groupID, Integer pageNo, Integer pageSize, String searchKey) {
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("demandID", demandID)
        .put("groupID", groupID)
        .put("pageNo", 0)
        .put("pageSize", 0)
        .put("templateType", "1")
        .create();
    // Only checkSuccess is applied, so callers receive the whole BaseResp around the template
    // BaseData rather than the records alone.
    return GoodsAPIService.getService()
                          .queryTemplateByDemandID(baseReq)
                          .map(Precondition::checkSuccess);
  }

  /**
   * The endpoint's reply is declared as goods, so this returns the BaseData of Goods for the given
   * template.
   */
  @Override
  public Observable<BaseData<Goods>> templateDetail(Long groupID,  Long templateIDs) {
    BaseReq<String, Object> baseReq = BaseReq.newBuilder()
        .put("groupID", groupID)
        .put("templateIDs", templateIDs)
        .create();
    return GoodsAPIService.getService()
        .queryPurchaseTemplateByTemplateIDs(baseReq)
        .map(Precondition::checkSuccess)
        .map(Precondition::getRecords);
  }
}
