/*
 * Plain data holder for a shop or organisation record: thirty-five fields, an all-arguments
 * constructor, a getter and setter for each field, and a toString, with no logic of its own.
 * DaoSession registers it as the entity class of ShopBeanDao. On a no-argument instance, six int
 * flags start at -1, paymentMethod at 2, serviceFeatures at an empty string, orgTypeID at -1, and
 * authDay and authState at 0. The other fields start null. The all-arguments constructor
 * overwrites every one of these defaults with whatever it is given.
 */
package com.pelvatix.dao;

public class ShopBean {
    /**
     * The Long fields are boxed, so unlike the int fields below they can be null, and they start
     * null.
     */
    private Long orgID;//公司ID
    private Long groupID;//组ID
    private String orgName;//公司名称
    private Long shopID;//门店ID
    private Long userID;//用户ID
    private String orgCode;//门店编码
    private String demandOrgName;
    private Long demandOrgID;
    private String orgDuty;//责任人ID
    /**
     * Integer rather than int, so it can hold null as well as the -1 default. Callers that unbox
     * getOrgTypeID into an int throw NullPointerException when it is null.
     */
    private Integer orgTypeID = -1;
    /**
     * These settings are stored as String, and this class neither checks nor converts their
     * content.
     */
    private String writeInStorageOrder;//入库时单据生成
    private String showPrice;//配送单是否显示金额
    private String settleUnitID;//单位价格转换
    private String isProductRemark;//要货单商品是否允许输入备注
    /**
     * Not the same field as inventoryunit below. The two names differ only in letter case, as do
     * their accessors getInventoryUnit and getInventoryunit.
     */
    private String inventoryUnit;//盘点方式
    private String isBookInventory;//是否账面库存
    private String shopAuditReserveOrder;//门店要货单审核
    /**
     * Starts as an empty string rather than null, so a no-argument instance prints it as empty.
     * The constructor or the setter can still set it to null.
     */
    private String serviceFeatures = "";
    /**
     * These six start at -1, which stays until the constructor or a setter assigns another value.
     * Being primitive, they can never be null.
     */
    private int deliverySchedule = -1;
    private int unitsInventory = -1;
    private int auditReserveOrder = -1;
    private int isExistStall = -1;
    private int limitOrderSubmission = -1;
    private int purchaseAudit = -1;
    /**
     * Defaults to 2, not -1 like the flags above it.
     */
    private int paymentMethod = 2;
    /**
     * Separate from inventoryUnit above; see that field.
     */
    private String inventoryunit;//盘点计量单位
    private String alias;//别名
    private String isOpeningBalance;//期初库存
    private String houseIDs;//相关库存id
    private String orgMnemonicCode;
    private String shopCustomOrg;//自定义公司
    private String useSupGoodsRelation;//供应商和商品的关系
    private String cookbook;//菜谱
    /**
     * No initializer, so both start at 0 on a no-argument instance.
     */
    private int authDay;//鉴权天数
    private int authState;//鉴权状态



    /**
     * Leaves every field at its declared default, ready to be filled through setters.
     */
    public ShopBean(){
    }
    /**
     * Takes all thirty-five fields positionally, in declaration order. Several neighbouring
     * parameters share a type, such as the eight Strings from writeInStorageOrder to
     * serviceFeatures and the seven ints from deliverySchedule to paymentMethod, so swapped
     * arguments compile without error. Defaults are not applied here: passing null for
     * serviceFeatures or orgTypeID stores null.
     */
    public ShopBean(Long orgID, Long groupID, String orgName, Long shopID,
                    Long userID, String orgCode, String demandOrgName, Long demandOrgID,
                    String orgDuty,Integer orgTypeID, String writeInStorageOrder,
                    String showPrice, String settleUnitID, String isProductRemark,
                    String inventoryUnit, String isBookInventory, String shopAuditReserveOrder,
                    String serviceFeatures, int deliverySchedule, int unitsInventory,
                    int auditReserveOrder, int isExistStall, int limitOrderSubmission,
                    int purchaseAudit, int paymentMethod, String inventoryunit, String alias,
                    String isOpeningBalance, String houseIDs, String orgMnemonicCode,
                    String shopCustomOrg, String useSupGoodsRelation,
                    String cookbook, int authDay, int authState) {
        this.orgID = orgID;
        this.groupID = groupID;
        this.orgName = orgName;
        this.shopID = shopID;
        this.userID = userID;
        this.orgCode = orgCode;
        this.demandOrgName = demandOrgName;
        this.demandOrgID = demandOrgID;
        this.orgDuty = orgDuty;
        this.orgTypeID=orgTypeID;
        this.writeInStorageOrder = writeInStorageOrder;
        this.showPrice = showPrice;
        this.settleUnitID = settleUnitID;
        this.isProductRemark = isProductRemark;
        this.inventoryUnit = inventoryUnit;
        this.isBookInventory = isBookInventory;
        this.shopAuditReserveOrder = shopAuditReserveOrder;
        this.serviceFeatures = serviceFeatures;
        this.deliverySchedule = deliverySchedule;
        this.unitsInventory = unitsInventory;
        this.auditReserveOrder = auditReserveOrder;
        this.isExistStall = isExistStall;
        this.limitOrderSubmission = limitOrderSubmission;
        this.purchaseAudit = purchaseAudit;
        this.paymentMethod = paymentMethod;
        this.inventoryunit = inventoryunit;
        this.alias = alias;
        this.isOpeningBalance = isOpeningBalance;
        this.houseIDs = houseIDs;
        this.orgMnemonicCode = orgMnemonicCode;
        this.shopCustomOrg = shopCustomOrg;
        this.useSupGoodsRelation = useSupGoodsRelation;
        this.cookbook = cookbook;
        this.authDay = authDay;
        this.authState = authState;
    }



