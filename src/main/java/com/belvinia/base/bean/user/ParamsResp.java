/*
 * Holds one parameter entry: owner ids and demand type, the parameter name and its values, an item
 * id, an action, and action and creation times, all kept as strings.
 */
package com.belvinia.base.bean.user;

public class ParamsResp {

    /**
     * Every field, ids and times included, is a String, so numeric ids need parsing by the caller
     * and nothing here checks their format.
     */
    private String groupID;
    private String demandID;
    private String demandType;//请求类型  1：组织  2：用户
    private String paramName;
    private String actionTime;
    private String itemID;
    /**
     * paramValues is one string, not a list, and any split into several values is left to callers.
     */
    private String paramValues;
    private String createTime;
    private String action;

    public String getAction() {
        return action;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDemandID() {
        return demandID;
    }

    /**
     * Returns the raw code, such as "1" or "2", or null if it was never set, and it is not
     * converted to a number.
     */
    public String getDemandType() {
        return demandType;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getItemID() {
        return itemID;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValues() {
        return paramValues;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDemandID(String demandID) {
        this.demandID = demandID;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValues(String paramValues) {
        this.paramValues = paramValues;
    }
}
