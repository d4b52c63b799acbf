/*
 * Extends BaseDateReq with food-specific fields, all Strings with plain accessors: food name,
 * category name, start date, two prices and a unit. Because it inherits the base fields, one
 * instance also carries the query type, pt and the group, shop and org ids.
 */
package com.pelvatix.cookbook.bean;

public class FoodAnalysisReq extends BaseDateReq{
    String foodName;
    String foodCategoryName;
    String startDate;
    /**
     * Both prices are Strings, so any numeric parsing happens outside this class and no format is
     * checked here.
     */
    String oriPrice;
    String altPrice;
    String unit;

    public String getAltPrice() {
        return altPrice;
    }

    public String getFoodCategoryName() {
        return foodCategoryName;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUnit() {
        return unit;
    }

    public void setAltPrice(String altPrice) {
        this.altPrice = altPrice;
    }

    public void setFoodCategoryName(String foodCategoryName) {
        this.foodCategoryName = foodCategoryName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
