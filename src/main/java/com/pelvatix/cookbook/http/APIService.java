/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable of the parsed response. createService builds the implementation against the base URL
 * in HttpConfig.mosUrl. Two request styles are mixed. The shopmall jsonRouter calls all post a
 * generic BaseReq to one shared path and differ only in their pv header, while the mos and report
 * calls post typed request beans to their own paths. queryShop alone sends form-encoded fields
 * instead of a serialized body.
 */
package com.pelvatix.cookbook.http;

import android.support.annotation.NonNull;

import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.http.RetrofitFactory;
import com.pelvatix.cookbook.bean.BaseDateReq;
import com.pelvatix.cookbook.bean.BomInfoListReq;
import com.pelvatix.cookbook.bean.BomInfoListResp;
import com.pelvatix.cookbook.bean.BomInfoResp;
import com.pelvatix.cookbook.bean.BomStatResp;
import com.pelvatix.cookbook.bean.FoodAnalysisReq;
import com.pelvatix.cookbook.bean.FoodAnalysisResp;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.bean.FoodSaleTrendResp;
import com.pelvatix.cookbook.bean.GainRankResp;
import com.pelvatix.cookbook.bean.GoodsBaseReq;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.bean.GoodsLevelReq;
import com.pelvatix.cookbook.bean.HCatInfo;
import com.pelvatix.cookbook.bean.HomeDetailesResp;
import com.pelvatix.cookbook.bean.HomeDetailsReq;
import com.pelvatix.cookbook.bean.HomeHistoryBean;
import com.pelvatix.cookbook.bean.HomeInfoResp;
import com.pelvatix.cookbook.bean.HomeNineResp;
import com.pelvatix.cookbook.bean.LocalPriceResp;
import com.pelvatix.cookbook.bean.MarketClassResp;
import com.pelvatix.cookbook.bean.MarketResp;
import com.pelvatix.cookbook.bean.MyCollectionResp;
import com.pelvatix.cookbook.bean.PersonNumInfoResp;
import com.pelvatix.cookbook.bean.PriceInfoResp;
import com.pelvatix.cookbook.bean.PriceLevelReq;
import com.pelvatix.cookbook.bean.PriceMenuInfoResp;
import com.pelvatix.cookbook.bean.PriceRankResp;
import com.pelvatix.cookbook.bean.PriceTrendResp;
import com.pelvatix.cookbook.bean.RelativeGoodsResp;
import com.pelvatix.cookbook.bean.SalesTrendBean;
import com.pelvatix.cookbook.bean.ShopInfoResp;
import com.pelvatix.cookbook.bean.ShopResult;
import com.pelvatix.cookbook.bean.TopFiveResp;
import com.pelvatix.cookbook.bean.TypeResp;
import com.pelvatix.cookbook.bean.WarningDetailResp;
import com.pelvatix.cookbook.bean.WarningReq;
import com.pelvatix.cookbook.bean.WarningResp;
import com.pelvatix.supplychain.base.config.HttpConfig;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {

    /**
     * Builds the proxy from the Retrofit instance that RetrofitFactory.newInstance returns for
     * HttpConfig.mosUrl. Every path below starts with a slash, so Retrofit resolves it against the
     * host of that base URL and drops any path segment the base URL carries.
     */
    static APIService createService() {
        return RetrofitFactory.newInstance(HttpConfig.mosUrl).create(APIService.class);
    }

    /**
     * Every jsonRouter method uses this exact path, and apart from the body only the pv header
     * tells the requests apart. A copied method therefore needs its own header value and a BaseReq
     * built for that value.
     */
    @Headers("pv:100094")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<MarketResp> queryMarket(@Body @NonNull BaseReq body);

    @Headers("pv:100095")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<TypeResp> queryType(@Body @NonNull BaseReq body);

    @Headers("pv:100096")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<LocalPriceResp> queryLocalPrice(@Body @NonNull BaseReq body);

    @Headers("pv:100098")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<GainRankResp> queryGainRank(@Body @NonNull BaseReq body);

    @Headers("pv:100097")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<PriceRankResp> queryPriceRank(@Body @NonNull BaseReq body);

    @Headers("pv:100224")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<PriceTrendResp> queryPriceTrend(@Body @NonNull BaseReq body);

    @Headers("pv:100234")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<RelativeGoodsResp> queryRelativeGoods(@Body @NonNull BaseReq body);

    /**
     * The three collection calls return only a Boolean inside BaseResp, so callers must read the
     * outcome from that wrapper.
     */
    @Headers("pv:100225")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<BaseResp<Boolean>> addToCollection(@Body @NonNull BaseReq body);

    @Headers("pv:100228")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<BaseResp<Boolean>> toggleCollection(@Body @NonNull BaseReq body);

    @Headers("pv:100226")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<BaseResp<Boolean>> removeFromCollection(@Body @NonNull BaseReq body);

    @Headers("pv:100227")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<MyCollectionResp> queryMyCollection(@Body @NonNull BaseReq body);

    /**
     * Returns the same LocalPriceResp type as queryLocalPrice and differs from it only in the pv
     * header.
     */
    @Headers("pv:100233")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<LocalPriceResp> queryLocalPriceList(@Body @NonNull BaseReq body);

    @Headers("pv:100099")
    @POST("/shopmall/api/outer/1.0/jsonRouter")
    Observable<MarketClassResp> queryMarketClass(@Body @NonNull BaseReq body);

    /**
     * This call is form-encoded. Retrofit writes groupID and shopID as url-encoded fields, and the
     * result is wrapped in ShopResult rather than BaseResp.
     */
    @FormUrlEncoded
    @POST("/shopapi/queryShop.svc")
    Observable<ShopResult<ShopInfoResp>> queryShop(@Field("groupID") @NonNull Long groupID, @Field("shopID") @NonNull Long shopID);

    /**
     * The endpoints from here on carry no pv header. Some wrap their data in BaseResp and some
     * return a bare response class, so the declared type must match the payload shape the server
     * returns.
     */
    @POST("/mos/foodSumController/squaredAdvise")
    Observable<BaseResp<HomeNineResp>> getSquaredAdvise(@Body @NonNull BaseDateReq body);

    @POST("/mos/foodPriceAnalyzeController/info")
    Observable<BaseResp<PriceInfoResp>> getPriceInfo(@Body @NonNull PriceLevelReq body);

    /**
     * Takes the same PriceLevelReq as getPriceInfo, but its PriceMenuInfoResp is not wrapped in
     * BaseResp.
     */
    @POST("/mos/menuController/info")
    Observable<PriceMenuInfoResp> getMenuInfo(@Body @NonNull PriceLevelReq body);//菜单

    @POST("/mos/foodShopController/getHistory")
    Observable<BaseResp<List<HomeHistoryBean>>> getHistory(@Body @NonNull BaseDateReq body);

    @POST("/mos/bomWarningController/warningSumInfo")
    Observable<BaseResp<WarningResp>> getWarningSummary(@Body @NonNull WarningReq body);//查询BOM预警汇总信息

    @POST("/mos/foodController/saleAndNewfoodInfo")
    Observable<BaseResp<HomeInfoResp>> getSaleAndNewFoodInfo(@Body @NonNull BaseDateReq body);//查询新品、滞销品列表

    @POST("/mos/foodPersonNumController/personNumInfo")
    Observable<PersonNumInfoResp> getPersonNumInfo(@Body @NonNull FoodPortraitReq body);//菜品人数信息

    /**
     * Returns GoodsDetailsBean items, the same bean type that ChooseGoodsEvent carries.
     */
    @POST("/mos/foodBomController/foodBomInfo")
    Observable<BaseResp<List<GoodsDetailsBean>>> getFoodBomInfo(@Body @NonNull FoodPortraitReq body);

    /**
     * Returns FoodDetailsBean items, the type that ChooseFoodEvent carries, as do getNewFoodList
     * and getFoodListByLocation below.
     */
    @POST("/mos/menuController/infoList")
    Observable<BaseResp<List<FoodDetailsBean>>> getMenuList(@Body @NonNull BaseDateReq body);

    @POST("/mos/foodTopMatchController/topInfo")
    Observable<TopFiveResp> getTopInfo(@Body @NonNull FoodPortraitReq body);

    @POST("/mos/bomWarningController/warningDetailInfo")
    Observable<BaseResp<List<WarningDetailResp>>> getWarningDetail(@Body @NonNull WarningReq body);//查询BOM预警明细信息

    /**
     * The summary and detail calls for warnings each come in two forms. The forms share request
     * and response types and differ only by path.
     */
    @POST("/mos/bomWarningController/warningCitySumInfo")
    Observable<BaseResp<WarningResp>> getWarningCitySummary(@Body @NonNull WarningReq body);//查询市内预警汇总信息

    @POST("/mos/bomWarningController/warningCityDetailInfo")
    Observable<BaseResp<List<WarningDetailResp>>> getWarningCityDetail(@Body @NonNull WarningReq body);//查询市内预警明细信息

    @POST("/mos/bomController/getBomInfoList")
    Observable<BaseResp<BomInfoListResp>> getBomInfoList(@Body @NonNull BomInfoListReq body);

    @POST("/mos/foodController/foodTop")
    Observable<BaseResp<HomeDetailesResp>> getFoodTop(@Body @NonNull HomeDetailsReq body);

    /**
     * This call and getBomInfo return the same bare BomInfoResp from different request beans and
     * paths.
     */
    @POST("/mos/bomController/getBomInfoByGoodsIdAndPt")
    Observable<BomInfoResp> getBomInfoByGoods(@Body @NonNull GoodsBaseReq body);

    @POST("/mos/bomController/bomInfo")
    Observable<BomInfoResp> getBomInfo(@Body @NonNull GoodsLevelReq body);

    @POST("/mos/foodController/newFoodList")
    Observable<BaseResp<List<FoodDetailsBean>>> getNewFoodList(@Body @NonNull BaseDateReq body);

    /**
     * Posts an HCatInfo under /api/report instead of /mos. The result is typed BaseResp<Object>,
     * so its data stays untyped for the caller.
     */
    @POST("/api/report/exception/info")
    Observable<BaseResp<Object>> reportException(@Body @NonNull HCatInfo hCatInfo);

    @POST("/mos/foodController/foodInfo")
    Observable<BaseResp<FoodDetailsBean>> getFoodInfo(@Body @NonNull FoodPortraitReq body);

    @POST("/mos/foodController/foodsAnalytics")
    Observable<BaseResp<FoodAnalysisResp>> getFoodsAnalysis(@Body @NonNull FoodAnalysisReq body);

    /**
     * Returns a bare BomStatResp built from the same BaseDateReq that several wrapped calls use.
     */
    @POST("/mos/bomController/bomStat")
    Observable<BomStatResp> getBomStat(@Body @NonNull BaseDateReq body);

    @POST("/mos/foodController/listInfoByLocation")
    Observable<BaseResp<List<FoodDetailsBean>>> getFoodListByLocation(@Body @NonNull HomeDetailsReq body);

    /**
     * This call and getSalesTrend take the same FoodPortraitReq but return differently shaped
     * results: a bare FoodSaleTrendResp here, and BaseResp<SalesTrendBean> below.
     */
    @POST("/mos/menuController/foodSaleTrend")
    Observable<FoodSaleTrendResp> getFoodSaleTrend(@Body @NonNull FoodPortraitReq body);

    @POST("/mos/foodController/salesTrend")
    Observable<BaseResp<SalesTrendBean>> getSalesTrend(@Body @NonNull FoodPortraitReq body);
}
