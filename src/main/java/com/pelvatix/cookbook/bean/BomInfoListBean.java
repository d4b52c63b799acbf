/*
 * Holds one statistics row for a goods item in a shop, group and org; BomInfoListResp.statiList
 * holds a list of them. Amounts and counts are primitives that read 0 when unset. cityAvgPrice is
 * a boxed Float and goodsAmtPercent an Object, so both can be null, and the Object holds whatever
 * type was stored. Every setter stores its value unchanged.
 */
package com.pelvatix.cookbook.bean;

public class BomInfoListBean {

    /**
     * Amounts and counts are float, so large sums keep only about seven significant digits.
     */
    private float breakageAmt;
    private float breakageCnt;
    /**
     * Three category levels, each an int id paired with a String name; nothing checks that an id
     * matches its name.
     */
    private int categoryMaxId;
    private String categoryMaxName;
    private int categoryMidId;
    private String categoryMidName;
    private int categoryMinId;
    private String categoryMinName;
    /**
     * Boxed so a missing value can stay null; unboxing it without a check throws
     * NullPointerException.
     */
    private Float cityAvgPrice;
    private float goodsAmt;
    /**
     * Typed Object, so callers must check the runtime type before treating it as a number.
     */
    private Object goodsAmtPercent;
    private float goodsAvgAmt;
    private float goodsCnt;
    /**
     * goodsId is int here, while BomInfoListReq holds goodsId as double.
     */
    private int goodsId;
    private String goodsName;
    private String goodsNo;
    /**
     * Kept as one String; no splitting of tags happens here.
     */
    private String goodsTags;
    /**
     * groupId, orgId and shopId are int here, whereas BaseDateReq and BomInfoListReq hold the same
     * ids as long.
     */
    private int groupId;
    private String groupName;
    /**
     * id and supplierId are Strings, unlike the numeric ids, so they compare with equals.
     */
    private String id;
    private int level;
    private float lossPercent;
    private int orgId;
    private int priceCompareBefore;
    private String pt;
    private int shopId;
    private String shopName;
    private String standardUnit;
    private String supplierId;
    private String supplierName;
    private String weekSpan;

    public float getBreakageAmt() {
        return breakageAmt;
    }

    public float getBreakageCnt() {
        return breakageCnt;
    }

    public int getCategoryMaxId() {
        return categoryMaxId;
    }

    public String getCategoryMaxName() {
        return categoryMaxName;
    }

    public int getCategoryMidId() {
        return categoryMidId;
    }

    public String getCategoryMidName() {
        return categoryMidName;
    }

    public int getCategoryMinId() {
        return categoryMinId;
    }

    public String getCategoryMinName() {
        return categoryMinName;
    }

    /**
     * Returns null when nothing was set, and assigning that to a float throws.
     */
    public Float getCityAvgPrice() {
        return cityAvgPrice;
    }

    public float getGoodsAmt() {
        return goodsAmt;
    }

    /**
     * Returns the stored object as-is, of whatever type was set.
     */
    public Object getGoodsAmtPercent() {
        return goodsAmtPercent;
    }

    public float getGoodsAvgAmt() {
        return goodsAvgAmt;
    }

    public float getGoodsCnt() {
        return goodsCnt;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsTags() {
        return goodsTags;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public float getLossPercent() {
        return lossPercent;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getPriceCompareBefore() {
        return priceCompareBefore;
    }

    public String getPt() {
        return pt;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getWeekSpan() {
        return weekSpan;
    }

    public void setBreakageAmt(float breakageAmt) {
        this.breakageAmt = breakageAmt;
    }

    public void setBreakageCnt(float breakageCnt) {
        this.breakageCnt = breakageCnt;
    }

    public void setCategoryMaxId(int categoryMaxId) {
        this.categoryMaxId = categoryMaxId;
    }

    public void setCategoryMaxName(String categoryMaxName) {
        this.categoryMaxName = categoryMaxName;
    }

    public void setCategoryMidId(int categoryMidId) {
        this.categoryMidId = categoryMidId;
    }

    public void setCategoryMidName(String categoryMidName) {
        this.categoryMidName = categoryMidName;
    }

    public void setCategoryMinId(int categoryMinId) {
        this.categoryMinId = categoryMinId;
    }

    public void setCategoryMinName(String categoryMinName) {
        this.categoryMinName = categoryMinName;
    }

    /**
     * Accepts null, which getCityAvgPrice then returns.
     */
    public void setCityAvgPrice(Float cityAvgPrice) {
        this.cityAvgPrice = cityAvgPrice;
    }

    public void setGoodsAmt(float goodsAmt) {
        this.goodsAmt = goodsAmt;
    }

    /**
     * Accepts any object, null included.
     */
    public void setGoodsAmtPercent(Object goodsAmtPercent) {
        this.goodsAmtPercent = goodsAmtPercent;
    }

    public void setGoodsAvgAmt(float goodsAvgAmt) {
        this.goodsAvgAmt = goodsAvgAmt;
    }

    public void setGoodsCnt(float goodsCnt) {
        this.goodsCnt = goodsCnt;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsTags(String goodsTags) {
        this.goodsTags = goodsTags;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLossPercent(float lossPercent) {
        this.lossPercent = lossPercent;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPriceCompareBefore(int priceCompareBefore) {
        this.priceCompareBefore = priceCompareBefore;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setWeekSpan(String weekSpan) {
        this.weekSpan = weekSpan;
    }
}