    /**
     * Getters return fields directly with no defaults substituted, so null String and Long fields
     * reach callers as null.
     */
    public String getAlias() {
        return alias;
    }

    public int getAuditReserveOrder() {
        return auditReserveOrder;
    }

    /**
     * Returns 0 on a no-argument instance, since the field has no initializer.
     */
    public int getAuthDay() {
        return authDay;
    }

    public int getAuthState() {
        return authState;
    }

    public String getCookbook() {
        return cookbook;
    }

    public int getDeliverySchedule() {
        return deliverySchedule;
    }

    public Long getDemandOrgID() {
        return demandOrgID;
    }

    public String getDemandOrgName() {
        return demandOrgName;
    }

    public Long getGroupID() {
        return groupID;
    }

    public String getHouseIDs() {
        return houseIDs;
    }

    /**
     * Returns inventoryUnit. Compare getInventoryunit below, which reads a different field.
     */
    public String getInventoryUnit() {
        return inventoryUnit;
    }

    /**
     * Returns inventoryunit, the lower-case field, not inventoryUnit.
     */
    public String getInventoryunit() {
        return inventoryunit;
    }

    public String getIsBookInventory() {
        return isBookInventory;
    }

    /**
     * Returns -1 until set. The int type means no null check is needed.
     */
    public int getIsExistStall() {
        return isExistStall;
    }

    public String getIsOpeningBalance() {
        return isOpeningBalance;
    }

    public String getIsProductRemark() {
        return isProductRemark;
    }

