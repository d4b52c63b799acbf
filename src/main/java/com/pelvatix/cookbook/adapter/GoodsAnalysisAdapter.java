/*
 * Binds one goods line of a cost analysis list: unit, name, average price with a change rate
 * against the previous average, usage and total amount. The mode chosen at construction switches
 * between two forms. The single-usage form shows usage as a share of all usage. The multi-usage
 * form shows the amount share and the city average price. Names are masked when the current shop
 * is a test shop.
 */
package com.pelvatix.cookbook.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.view.GoodsDetailsItemView;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class GoodsAnalysisAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {

    private int mode;
    //单用量模式
    public static int modeSingle = 1;
    //多用量模式
    public static int modeMulti = 2;

    //单页面配置不同数据
    public GoodsAnalysisAdapter(int detailsGoodsItem,int mode) {
        super(detailsGoodsItem);
        // Any mode other than modeSingle is bound in the multi-usage form.
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsDetailsBean goodsDetailsBean) {
        bindGoods(baseViewHolder,goodsDetailsBean);
    }

    /**
     * 数据绑定
     */
    protected void bindGoods(BaseViewHolder baseViewHolder,GoodsDetailsBean goodsDetailsBean){
        baseViewHolder.setText(R.id.txt_good_unit," ("+goodsDetailsBean.getStandardUnit()+")");
        baseViewHolder.setText(R.id.txt_good_name, UserConfig.isTestShop() ? CommonUitls.maskPrefix(goodsDetailsBean.getGoodsName()) : goodsDetailsBean.getGoodsName());
        GoodsDetailsItemView resPriceView = baseViewHolder.getView(R.id.goods_item_price);
        GoodsDetailsItemView resCityPriceView = baseViewHolder.getView(R.id.goods_item_city_price);
        GoodsDetailsItemView resUseAllView = baseViewHolder.getView(R.id.goods_item_use_all);
        GoodsDetailsItemView resAmtView = baseViewHolder.getView(R.id.goods_item_amount);
        String res1 = "";
        double res2 = 0;
        //均价存在
        if (goodsDetailsBean.getPreGoodsAvgAmt() != 0) {
            res1 = "¥" + CommonUitls.toPlainDecimal(goodsDetailsBean.getGoodsAvgAmt(), 2);
            // The rate is the price change divided by the previous average, as a percent: a change
            // of 5 on a previous average of 20 gives 25. With no previous average the rate stays 0
            // and only the price is shown.
            res2 = goodsDetailsBean.getPriceCompareBefore() / goodsDetailsBean.getPreGoodsAvgAmt() * 100;
        } else {
            res1 = "¥" + CommonUitls.toPlainDecimal(goodsDetailsBean.getGoodsAvgAmt(), 2);
        }
        resPriceView.setResultAndRateWithArrow(res1,  res2);
        if(mode == modeSingle){
            // Share of total usage as a percent, rounded to two places, e.g. 3 of 12 gives 25.0;
            // an AllGoodsCnt of zero shows a rate of 0.
            resUseAllView.setResultAndRate(CommonUitls.toPlainDecimal(goodsDetailsBean.getGoodsCnt(), 2),
                goodsDetailsBean.getAllGoodsCnt() != 0 ? CommonUitls.roundDouble((goodsDetailsBean.getGoodsCnt()/goodsDetailsBean.getAllGoodsCnt())*100,2) : 0) ;
            // The total amount is the average price times usage, e.g. 2.5 times 4 gives ¥10.00.
            // The city price view is left as the layout sets it in this mode.
            resAmtView.setSingleData("¥"+CommonUitls.toPlainDecimal(goodsDetailsBean.getGoodsAvgAmt()*goodsDetailsBean.getGoodsCnt(),2));
        }else{
            resUseAllView.setSingleData(CommonUitls.toPlainDecimal(goodsDetailsBean.getGoodsCnt(), 2));
            resAmtView.setResultAndRate("¥"+CommonUitls.toPlainDecimal(goodsDetailsBean.getGoodsAvgAmt()*goodsDetailsBean.getGoodsCnt(),2),goodsDetailsBean.getGoodsAmtPercent());
            resCityPriceView.setVisibility(View.VISIBLE);
            // A null city average shows "--" instead of a price.
            resCityPriceView.setSingleData(goodsDetailsBean.getCityAvgPrice() !=null?"¥"+CommonUitls.toPlainDecimal(goodsDetailsBean.getCityAvgPrice(),2):"--");
        }
    }
}
