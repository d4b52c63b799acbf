/*
 * Carries one shop's profile as flat text properties: identity, organisation links, location,
 * opening hours, menu, order counts, cuisine and settlement data. Every field is a String,
 * including counts, coordinates and flags, so any numeric or boolean use needs parsing by the
 * caller. Two Jackson annotations fix the JSON keys for PCCL and PCCH, and the other properties
 * take their names from the getter and setter pairs. Only openingHoursStart and openingHoursEnd
 * start non-null.
 */
package com.pelvatix.cookbook.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShopInfoResp {
    private String action;
    private String actionTime;
    private String address;
    /**
     * Identifier kept as text. The getter and setter keep the "ID" capitals, so the bean property
     * is areaID.
     */
    private String areaID;
    private String areaName;
    private String atmosphere;
    private String brandID;
    private String brandName;
    private String businessModel;
    private String busInfo;
    private String cityID;
    private String cityName;
    /**
     * A count held as a String; parse it before doing arithmetic or comparing sizes.
     */
    private String cityShopCount;
    private String createTime;

    private String cuisineID2;
    private String groupID;
    private String imagePath;
    /**
     * Flag stored as raw text rather than a boolean. Its accessors are getIsActive and
     * setIsActive, so the property name keeps the "is" prefix.
     */
    private String isActive;
    /**
     * Also a text flag. Nothing here limits which strings count as true or false.
     */
    private String isTestShop;
    private String keywordLst;
    private String lastSettleTime;
    /**
     * Coordinates come in two independent pairs, the plain values and the BaiDu-suffixed ones.
     * Each has its own setter, and nothing here converts one pair into the other or checks that
     * they agree.
     */
    private String mapLatitudeValue;
    private String mapLatitudeValueBaiDu;
    private String mapLongitudeValue;
    private String mapLongitudeValueBaiDu;
    private String markBuilding;
    private String menuShopID;
    /**
     * Version number kept as text, so ordering two versions needs parsing first.
     */
    private String menuVersionNo;
    private String metroInfo;
    /**
     * Kept separately from openingHoursStart and openingHoursEnd; no code here keeps the combined
     * value and the two ends consistent.
     */
    private String openingHours;
    /**
     * Starts as the empty string, so a newly built object returns "" instead of null from
     * getOpeningHoursEnd. A setter call with null still makes it null.
     */
    private String openingHoursEnd = "";
    /**
     * Same "" default as openingHoursEnd, for the start of the hours.
     */
    private String openingHoursStart = "";
    private String openingTimeIDTag;
    private String operationMode;
    /**
     * Order counts are Strings. An absent value is null, not zero, so check for null before
     * parsing.
     */
    private String orderCountRecent;
    private String orderCountTotal;
    private String orgCode;
    private String orgID;
    private String parentOrgID;
    private String serviceFeatures;
    /**
     * Shop code, ID and key are three separate text fields that are set independently; nothing
     * here links them.
     */
    private String shopCode;
    private String shopID;
    private String shopKey;
    private String shopLoginName;
    private String shopLoginPWD;
    private String shopName;
    private String shopNotice;
    /**
     * Sort position held as text, so sorting on it directly compares strings, not numbers ("10"
     * sorts before "9").
     */
    private String sortIndex;
    private String status;
    private String stopInfo;
    private String tableInfo;
    private String tel;

    /**
     * Numeric-looking value stored as text; no scale or unit is applied here.
     */
    private String totalValue;
    /**
     * Binds the JSON key "PCCL" to this field. Jackson's default naming would turn the getter
     * getPCCL into "pccl", which does not match that key.
     */
    @JsonProperty("PCCL")
    private String pCCL;
    /**
     * Same key binding as PCCL, for "PCCH".
     */
    @JsonProperty("PCCH")
    private String pCCH;
    //经营范围
    private String description;
    //账套ID
    private String settleID;
    //账套
    private String settleName;
    //菜系
    private String cuisineName1;
    /**
     * Paired with cuisineID2, as cuisineName1 is paired with cuisineID1. Each of the four has its
     * own setter, and nothing checks that a name matches its ID.
     */
    private String cuisineName2;
    private String cuisineID1;

    public String getAction() {
        return action;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaID() {
        return areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAtmosphere() {
        return atmosphere;
    }

    public String getBrandID() {
        return brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessModel() {
        return businessModel;
    }

    public String getBusInfo() {
        return busInfo;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityShopCount() {
        return cityShopCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCuisineID2() {
        return cuisineID2;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns the string as set. Nothing here converts it to a boolean, so callers compare against
     * whatever text the data uses.
     */
    public String getIsActive() {
        return isActive;
    }

    public String getIsTestShop() {
        return isTestShop;
    }

    public String getKeywordLst() {
        return keywordLst;
    }

    /**
     * Time as text, with no parsing or format check.
     */
    public String getLastSettleTime() {
        return lastSettleTime;
    }

    public String getMarkBuilding() {
        return markBuilding;
    }

    public String getMenuShopID() {
        return menuShopID;
    }

    public String getMenuVersionNo() {
        return menuVersionNo;
    }

    public String getMetroInfo() {
        return metroInfo;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    /**
     * Non-null until the setter is given null, because of the field's "" default.
     */
    public String getOpeningHoursEnd() {
        return openingHoursEnd;
    }

    /**
     * Same behaviour as getOpeningHoursEnd: "" until set.
     */
    public String getOpeningHoursStart() {
        return openingHoursStart;
    }

    public String getOpeningTimeIDTag() {
        return openingTimeIDTag;
    }

    public String getOperationMode() {
        return operationMode;
    }

    /**
     * Raw text; null when the value was never set.
     */
    public String getOrderCountRecent() {
        return orderCountRecent;
    }

    public String getOrderCountTotal() {
        return orderCountTotal;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgID() {
        return orgID;
    }

    public String getParentOrgID() {
        return parentOrgID;
    }

    public String getServiceFeatures() {
        return serviceFeatures;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopKey() {
        return shopKey;
    }

    public String getShopLoginName() {
        return shopLoginName;
    }

    public String getShopLoginPWD() {
        return shopLoginPWD;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    /**
     * Text position; convert it to a number before ordering shops numerically.
     */
    public String getSortIndex() {
        return sortIndex;
    }

    public String getStatus() {
        return status;
    }

    public String getStopInfo() {
        return stopInfo;
    }

    public String getTableInfo() {
        return tableInfo;
    }

    public String getTel() {
        return tel;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAtmosphere(String atmosphere) {
        this.atmosphere = atmosphere;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusInfo(String busInfo) {
        this.busInfo = busInfo;
    }

    public void setBusinessModel(String businessModel) {
        this.businessModel = businessModel;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityShopCount(String cityShopCount) {
        this.cityShopCount = cityShopCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCuisineID2(String cuisineID2) {
        this.cuisineID2 = cuisineID2;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsTestShop(String isTestShop) {
        this.isTestShop = isTestShop;
    }

    public void setKeywordLst(String keywordLst) {
        this.keywordLst = keywordLst;
    }

    public void setLastSettleTime(String lastSettleTime) {
        this.lastSettleTime = lastSettleTime;
    }

    public void setMarkBuilding(String markBuilding) {
        this.markBuilding = markBuilding;
    }

    public void setMenuShopID(String menuShopID) {
        this.menuShopID = menuShopID;
    }

    public void setMenuVersionNo(String menuVersionNo) {
        this.menuVersionNo = menuVersionNo;
    }

    public void setMetroInfo(String metroInfo) {
        this.metroInfo = metroInfo;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    /**
     * Replaces the "" default. Passing null removes the non-null guarantee that getOpeningHoursEnd
     * otherwise keeps.
     */
    public void setOpeningHoursEnd(String openingHoursEnd) {
        this.openingHoursEnd = openingHoursEnd;
    }

    /**
     * Same as setOpeningHoursEnd, for the start value.
     */
    public void setOpeningHoursStart(String openingHoursStart) {
        this.openingHoursStart = openingHoursStart;
    }

    public void setOpeningTimeIDTag(String openingTimeIDTag) {
        this.openingTimeIDTag = openingTimeIDTag;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public void setOrderCountRecent(String orderCountRecent) {
        this.orderCountRecent = orderCountRecent;
    }

    public void setOrderCountTotal(String orderCountTotal) {
        this.orderCountTotal = orderCountTotal;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public void setParentOrgID(String parentOrgID) {
        this.parentOrgID = parentOrgID;
    }

    public void setServiceFeatures(String serviceFeatures) {
        this.serviceFeatures = serviceFeatures;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setShopKey(String shopKey) {
        this.shopKey = shopKey;
    }

    public void setShopLoginName(String shopLoginName) {
        this.shopLoginName = shopLoginName;
    }

    public void setShopLoginPWD(String shopLoginPWD) {
        this.shopLoginPWD = shopLoginPWD;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStopInfo(String stopInfo) {
        this.stopInfo = stopInfo;
    }

    public void setTableInfo(String tableInfo) {
        this.tableInfo = tableInfo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * The cuisineID1 accessors sit apart from those for cuisineID2 but behave the same way: plain
     * storage with no check against cuisineName1.
     */
    public void setCuisineID1(String cuisineID1) {
        this.cuisineID1 = cuisineID1;
    }

    public String getCuisineID1() {
        return cuisineID1;
    }

    /**
     * Returns the latitude exactly as stored. Turning it into a number, and choosing between this
     * pair and the BaiDu pair, is left to the caller.
     */
    public String getMapLatitudeValue() {
        return mapLatitudeValue;
    }

    public void setMapLatitudeValue(String mapLatitudeValue) {
        this.mapLatitudeValue = mapLatitudeValue;
    }

    public String getMapLongitudeValue() {
        return mapLongitudeValue;
    }

    public void setMapLongitudeValue(String mapLongitudeValue) {
        this.mapLongitudeValue = mapLongitudeValue;
    }

    /**
     * Value from the BaiDu-suffixed pair, stored independently of mapLatitudeValue.
     */
    public String getMapLatitudeValueBaiDu() {
        return mapLatitudeValueBaiDu;
    }

    public void setMapLatitudeValueBaiDu(String mapLatitudeValueBaiDu) {
        this.mapLatitudeValueBaiDu = mapLatitudeValueBaiDu;
    }

    public String getMapLongitudeValueBaiDu() {
        return mapLongitudeValueBaiDu;
    }

    public void setMapLongitudeValueBaiDu(String mapLongitudeValueBaiDu) {
        this.mapLongitudeValueBaiDu = mapLongitudeValueBaiDu;
    }

    /**
     * The JSON key comes from the annotation on the field, not from this method's name.
     */
    public String getPCCL() {
        return pCCL;
    }

    /**
     * Fills the field that carries the "PCCL" key.
     */
    public void setPCCL(String pCCL) {
        this.pCCL = pCCL;
    }

    /**
     * Reads the field bound to the "PCCH" key.
     */
    public String getPCCH() {
        return pCCH;
    }

    public void setPCCH(String pCCH) {
        this.pCCH = pCCH;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the value as set; it is not checked against settleName.
     */
    public String getSettleID() {
        return settleID;
    }

    public void setSettleID(String settleID) {
        this.settleID = settleID;
    }

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    /**
     * Read with getCuisineID1 when a name and its ID are needed together, since the two are stored
     * separately.
     */
    public String getCuisineName1() {
        return cuisineName1;
    }

    public void setCuisineName1(String cuisineName1) {
        this.cuisineName1 = cuisineName1;
    }

    public String getCuisineName2() {
        return cuisineName2;
    }

    public void setCuisineName2(String cuisineName2) {
        this.cuisineName2 = cuisineName2;
    }
}
