/*
 * Declares the Retrofit calls for the goods endpoints. getService builds a proxy against
 * HttpConfig.scmUrl. Each method posts a BaseReq as the request body and emits a BaseResp wrapping
 * a BaseData of the named type.
 */
package com.belvinia.basic.http;

import com.belvinia.base.bean.goods.Goods;
import com.belvinia.base.bean.goods.GoodsCategory;
import com.belvinia.base.bean.goods.PurchaseTemplate;
import com.belvinia.base.http.BaseData;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.http.RetrofitFactory;
import com.pelvatix.supplychain.base.config.HttpConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoodsAPIService {

  /**
   * Every GoodsService query calls this afresh, so each request goes through
   * RetrofitFactory.newInstance with the same base URL.
   */
  static GoodsAPIService getService() {
    return RetrofitFactory.newInstance(HttpConfig.scmUrl)
                          .create(GoodsAPIService.class);
  }

  /**
   * Each path starts with "/", so Retrofit resolves it from the host root and drops any path
   * segment that HttpConfig.scmUrl may carry.
   */
  @POST("/basic/esdistributionGoods/queryGoodsSearchList")
  Observable<BaseResp<BaseData<Goods>>> queryGoodsSearchList (@Body BaseReq<String, Object> baseReq);

  @POST("/basic/distributionGoods/queryShopCategory")
  Observable<BaseResp<BaseData<GoodsCategory>>> queryShopCategory (@Body BaseReq<String, Object> baseReq);

  @POST("/basic/distributionGoods/queryShopGoodsListByCategorys")
  Observable<BaseResp<BaseData<Goods>>> queryShopGoodsListByCategorys (@Body BaseReq<String, Object> baseReq);

  @POST("/basic/purchaseTemplate/queryTemplateByDemandID")
  Observable<BaseResp<BaseData<PurchaseTemplate>>> queryTemplateByDemandID (@Body BaseReq<String, Object> baseReq);

  /**
   * Despite the template endpoint, the reply is declared as goods, not PurchaseTemplate.
   */
  @POST("/basic/template/queryPurchaseTemplateByTemplateIDs")
  Observable<BaseResp<BaseData<Goods>>> queryPurchaseTemplateByTemplateIDs (@Body BaseReq<String, Object> baseReq);

  @POST("/basic/distributionGoods/queryShopGoodsBySearchKey")
  Observable<BaseResp<BaseData<Goods>>> queryShopGoodsBySearchKey (@Body BaseReq<String, Object> baseReq);

  @POST("/basic/goodsCategory/queryAll")
  Observable<BaseResp<BaseData<GoodsCategory>>> queryGoodsCategoryAll(@Body BaseReq<String, Object> baseReq);
}
