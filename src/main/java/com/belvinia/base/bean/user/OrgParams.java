/*
 * Holds one organisation's configuration switches and names, most of them flags stored as strings
 * or ints with codes given in the field comments. Int flags start at -1, outside every documented
 * code, so a value that is never set keeps -1 and differs from both 0 and 1. The class only stores
 * and returns values, and toString prints every field through its getter.
 */
package com.belvinia.base.bean.user;

public class OrgParams {
    /**
     * Ids are strings here, unlike the long ids in AuthInfo.
     */
    private String groupID;
    private String orgID;
    /**
     * String flags start null, so "1".equals(value) handles the unset case, whereas
     * value.equals("1") would throw a NullPointerException.
     */
    private String writeInStorageOrder;//入库单是否必填用户输入的售价
    private String showPrice;//是否显示合同价
    private String settleUnitID;
    private String isProductRemark;//采购商品是否显示备注
    /**
     * inventoryUnit and inventoryunit differ only in the case of one letter and are two separate
     * fields with separate accessors.
     */
    private String inventoryUnit;//是否启用库存单位  1：启用
    private String inventoryunit;//在仓库配置中写入库存单位来判断是否应用了用友GP
    private String isBookInventory;//启用期初账(0:不启用)
    private String shopAuditReserveOrder;//云店取货单是否需要审核  0：不需要；1：需要
    /**
     * The only string flag with a non-null default, since it starts as an empty string.
     */
    private String serviceFeatures = "";//服务特征  1：启用
    /**
     * -1 marks an int flag as unset, and for this flag and the next three, 1 means on.
     */
    private int deliverySchedule = -1;//明日达  1:启用
    private int unitsInventory = -1;//按照单位库存统计物资  1：启用
    private int auditReserveOrder = -1;//是否直采订单审核  1:启用
    private int isExistStall = -1;// 是否有自提点  1:有
    /**
     * No codes are documented for this one, and the code only shows -1 as unset.
     */
    private int limitOrderSubmission = -1;//订单是否可多次提交
    /**
     * Reversed from the flags above: 0 enables audit and 1 disables it, so -1 is neither.
     */
    private int purchaseAudit = -1;//是否采购订单审核0:启用；1：不启用
    /**
     * 0 is a placeholder choice rather than a real method, and -1 still means no value at all.
     */
    private int paymentMethod = -1;// 直采支付方式  0: 请选择  1:账期
    /**
     * Separate from orgName, and both are plain strings with no default.
     */
    private String demandOrgName;
    private String orgName;
    private String alias;//机构别名
    /**
     * Kept apart from isBookInventory, as the two are separate fields even though both comments
     * refer to opening balances.
     */
    private String isOpeningBalance;//是否启用了期初账
    private String shopCustomOrg;//已启用按机构统计物资库存
    private String useSupGoodsRelation;// 启用供应商商品发货规则
    /**
     * Stored as a string even though its documented value 1 is a number like the int flags.
     */
    private String cookbook;//按照食谱统计物资1：启用

    public String getAlias() {
        return alias;
    }

    public int getAuditReserveOrder() {
        return auditReserveOrder;
    }

    public String getCookbook() {
        return cookbook;
    }

    public int getDeliverySchedule() {
        return deliverySchedule;
    }

    public String getDemandOrgName() {
        return demandOrgName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getInventoryUnit() {
        return inventoryUnit;
    }

    /**
     * Returns the lower-case field, while getInventoryUnit returns the other one.
     */
    public String getInventoryunit() {
        return inventoryunit;
    }

    public String getIsBookInventory() {
        return isBookInventory;
    }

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

    public String getOrgID() {
        return orgID;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Returns -1, 0 or 1 per the field rule, or any other int the setter received, because nothing
     * here checks the range.
     */
    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getPurchaseAudit() {
        return purchaseAudit;
    }

    /**
     * Returns an empty string rather than null unless a setter has stored something else.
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

    public String getShowPrice() {
        return showPrice;
    }

    public int getUnitsInventory() {
        return unitsInventory;
    }

    public String getUseSupGoodsRelation() {
        return useSupGoodsRelation;
    }

    public String getWriteInStorageOrder() {
        return writeInStorageOrder;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Setters store any int unchanged, including -1, so writing -1 puts a flag back to its unset
     * state.
     */
    public void setAuditReserveOrder(int auditReserveOrder) {
        this.auditReserveOrder = auditReserveOrder;
    }

    public void setCookbook(String cookbook) {
        this.cookbook = cookbook;
    }

    public void setDeliverySchedule(int deliverySchedule) {
        this.deliverySchedule = deliverySchedule;
    }

    public void setDemandOrgName(String demandOrgName) {
        this.demandOrgName = demandOrgName;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }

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

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPurchaseAudit(int purchaseAudit) {
        this.purchaseAudit = purchaseAudit;
    }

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

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setUnitsInventory(int unitsInventory) {
        this.unitsInventory = unitsInventory;
    }

    public void setUseSupGoodsRelation(String useSupGoodsRelation) {
        this.useSupGoodsRelation = useSupGoodsRelation;
    }

    public void setWriteInStorageOrder(String writeInStorageOrder) {
        this.writeInStorageOrder = writeInStorageOrder;
    }

    /**
     * Prints both inventory fields and all int flags, so an unset int shows as -1 and an unset
     * string flag as null, as in "purchaseAudit=-1".
     */
    @Override
    public String toString() {
        return "OrgParams(" +
            "groupID=" + getGroupID() +
            ", orgID=" + getOrgID() +
            ", writeInStorageOrder=" + getWriteInStorageOrder() +
            ", showPrice=" + getShowPrice() +
            ", settleUnitID=" + getSettleUnitID() +
            ", isProductRemark=" + getIsProductRemark() +
            ", inventoryUnit=" + getInventoryUnit() +
            ", inventoryunit=" + getInventoryunit() +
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
            ", demandOrgName=" + getDemandOrgName() +
            ", orgName=" + getOrgName() +
            ", alias=" + getAlias() +
            ", isOpeningBalance=" + getIsOpeningBalance() +
            ", shopCustomOrg=" + getShopCustomOrg() +
            ", useSupGoodsRelation=" + getUseSupGoodsRelation()
            + ", cookbook=" + getCookbook()
            + ")";
    }
}
