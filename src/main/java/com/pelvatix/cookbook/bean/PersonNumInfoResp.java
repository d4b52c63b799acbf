/*
 * Carries a response whose payload, through the BaseResp type argument, is a list of PersonNum
 * records, each a flat set of per-shop, per-food counters with group, shop and organisation
 * identity. PersonNum holds values only: every getter returns its field and every setter
 * overwrites it with no checks, so nothing here validates, sums or orders the data.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

import java.util.List;

/**
 * The generic argument ties the inherited payload to List<PersonNum>; renaming or moving PersonNum
 * means changing this argument too.
 */
public class PersonNumInfoResp extends BaseResp<List<PersonNumInfoResp.PersonNum>> {

    /**
     * Static nested, so instances need no enclosing PersonNumInfoResp and can be created and
     * filled on their own.
     */
    public static class PersonNum {
        /**
         * The five level counters, first through fifth, are separate ints with no total field; a
         * caller wanting the sum adds them itself, e.g. 3, 0, 2, 1 and 4 give 10. Unset counters
         * stay at 0, so a zero cannot be told apart from a value that was never set.
         */
        private int firstLevelCnt;
        private String foodUnit;
        private int secondLevelCnt;
        private String unit;
        private int thirdLevelCnt;
        private int fourthLevelCnt;
        private int groupId;
        /**
         * The record id is a String while groupId, shopId and orgId are ints, so the two kinds of
         * id are not interchangeable; unset String fields stay null.
         */
        private String id;
        private int orgId;
        private int fifthLevelCnt;
        private String foodName;
        private String pt;
        private int shopId;
        private String groupName;
        private String shopName;
        private String weekSpan;

        public int getFifthLevelCnt() {
            return fifthLevelCnt;
        }

        public int getFirstLevelCnt() {
            return firstLevelCnt;
        }

        public String getFoodName() {
            return foodName;
        }

        public String getFoodUnit() {
            return foodUnit;
        }

        public int getFourthLevelCnt() {
            return fourthLevelCnt;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getId() {
            return id;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getPt() {
            return pt;
        }

        public int getSecondLevelCnt() {
            return secondLevelCnt;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public int getThirdLevelCnt() {
            return thirdLevelCnt;
        }

        public String getUnit() {
            return unit;
        }

        public String getWeekSpan() {
            return weekSpan;
        }

        public void setFifthLevelCnt(int fifthLevelCnt) {
            this.fifthLevelCnt = fifthLevelCnt;
        }

        public void setFirstLevelCnt(int firstLevelCnt) {
            this.firstLevelCnt = firstLevelCnt;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public void setFoodUnit(String foodUnit) {
            this.foodUnit = foodUnit;
        }

        public void setFourthLevelCnt(int fourthLevelCnt) {
            this.fourthLevelCnt = fourthLevelCnt;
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

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setSecondLevelCnt(int secondLevelCnt) {
            this.secondLevelCnt = secondLevelCnt;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setThirdLevelCnt(int thirdLevelCnt) {
            this.thirdLevelCnt = thirdLevelCnt;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setWeekSpan(String weekSpan) {
            this.weekSpan = weekSpan;
        }
    }
}
