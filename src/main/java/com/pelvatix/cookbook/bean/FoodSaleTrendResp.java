/*
 * Response wrapper whose payload is a list of FoodSaleTrend records. Each record is a flat set of
 * dish, category, shop and group values with getters and setters. getData and setData override the
 * BaseResp versions and work on this class's own data field of the concrete list type.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

import java.util.List;

/**
 * The generic argument fixes the payload type as List<FoodSaleTrend>, which lets the overrides
 * below declare that exact type.
 */
public class FoodSaleTrendResp extends BaseResp<List<FoodSaleTrendResp.FoodSaleTrend>> {


    /**
     * Holds the list that getData returns. It stays null until setData assigns it, and an empty
     * list remains distinct from null.
     */
    private List<FoodSaleTrend> data;

    /**
     * Returns the stored reference, not a copy, so a caller that edits the list changes what later
     * getData calls see.
     */
    @Override
    public List<FoodSaleTrend> getData() {
        return data;
    }

    /**
     * Replaces the reference outright; passing null makes getData return null afterwards.
     */
    @Override
    public void setData(List<FoodSaleTrend> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance needs no enclosing FoodSaleTrendResp. It has only the
     * implicit no-argument constructor and does not implement Parcelable, unlike FoodDetailsBean.
     */
    public static class FoodSaleTrend{
        private int aloneMaterialNum;
        private String categoryCode;
        private String createBy;
        /**
         * createTime is stored exactly as given; no unit or time zone conversion happens in this
         * class.
         */
        private long createTime;
        private String foodCategoryKey;
        private String foodCategoryName;
        private int foodCnt;
        private String foodCode;
        private int foodId;
        private String foodName;
        private String foodUnit;
        private int groupId;
        private String groupName;
        private int hotTag;
        private String id;
        private int isChangePrice;
        /**
         * isNew and the other int fields whose names start with "is" have no range check, while
         * FoodPortraitReq carries isNew as a String.
         */
        private int isNew;
        private int isRecommend;
        private int isSpecialty;
        /**
         * menuPrice is a float here but an int in FoodDetailsBean, so copying it across needs a
         * cast that drops the fraction: (int) 12.5f becomes 12.
         */
        private float menuPrice;
        /**
         * pt is a String here but an int in FoodDetailsBean, so moving it between the two needs
         * parsing, which fails on text that is not a number.
         */
        private String pt;
        private int shopId;
        private String shopName;

        public int getAloneMaterialNum() {
            return aloneMaterialNum;
        }

        public void setAloneMaterialNum(int aloneMaterialNum) {
            this.aloneMaterialNum = aloneMaterialNum;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFoodCategoryKey() {
            return foodCategoryKey;
        }

        public void setFoodCategoryKey(String foodCategoryKey) {
            this.foodCategoryKey = foodCategoryKey;
        }

        public String getFoodCategoryName() {
            return foodCategoryName;
        }

        public void setFoodCategoryName(String foodCategoryName) {
            this.foodCategoryName = foodCategoryName;
        }

        public int getFoodCnt() {
            return foodCnt;
        }

        public void setFoodCnt(int foodCnt) {
            this.foodCnt = foodCnt;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public int getFoodId() {
            return foodId;
        }

        public void setFoodId(int foodId) {
            this.foodId = foodId;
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

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getHotTag() {
            return hotTag;
        }

        public void setHotTag(int hotTag) {
            this.hotTag = hotTag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsChangePrice() {
            return isChangePrice;
        }

        public void setIsChangePrice(int isChangePrice) {
            this.isChangePrice = isChangePrice;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsSpecialty() {
            return isSpecialty;
        }

        public void setIsSpecialty(int isSpecialty) {
            this.isSpecialty = isSpecialty;
        }

        public float getMenuPrice() {
            return menuPrice;
        }

        public void setMenuPrice(float menuPrice) {
            this.menuPrice = menuPrice;
        }

        public String getPt() {
            return pt;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