    public int getLimitOrderSubmission() {
        return limitOrderSubmission;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgDuty() {
        return orgDuty;
    }

    /**
     * Returns null when no orgID was given, since Long fields have no default.
     */
    public Long getOrgID() {
        return orgID;
    }

    public String getOrgMnemonicCode() {
        return orgMnemonicCode;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Returns the boxed value as it is, possibly null, so check it before unboxing.
     */
    public Integer getOrgTypeID(){
        return orgTypeID;
    }

    /**
     * Returns 2 on a fresh instance unless it was set to something else.
     */
    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getPurchaseAudit() {
        return purchaseAudit;
    }

    /**
     * Returns an empty string on a no-argument instance, but null if null was set.
     */
    public String getServiceFeatures() {
        return serviceFeatures;
    }

    public String getSettleUnitID() {
        return settleUnitID;
    }

    public String getShopAuditReserveOrder() {
        return shopAuditReserveOrder;
    }

    public String getShopCustomOrg() {
        return shopCustomOrg;
    }

    public Long getShopID() {
        return shopID;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public int getUnitsInventory() {
        return unitsInventory;
    }

    public String getUseSupGoodsRelation() {
        return useSupGoodsRelation;
    }

    public Long getUserID() {
        return userID;
    }

    public String getWriteInStorageOrder() {
        return writeInStorageOrder;
    }

    /**
     * Setters store the value as given, with no validation, trimming or null check.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAuditReserveOrder(int auditReserveOrder) {
        this.auditReserveOrder = auditReserveOrder;
    }

    public void setAuthDay(int authDay) {
        this.authDay = authDay;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setCookbook(String cookbook) {
        this.cookbook = cookbook;
    }

    public void setDeliverySchedule(int deliverySchedule) {
        this.deliverySchedule = deliverySchedule;
    }

    /**
     * Long setters accept null, which is the same state a no-argument instance starts in.
     */
    public void setDemandOrgID(Long demandOrgID) {
        this.demandOrgID = demandOrgID;
    }

    public void setDemandOrgName(String demandOrgName) {
        this.demandOrgName = demandOrgName;
    }

    public void setGroupID(Long groupID) {
        this.groupID = groupID;
    }

    public void setHouseIDs(String houseIDs) {
        this.houseIDs = houseIDs;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }

    /**
     * Sets the lower-case inventoryunit field, which toString prints separately from
     * inventoryUnit.
     */
    public void setInventoryunit(String inventoryunit) {
        this.inventoryunit = inventoryunit;
    }

    public void setIsBookInventory(String isBookInventory) {
        this.isBookInventory = isBookInventory;
    }

    public void setIsExistStall(int isExistStall) {
        this.isExistStall = isExistStall;
    }

    public void setIsOpeningBalance(String isOpeningBalance) {
        this.isOpeningBalance = isOpeningBalance;
    }

    public void setIsProductRemark(String isProductRemark) {
        this.isProductRemark = isProductRemark;
    }

    public void setLimitOrderSubmission(int limitOrderSubmission) {
        this.limitOrderSubmission = limitOrderSubmission;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgDuty(String orgDuty) {
        this.orgDuty = orgDuty;
    }

    public void setOrgID(Long orgID) {
        this.orgID = orgID;
    }

    public void setOrgMnemonicCode(String orgMnemonicCode) {
        this.orgMnemonicCode = orgMnemonicCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Accepts null, which replaces the -1 default.
     */
    public void setOrgTypeID(Integer orgTypeID) {
        this.orgTypeID = orgTypeID;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPurchaseAudit(int purchaseAudit) {
        this.purchaseAudit = purchaseAudit;
    }

    /**
     * Accepts null, after which getServiceFeatures no longer returns the empty default.
     */
    public void setServiceFeatures(String serviceFeatures) {
        this.serviceFeatures = serviceFeatures;
    }

    public void setSettleUnitID(String settleUnitID) {
        this.settleUnitID = settleUnitID;
    }

    public void setShopAuditReserveOrder(String shopAuditReserveOrder) {
        this.shopAuditReserveOrder = shopAuditReserveOrder;
    }

    public void setShopCustomOrg(String shopCustomOrg) {
        this.shopCustomOrg = shopCustomOrg;
    }

    public void setShopID(Long shopID) {
        this.shopID = shopID;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setUnitsInventory(int unitsInventory) {
        this.unitsInventory = unitsInventory;
    }

    public void setUseSupGoodsRelation(String useSupGoodsRelation) {
        this.useSupGoodsRelation = useSupGoodsRelation;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setWriteInStorageOrder(String writeInStorageOrder) {
        this.writeInStorageOrder = writeInStorageOrder;
    }

    @Override
    public String toString() {
        // Lists all thirty-five fields in declaration order through their getters. Null fields
        // print as the text null, and inventoryUnit and inventoryunit appear as separate entries.
        return "ShopBean(" +
                "orgID=" + getOrgID() +
                ", groupID=" + getGroupID() +
                ", orgName=" + getOrgName() +
                ", shopID=" + getShopID() +
                ", userID=" + getUserID() +
                ", orgCode=" + getOrgCode() +
                ", demandOrgName=" + getDemandOrgName() +
                ", demandOrgID=" + getDemandOrgID() +
                ", orgDuty=" + getOrgDuty() +
                ", orgTypeID=" + getOrgTypeID() +
                ", writeInStorageOrder=" + getWriteInStorageOrder() +
                ", showPrice=" + getShowPrice() +
                ", settleUnitID=" + getSettleUnitID() +
                ", isProductRemark=" + getIsProductRemark() +
                ", inventoryUnit=" + getInventoryUnit() +
                ", isBookInventory=" + getIsBookInventory() +
                ", shopAuditReserveOrder=" + getShopAuditReserveOrder() +
                ", serviceFeatures=" + getServiceFeatures() +
                ", deliverySchedule=" + getDeliverySchedule() +
                ", unitsInventory=" + getUnitsInventory() +
                ", auditReserveOrder=" + getAuditReserveOrder() +
                ", isExistStall=" + getIsExistStall() +
                ", limitOrderSubmission=" + getLimitOrderSubmission() +
                ", purchaseAudit=" + getPurchaseAudit() +
                ", paymentMethod=" + getPaymentMethod() +
                ", inventoryunit=" + getInventoryunit() +
                ", alias=" + getAlias() +
                ", isOpeningBalance=" + getIsOpeningBalance() +
                ", houseIDs=" + getHouseIDs() +
                ", orgMnemonicCode=" + getOrgMnemonicCode() +
                ", shopCustomOrg=" + getShopCustomOrg() +
                ", useSupGoodsRelation=" + getUseSupGoodsRelation() +
                ", cookbook=" + getCookbook() +
                ", authDay=" + getAuthDay() +
                ", authState=" + getAuthState() +
                ')';
    }

}
