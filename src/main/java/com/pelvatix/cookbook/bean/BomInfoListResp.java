/*
 * Holds the aggregate averages and total breakage amount of a statistics query, together with the
 * per-goods rows in statiList, each a BomInfoListBean. The doubles read 0 when unset, and the list
 * is null until set.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class BomInfoListResp {

    private double consumpPriceAvg;
    private double consumptionAvg;
    private double lossAvg;
    private double priceAvg;
    private double totalBreakageAmt;
    /**
     * Null when never set, so iterating it needs a null check.
     */
    private List<BomInfoListBean> statiList;

    public double getConsumpPriceAvg() {
        return consumpPriceAvg;
    }

    public double getConsumptionAvg() {
        return consumptionAvg;
    }

    public double getLossAvg() {
        return lossAvg;
    }

    public double getPriceAvg() {
        return priceAvg;
    }

    /**
     * Returns the stored reference, not a copy, so the caller's edits change this response.
     */
    public List<BomInfoListBean> getStatiList() {
        return statiList;
    }

    public double getTotalBreakageAmt() {
        return totalBreakageAmt;
    }

    public void setConsumpPriceAvg(double consumpPriceAvg) {
        this.consumpPriceAvg = consumpPriceAvg;
    }

    public void setConsumptionAvg(double consumptionAvg) {
        this.consumptionAvg = consumptionAvg;
    }

    public void setLossAvg(double lossAvg) {
        this.lossAvg = lossAvg;
    }

    public void setPriceAvg(double priceAvg) {
        this.priceAvg = priceAvg;
    }

    public void setStatiList(List<BomInfoListBean> statiList) {
        this.statiList = statiList;
    }

    public void setTotalBreakageAmt(double totalBreakageAmt) {
        this.totalBreakageAmt = totalBreakageAmt;
    }
}
