/*
 * Carries query filters for one dish on top of the inherited request fields: category name, dish
 * name, two unit strings, isNew and startDate. copy() builds a new instance with the same values,
 * so one request can be changed without touching the other.
 */
package com.pelvatix.cookbook.bean;

/**
 * Desc    菜品画像请求Bean
 */

public class FoodPortraitReq extends BaseDateReq {

    String foodCategoryName;
    String foodName;
    String foodUnit;
    /**
     * isNew is a String here, unlike the int isNew in FoodDetailsBean, so callers must convert
     * between the two.
     */
    String isNew;
    String startDate;
    String unit;

    /**
     * Sets the five inherited fields directly and the six own fields through setters. The strings
     * are shared references, which cannot leak changes because String is immutable. A field added
     * to either class keeps its default in the copy unless a line is added here.
     */
    public FoodPortraitReq copy(){
        FoodPortraitReq portrait=new FoodPortraitReq();
        portrait.groupId = groupId;
        portrait.pt = pt;
        portrait.queryType = queryType;
        portrait.orgId = orgId;
        portrait.shopId = shopId;

        portrait.setUnit(unit);
        portrait.setFoodUnit(foodUnit);
        portrait.setFoodName(foodName);
        portrait.setFoodCategoryName(foodCategoryName);
        portrait.setStartDate(startDate);

        portrait.setIsNew(isNew);

        return portrait;
    }

    public String getFoodCategoryName() {
        return foodCategoryName;
    }

    public void setFoodCategoryName(String foodCategoryName) {
        this.foodCategoryName = foodCategoryName;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodUnit() {
        return foodUnit;
    }

    public void setFoodUnit(String foodUnit) {
        this.foodUnit = foodUnit;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
