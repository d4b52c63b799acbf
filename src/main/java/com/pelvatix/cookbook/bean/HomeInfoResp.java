/*
 * Holds one summary record (SaleInfo) together with two FoodDetailsBean entries, as a mutable
 * holder whose fields start as null and are filled only through the setters. Nothing is computed
 * or checked here: each getter returns exactly what the last setter stored, and toString reads
 * back through the getters to build a one-line description. SaleInfo is a nested static holder of
 * counts, amounts, percentages, identifiers and labels, with the same pass-through accessors and
 * no defaults beyond Java's zero and null.
 */
package com.pelvatix.cookbook.bean;

public class HomeInfoResp {

    /**
     * Null until setSaleInfo is called, and toString then prints it as the literal text null.
     */
    private SaleInfo saleInfo;
    private FoodDetailsBean salesGrossMax;
    private FoodDetailsBean salesMin;

    public SaleInfo getSaleInfo() {
        return saleInfo;
    }

    public FoodDetailsBean getSalesGrossMax() {
        return salesGrossMax;
    }

    public FoodDetailsBean getSalesMin() {
        return salesMin;
    }

    public void setSaleInfo(SaleInfo saleInfo) {
        this.saleInfo = saleInfo;
    }

    public void setSalesGrossMax(FoodDetailsBean salesGrossMax) {
        this.salesGrossMax = salesGrossMax;
    }

    public void setSalesMin(FoodDetailsBean salesMin) {
        this.salesMin = salesMin;
    }

    @Override
    public String toString() {
        // Fields appear in the order salesMin, salesGrossMax, saleInfo, which is the reverse of
        // their declaration order. String concatenation turns a null field into "null" instead of
        // throwing. SaleInfo does not override toString, so it prints in Object's default
        // class-name-and-hash form, not as its values.
        return "HomeInfoResp(salesMin=" + this.getSalesMin() + ", salesGrossMax=" + this.getSalesGrossMax() + ", saleInfo=" + this.getSaleInfo() + ")";
    }

    /**
     * Static nested, so it can be created and filled without any HomeInfoResp instance. No field
     * is derived from another, so each percent value is whatever was set and is never recomputed
     * from its base amount.
     */
    public static class SaleInfo {

        /**
         * Numeric fields default to 0 or 0.0 when never set, so a zero here cannot be told apart
         * from a missing value.
         */
        private int billCnt;
        private int billPersonCnt;
        private double breakageAmt;
        /**
         * Held as a double, unlike the int counts around it, so a fractional value is kept instead
         * of being truncated.
         */
        private double breakageCnt;
        private double foodAmt;
        private double foodAmtPercent;
        private int foodCnt;
        private double foodProfitAmt;
        private int groupId;
        /**
         * String fields default to null.
         */
        private String groupName;
        /**
         * id is a String while groupId, orgId and shopId are ints, so comparisons on it need
         * equals rather than ==.
         */
        private String id;
        private int orgId;
        private double pp;
        private double profitAmtPercent;
        private double profitRate;
        private double profitRatePercent;
        private String pt;
        private double purchaseRatio;
        private double purchaseRatioPercent;
        private int shopFoodCnt;
        private int shopId;
        private String shopName;
        private double taxAmount;
        private double taxAmtPercent;
        private String weekSpan;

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

        public double getFoodAmtPercent() {
            return foodAmtPercent;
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

        public double getProfitAmtPercent() {
            return profitAmtPercent;
        }

        public double getProfitRate() {
            return profitRate;
        }

        public double getProfitRatePercent() {
            return profitRatePercent;
        }

        public String getPt() {
            return pt;
        }

        public double getPurchaseRatio() {
            return purchaseRatio;
        }

        public double getPurchaseRatioPercent() {
            return purchaseRatioPercent;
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

        public double getTaxAmtPercent() {
            return taxAmtPercent;
        }

        public String getWeekSpan() {
            return weekSpan;
        }

        /**
         * Setters store values without validation, so negative counts are accepted as given.
         */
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

        public void setFoodAmtPercent(double foodAmtPercent) {
            this.foodAmtPercent = foodAmtPercent;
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

        public void setProfitAmtPercent(double profitAmtPercent) {
            this.profitAmtPercent = profitAmtPercent;
        }

        public void setProfitRate(double profitRate) {
            this.profitRate = profitRate;
        }

        public void setProfitRatePercent(double profitRatePercent) {
            this.profitRatePercent = profitRatePercent;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setPurchaseRatio(double purchaseRatio) {
            this.purchaseRatio = purchaseRatio;
        }

        public void setPurchaseRatioPercent(double purchaseRatioPercent) {
            this.purchaseRatioPercent = purchaseRatioPercent;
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

        public void setTaxAmtPercent(double taxAmtPercent) {
            this.taxAmtPercent = taxAmtPercent;
        }

        public void setWeekSpan(String weekSpan) {
            this.weekSpan = weekSpan;
        }
    }
}
