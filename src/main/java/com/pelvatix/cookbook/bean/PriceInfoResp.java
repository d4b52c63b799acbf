/*
 * Groups a pricing result into three parts: a free-text advice string, one Saleinfo summary of
 * sales figures for a shop and group, and a list of PriceAnalysisPicBean rows. Unlike
 * PriceRankResp and PriceTrendResp it extends no base type and has no code, message or success
 * fields, so it serves only as a payload. Setters store the passed reference itself, so a list the
 * caller changes after setFoodPriceAnalyzeList shows those changes through the getter.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class PriceInfoResp {

    private String advice;
    /**
     * The field is named salesInfo while its type is spelled Saleinfo; the accessor names follow
     * the field.
     */
    private Saleinfo salesInfo;

    /**
     * Null until set; no empty list is created here, so callers iterating it should check for
     * null.
     */
    private List<PriceAnalysisPicBean> foodPriceAnalyzeList;

    public String getAdvice() {
        return advice;
    }

    public List<PriceAnalysisPicBean> getFoodPriceAnalyzeList() {
        return foodPriceAnalyzeList;
    }

    public Saleinfo getSalesInfo() {
        return salesInfo;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setFoodPriceAnalyzeList(List<PriceAnalysisPicBean> foodPriceAnalyzeList) {
        this.foodPriceAnalyzeList = foodPriceAnalyzeList;
    }

    public void setSalesInfo(Saleinfo salesInfo) {
        this.salesInfo = salesInfo;
    }

    /**
     * Static nested summary record; its counts are ints and its money and breakage figures are
     * doubles, so amounts carry binary floating-point rounding, e.g. 0.1 + 0.2 sums to
     * 0.30000000000000004.
     */
    public static class Saleinfo {

        private String id;
        private String pt;
        private String weekSpan;
        private int shopFoodCnt;
        private int groupId;
        private String groupName;
        private int shopId;
        private String shopName;
        /**
         * billCnt, billPersonCnt and foodCnt are separate stored values and none is derived from
         * another here, so a per-person figure such as foodAmt 600.0 over billPersonCnt 20 giving
         * 30.0 must be computed by the caller, who must guard against a billPersonCnt of 0, which
         * in double division yields Infinity.
         */
        private int billCnt;
        private int billPersonCnt;
        private int foodCnt;
        private double foodAmt;
        private double taxAmount;
        private double foodProfitAmt;
        /**
         * breakageCnt is a double despite its name, so it can hold fractional quantities.
         */
        private double breakageCnt;
        private double breakageAmt;
        private double pp;
        private int orgId;

        public int getBillCnt() {
            return billCnt;
        }

        public int getBillPersonCnt() {
            return billPersonCnt;
        }

        public double getBreakageAmt() {
            return breakageAmt;
        }

        public double getBreakageCnt() {
            return breakageCnt;
        }

        public double getFoodAmt() {
            return foodAmt;
        }

        public int getFoodCnt() {
            return foodCnt;
        }

        public double getFoodProfitAmt() {
            return foodProfitAmt;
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

        public int getOrgId() {
            return orgId;
        }

        public double getPp() {
            return pp;
        }

        public String getPt() {
            return pt;
        }

        public int getShopFoodCnt() {
            return shopFoodCnt;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public double getTaxAmount() {
            return taxAmount;
        }

        public String getWeekSpan() {
            return weekSpan;
        }

        public void setBillCnt(int billCnt) {
            this.billCnt = billCnt;
        }

        public void setBillPersonCnt(int billPersonCnt) {
            this.billPersonCnt = billPersonCnt;
        }

        public void setBreakageAmt(double breakageAmt) {
            this.breakageAmt = breakageAmt;
        }

        public void setBreakageCnt(double breakageCnt) {
            this.breakageCnt = breakageCnt;
        }

        public void setFoodAmt(double foodAmt) {
            this.foodAmt = foodAmt;
        }

        public void setFoodCnt(int foodCnt) {
            this.foodCnt = foodCnt;
        }

        public void setFoodProfitAmt(double foodProfitAmt) {
            this.foodProfitAmt = foodProfitAmt;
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

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setPp(double pp) {
            this.pp = pp;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setShopFoodCnt(int shopFoodCnt) {
            this.shopFoodCnt = shopFoodCnt;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTaxAmount(double taxAmount) {
            this.taxAmount = taxAmount;
        }

        public void setWeekSpan(String weekSpan) {
            this.weekSpan = weekSpan;
        }
    }
}
