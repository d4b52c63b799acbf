/*
 * Groups four metrics, footfall, grossProfit, saleAmount and saleNum, each as a detailsStructure
 * of num, ratio and up, next to a plain int num. There are only accessors, and no value is
 * computed or cross-checked.
 */
package com.pelvatix.cookbook.bean;

public class HomeDetailesResp {

    /**
     * The four metric fields stay null until set, so callers must null-check them before calling
     * getNum, getRatio or getUp.
     */
    private detailsStructure footfall;
    private detailsStructure grossProfit;
    private int num;
    private detailsStructure saleAmount;
    private detailsStructure saleNum;

    public detailsStructure getFootfall() {
        return footfall;
    }

    public detailsStructure getGrossProfit() {
        return grossProfit;
    }

    public int getNum() {
        return num;
    }

    public detailsStructure getSaleAmount() {
        return saleAmount;
    }

    public detailsStructure getSaleNum() {
        return saleNum;
    }

    public void setFootfall(detailsStructure footfall) {
        this.footfall = footfall;
    }

    public void setGrossProfit(detailsStructure grossProfit) {
        this.grossProfit = grossProfit;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSaleAmount(detailsStructure saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSaleNum(detailsStructure saleNum) {
        this.saleNum = saleNum;
    }


    /**
     * Static nested holder whose three doubles default to 0.0. Nothing here derives ratio or up
     * from num.
     */
    public static class detailsStructure {

        private double num;
        private double ratio;
        private double up;

        public double getNum() {
            return num;
        }

        public double getRatio() {
            return ratio;
        }

        public double getUp() {
            return up;
        }

        public void setNum(double num) {
            this.num = num;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public void setUp(double up) {
            this.up = up;
        }
    }
}
