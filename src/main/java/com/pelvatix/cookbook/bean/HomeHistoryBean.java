/*
 * Holds one record of amounts, counts, rates and tax, keyed by shop, group and org ids, as
 * settable fields with no logic. toString is the only member that reads every field at once: it
 * prints all twenty fields in declaration order through their getters.
 */
package com.pelvatix.cookbook.bean;

public class HomeHistoryBean {

    private String id;
    private String pt;
    /**
     * Typed Object, so any value set is returned unchanged. toString prints it with its own
     * toString, or as "null".
     */
    private Object weekSpan;
    /**
     * Double fields print through Double.toString, so 12.5 gives "12.5", 3 gives "3.0" and
     * 12000000 gives "1.2E7". Display code needs its own formatting.
     */
    private double foodAmt;
    /**
     * A double here, while foodCnt, shopFoodCnt, billCnt and billPersonCnt are ints. Every
     * primitive reads 0 when unset, so a real 0 cannot be told apart from a missing value.
     */
    private double breakageCnt;
    private double breakageAmt;
    private double foodProfitAmt;
    private double purchaseRatio;
    private double profitRate;
    private int foodCnt;
    private int shopFoodCnt;
    private int billCnt;
    private int billPersonCnt;
    private double pp;
    private int shopId;
    private int orgId;
    private String shopName;
    private int groupId;
    private String groupName;
    private double taxAmount;

    public String getId() {
        return id;
    }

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

    public int getOrgId() {
        return orgId;
    }

    public double getPp() {
        return pp;
    }

    public double getProfitRate() {
        return profitRate;
    }

    public String getPt() {
        return pt;
    }

    public double getPurchaseRatio() {
        return purchaseRatio;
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

    /**
     * Returns Object, so callers need a cast or an instanceof check to use it as any specific
     * type.
     */
    public Object getWeekSpan() {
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

    public void setProfitRate(double profitRate) {
        this.profitRate = profitRate;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setPurchaseRatio(double purchaseRatio) {
        this.purchaseRatio = purchaseRatio;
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

    public void setWeekSpan(Object weekSpan) {
        this.weekSpan = weekSpan;
    }

    /**
     * The string is assembled by hand, so a field added to the class is absent from this output
     * until it is appended here too.
     */
    @Override
    public String toString() {
        return "HomeHistoryBean(id=" + this.getId() + ", pt=" + this.getPt() + ", weekSpan=" + this.getWeekSpan() + ", foodAmt=" + this.getFoodAmt() + ", breakageCnt=" + this.getBreakageCnt() + ", breakageAmt=" + this.getBreakageAmt() + ", foodProfitAmt=" + this.getFoodProfitAmt() + ", purchaseRatio=" + this.getPurchaseRatio() + ", profitRate=" + this.getProfitRate() + ", foodCnt=" + this.getFoodCnt() + ", shopFoodCnt=" + this.getShopFoodCnt() + ", billCnt=" + this.getBillCnt() + ", billPersonCnt=" + this.getBillPersonCnt() + ", pp=" + this.getPp() + ", shopId=" + this.getShopId() + ", orgId=" + this.getOrgId() + ", shopName=" + this.getShopName() + ", groupId=" + this.getGroupId() + ", groupName=" + this.getGroupName() + ", taxAmount=" + this.getTaxAmount() + ")";
    }
}
