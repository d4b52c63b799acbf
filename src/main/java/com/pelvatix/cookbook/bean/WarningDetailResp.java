/*
 * Extends the raw BaseResp and adds a date plus a list of price rows. Each details row holds
 * averagePrice, cityAvgPrice, goodsAvgAmt and overRate as doubles for one farmProduceName. Nothing
 * is computed: overRate is stored as given and is not derived from the two averages.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

import java.util.List;

/**
 * 前方有坑信息
 */

public class WarningDetailResp
        extends BaseResp {
    /**
     * Kept as text, with no format check.
     */
    private String date;
    /**
     * Null until setWarningDetails is called; the list is stored by reference.
     */
    private List<details> warningDetails;

    public String getDate() {
        return this.date;
    }

    public List<details> getWarningDetails() {
        return this.warningDetails;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWarningDetails(List<details> warningDetails) {
        this.warningDetails = warningDetails;
    }

    /**
     * Each instance is one row. Its four numbers are primitive doubles that read 0.0 when never
     * set.
     */
    public static class details {
        private double averagePrice;
        private double cityAvgPrice;
        private String farmProduceName;
        private double goodsAvgAmt;
        /**
         * Stored independently, so changing averagePrice or cityAvgPrice does not update it.
         */
        private double overRate;

        public double getAveragePrice() {
            return this.averagePrice;
        }

        public double getCityAvgPrice() {
            return this.cityAvgPrice;
        }

        public String getFarmProduceName() {
            return this.farmProduceName;
        }

        public double getGoodsAvgAmt() {
            return this.goodsAvgAmt;
        }

        public double getOverRate() {
            return this.overRate;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }

        public void setCityAvgPrice(double cityAvgPrice) {
            this.cityAvgPrice = cityAvgPrice;
        }

        public void setFarmProduceName(String farmProduceName) {
            this.farmProduceName = farmProduceName;
        }

        public void setGoodsAvgAmt(double goodsAvgAmt) {
            this.goodsAvgAmt = goodsAvgAmt;
        }

        public void setOverRate(double overRate) {
            this.overRate = overRate;
        }
    }
}
