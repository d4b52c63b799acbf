/*
 * Holds a forecast series for one food item in one shop. The outer object carries group and shop
 * identifiers and a Food descriptor, and result holds one TrendBean per date with its forecast,
 * actual value and percentage error. Nothing is computed here: each getter returns exactly what
 * its setter last stored, and the list is kept by the reference passed in, not copied.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class SalesTrendBean {
    private String groupId;
    private String shopId;
    private Food food;
    /**
     * One entry per dated point. It stays null until setResult is called, so callers must check it
     * before iterating.
     */
    private List<TrendBean> result;

    public Food getFood() {
        return this.food;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public List<TrendBean> getResult() {
        return this.result;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setFood(Food food) {
        this.food = food;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setResult(List<TrendBean> result) {
        // Stores the caller's list itself, so later changes to that list show through getResult.
        this.result = result;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public static class Food {
        private String foodCategoryName;
        private String foodName;
        private String unit;

        public String getFoodCategoryName() {
            return this.foodCategoryName;
        }

        public String getFoodName() {
            return this.foodName;
        }

        public String getUnit() {
            return this.unit;
        }

        public void setFoodCategoryName(String foodCategoryName) {
            this.foodCategoryName = foodCategoryName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public static class TrendBean {
        /**
         * Kept as text; no date format is checked or parsed here.
         */
        private String date;
        private float forecastValue;
        /**
         * Tells whether trueValue holds a measured value. When it is false, trueValue and
         * percentageError read 0.0 unless set, so a zero there does not by itself mean a measured
         * zero.
         */
        private boolean hasTrueValue;
        private float percentageError;
        private float trueValue;

        public String getDate() {
            return this.date;
        }

        public float getForecastValue() {
            return this.forecastValue;
        }

        public float getPercentageError() {
            return this.percentageError;
        }

        public float getTrueValue() {
            return this.trueValue;
        }

        /**
         * Bean introspection strips the "is" prefix from this name, so the property is called
         * hasTrueValue, matching the field.
         */
        public boolean isHasTrueValue() {
            return this.hasTrueValue;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setForecastValue(float forecastValue) {
            this.forecastValue = forecastValue;
        }

        public void setHasTrueValue(boolean hasTrueValue) {
            this.hasTrueValue = hasTrueValue;
        }

        public void setPercentageError(float percentageError) {
            this.percentageError = percentageError;
        }

        public void setTrueValue(float trueValue) {
            this.trueValue = trueValue;
        }
    }
}
