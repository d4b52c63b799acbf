/*
 * Carries a response whose payload is a list of FoodMenuDetailes, each a flat record of one food
 * on a shop's menu with its price, category, tags, flags and date fields. The class declares its
 * own data field and overrides both getData and setData to use it, so calls through the BaseResp
 * type read and write this field. FoodMenuDetailes holds values only, with no checks between
 * related fields.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

import java.util.List;

public class PriceMenuInfoResp extends BaseResp<List<PriceMenuInfoResp.FoodMenuDetailes>> {
    /**
     * Private to this class, so base-class code that touches its own storage directly, rather than
     * through getData or setData, would not see this field.
     */
    private List<FoodMenuDetailes> data;

    /**
     * Dynamic dispatch sends every getData call here, including calls made from BaseResp code; the
     * pair must stay overridden together, since overriding only one would let a value written
     * through setData be read from a different place.
     */
    @Override
    public List<FoodMenuDetailes> getData() {
        return data;
    }

    /**
     * Stores the passed list reference without copying, so later changes the caller makes to that
     * list show through getData.
     */
    @Override
    public void setData(List<FoodMenuDetailes> data) {
        this.data = data;
    }

    /**
     * Static nested record; the name is spelled FoodMenuDetailes and is also used in the generic
     * argument above, so renaming means changing both.
     */
    public static class FoodMenuDetailes {

        /**
         * aloneMaterialNum is a double, so it may be fractional; it reads 0.0 until set.
         */
        private double aloneMaterialNum;
        private String foodCategoryKey;
        private String foodCategoryName;
        private int foodCnt;
        private String foodCode;
        private String foodName;
        private String foodUnit;
        private int groupId;
        private String groupName;
        /**
         * hotTag and the four is-prefixed flags are ints, not booleans, so values other than 0 and
         * 1 are accepted and stored unchanged.
         */
        private int hotTag;
        private String id;
        private int isChangePrice;
        private int isNew;
        private int isRecommend;
        private int isSpecialty;
        /**
         * menuPrice is a double while menuPriceStart and menuPriceEnd are Strings; comparing them
         * needs parsing first, and nothing here checks that the price lies between them.
         */
        private double menuPrice;
        private String menuPriceEnd;
        private String menuPriceStart;
        private int orgId;
        /**
         * pt, ptStart and ptEnd are plain Strings with no parsing or ordering check, so a start
         * later than its end is stored as is.
         */
        private String pt;
        private String ptEnd;
        private String ptStart;
        private int shopId;
        private String shopName;
        /**
         * tagsStr keeps all tags in one String; any splitting into separate tags is left to
         * callers.
         */
        private String tagsStr;
        private String unit;
        private String weekSpan;

        public double getAloneMaterialNum() {
            return aloneMaterialNum;
        }

        public String getFoodCategoryKey() {
            return foodCategoryKey;
        }

        public String getFoodCategoryName() {
            return foodCategoryName;
        }

        public int getFoodCnt() {
            return foodCnt;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodName() {
            return foodName;
        }

        public String getFoodUnit() {
            return foodUnit;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getHotTag() {
            return hotTag;
        }

        public String getId() {
            return id;
        }

        public int getIsChangePrice() {
            return isChangePrice;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public int getIsSpecialty() {
            return isSpecialty;
        }

        public double getMenuPrice() {
            return menuPrice;
        }

        public String getMenuPriceEnd() {
            return menuPriceEnd;
        }

        public String getMenuPriceStart() {
            return menuPriceStart;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getPt() {
            return pt;
        }

        public String getPtEnd() {
            return ptEnd;
        }

        public String getPtStart() {
            return ptStart;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTagsStr() {
            return tagsStr;
        }

        public String getUnit() {
            return unit;
        }

        public String getWeekSpan() {
            return weekSpan;
        }

        public void setAloneMaterialNum(double aloneMaterialNum) {
            this.aloneMaterialNum = aloneMaterialNum;
        }

        public void setFoodCategoryKey(String foodCategoryKey) {
            this.foodCategoryKey = foodCategoryKey;
        }

        public void setFoodCategoryName(String foodCategoryName) {
            this.foodCategoryName = foodCategoryName;
        }

        public void setFoodCnt(int foodCnt) {
            this.foodCnt = foodCnt;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public void setFoodUnit(String foodUnit) {
            this.foodUnit = foodUnit;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setHotTag(int hotTag) {
            this.hotTag = hotTag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsChangePrice(int isChangePrice) {
            this.isChangePrice = isChangePrice;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setIsSpecialty(int isSpecialty) {
            this.isSpecialty = isSpecialty;
        }

        public void setMenuPrice(double menuPrice) {
            this.menuPrice = menuPrice;
        }

        public void setMenuPriceEnd(String menuPriceEnd) {
            this.menuPriceEnd = menuPriceEnd;
        }

        public void setMenuPriceStart(String menuPriceStart) {
            this.menuPriceStart = menuPriceStart;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setPtEnd(String ptEnd) {
            this.ptEnd = ptEnd;
        }

        public void setPtStart(String ptStart) {
            this.ptStart = ptStart;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTagsStr(String tagsStr) {
            this.tagsStr = tagsStr;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setWeekSpan(String weekSpan) {
            this.weekSpan = weekSpan;
        }
    }

}
