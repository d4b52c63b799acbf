/*
 * Carries the shared request fields, the query type, pt and the group, shop and org ids, with
 * plain accessors. FoodAnalysisReq extends it. The fields are package-private, so classes in this
 * package can set them without the setters.
 */
package com.pelvatix.cookbook.bean;

public class BaseDateReq {
    /**
     * Unset numbers stay 0 and pt stays null; no defaults are assigned.
     */
    int queryType;
    String pt;
    long groupId;
    long shopId;
    long orgId;

    public long getGroupId() {
        return groupId;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPt() {
        return pt;
    }

    public int getQueryType() {
        return queryType;
    }

    public long getShopId() {
        return shopId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
