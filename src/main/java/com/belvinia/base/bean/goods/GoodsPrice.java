/*
 * Carries pricing data for one goods item at a shop: pre-tax, purchase and reference premium
 * prices, the premium ratio, tax rate, stock count and an activation time string. It is a bare
 * bean whose getters and setters do no checking, and toString prints every field through its
 * getter. No equals or hashCode is defined, so two instances with identical values compare equal
 * only when they are the same object.
 */
package com.belvinia.base.bean.goods;

public class GoodsPrice {
    private Long goodsID;
    private String goodsCode;
    private String goodsName;
    private String goodsDesc;
    private String goodsUnit;
    /**
     * The price fields are primitive doubles that default to 0.0, so an unset price cannot be told
     * apart from a real zero; among the non-string fields, only goodsID and shopID can be null.
     */
    private double pretaxPrice;
    private double purchasePrice;
    private String purchaseUnit;
    private double referPremiumPrice;
    private double premiumRatio;
    /**
     * Held as a String; no parsing or format check happens here.
     */
    private String activeTime;
    private double taxRate;
    private String premiumID;
    /**
     * A double, so fractional stock quantities can be represented.
     */
    private double stockNum;
    private Long shopID;

    public String getActiveTime() {
        return activeTime;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public Long getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getPremiumID() {
        return premiumID;
    }

    public double getPremiumRatio() {
        return premiumRatio;
    }

    public double getPretaxPrice() {
        return pretaxPrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    public double getReferPremiumPrice() {
        return referPremiumPrice;
    }

    public Long getShopID() {
        return shopID;
    }

    public double getStockNum() {
        return stockNum;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsID(Long goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setPremiumID(String premiumID) {
        this.premiumID = premiumID;
    }

    public void setPremiumRatio(double premiumRatio) {
        this.premiumRatio = premiumRatio;
    }

    public void setPretaxPrice(double pretaxPrice) {
        this.pretaxPrice = pretaxPrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setPurchaseUnit(String purchaseUnit) {
        this.purchaseUnit = purchaseUnit;
    }

    public void setReferPremiumPrice(double referPremiumPrice) {
        this.referPremiumPrice = referPremiumPrice;
    }

    public void setShopID(Long shopID) {
        this.shopID = shopID;
    }

    public void setStockNum(double stockNum) {
        this.stockNum = stockNum;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Builds text of the form GoodsPrice(goodsID=..., ..., shopID=...); string concatenation
     * prints null IDs and strings as "null", and doubles in Java's default form, such as 12.5 or
     * 0.0.
     */
    @Override
    public String toString() {
        return "GoodsPrice(goodsID=" + getGoodsID() + ", goodsCode=" + getGoodsCode() + ", goodsName=" + getGoodsName() + ", goodsDesc=" + getGoodsDesc() + ", goodsUnit=" + getGoodsUnit() + ", pretaxPrice=" + getPretaxPrice() + ", purchasePrice=" + getPurchasePrice() + ", purchaseUnit=" + getPurchaseUnit() + ", referPremiumPrice=" + getReferPremiumPrice() + ", premiumRatio=" + getPremiumRatio() + ", activeTime=" + getActiveTime() + ", taxRate=" + getTaxRate() + ", premiumID=" + getPremiumID() + ", stockNum=" + getStockNum() + ", shopID=" + getShopID() + ")";
    }
}
