/*
 * Holds four daily series from a food analysis, each a list of analysisChild points with a date, a
 * forecast value, a true value and a percentage error. All four lists use the same point type, so
 * code can handle any series the same way; each list is null until set.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class FoodAnalysisResp {
    /**
     * The four series are separate lists, and nothing here keeps them the same length or aligned
     * by date.
     */
    private List<analysisChild> foodDaySaleResult;
    private List<analysisChild> meanDayOrderResult;
    private List<analysisChild> shopDayAmountResult;
    private List<analysisChild> totalDayGrossResult;

    /**
     * Returns the stored list itself, so callers see and make changes in place.
     */
    public List<analysisChild> getFoodDaySaleResult() {
        return foodDaySaleResult;
    }

    public List<analysisChild> getMeanDayOrderResult() {
        return meanDayOrderResult;
    }

    public List<analysisChild> getShopDayAmountResult() {
        return shopDayAmountResult;
    }

    public List<analysisChild> getTotalDayGrossResult() {
        return totalDayGrossResult;
    }

    public void setFoodDaySaleResult(List<analysisChild> foodDaySaleResult) {
        this.foodDaySaleResult = foodDaySaleResult;
    }

    public void setMeanDayOrderResult(List<analysisChild> meanDayOrderResult) {
        this.meanDayOrderResult = meanDayOrderResult;
    }

    public void setShopDayAmountResult(List<analysisChild> shopDayAmountResult) {
        this.shopDayAmountResult = shopDayAmountResult;
    }

    public void setTotalDayGrossResult(List<analysisChild> totalDayGrossResult) {
        this.totalDayGrossResult = totalDayGrossResult;
    }

    /**
     * Static nested, so points can be created without an outer FoodAnalysisResp.
     */
    public static class analysisChild {
        /**
         * Kept as a String; no parsing or ordering by date happens here.
         */
        private String date;
        private double forecastValue;
        /**
         * Stored as given; this class does not compute it from forecastValue and trueValue.
         */
        private double percentageError;
        private double trueValue;

        public String getDate() {
            return date;
        }

        public double getForecastValue() {
            return forecastValue;
        }

        public double getPercentageError() {
            return percentageError;
        }

        public double getTrueValue() {
            return trueValue;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setForecastValue(double forecastValue) {
            this.forecastValue = forecastValue;
        }

        public void setPercentageError(double percentageError) {
            this.percentageError = percentageError;
        }

        public void setTrueValue(double trueValue) {
            this.trueValue = trueValue;
        }
    }

}
