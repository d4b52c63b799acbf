/*
 * Carries the request for a goods item's statistics list: org and group ids, a city, a goods id
 * and a start and end pair, all with plain accessors. The fields are package-private, so code in
 * this package can set them directly.
 */
package com.pelvatix.cookbook.bean;

public class BomInfoListReq {

    long orgId;
    long groupId;
    String city;
    /**
     * A double here, while BomInfoListBean holds goodsId as int; an int id passed in widens
     * exactly.
     */
    double goodsId;
    String startPt;
    String endPt;

    public String getCity() {
        return city;
    }

    public String getEndPt() {
        return endPt;
    }

    public double getGoodsId() {
        return goodsId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getStartPt() {
        return startPt;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEndPt(String endPt) {
        this.endPt = endPt;
    }

    public void setGoodsId(double goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setStartPt(String startPt) {
        this.startPt = startPt;
    }
}
