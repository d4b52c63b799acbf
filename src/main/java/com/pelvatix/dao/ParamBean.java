/*
 * Plain data holder for one row of PARAM_BEAN: a name and value pair tied to a user ID, with no
 * logic beyond accessors and toString.
 */
package com.pelvatix.dao;

public class ParamBean {
    /**
     * Null until ParamBeanDao inserts the row and writes the generated row ID back. The DAO treats
     * a null id as not yet stored.
     */
    private Long id;
    private Long userID;//用户ID
    private String paramName;//参数名称
    private String paramValues;//参数值

    public ParamBean(){}

    /**
     * The argument order matches the column order that ParamBeanDao.readEntity reads.
     */
    public ParamBean(Long id, Long userID, String paramName, String paramValues) {
        this.id = id;
        this.userID = userID;
        this.paramName = paramName;
        this.paramValues = paramValues;
    }


    public Long getId() {
        return this.id;
    }


    public String getParamName() {
        return this.paramName;
    }

    public String getParamValues() {
        return this.paramValues;
    }

    public Long getUserID() {
        return this.userID;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValues(String paramValues) {
        this.paramValues = paramValues;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "ParamBean(id=" + getId() + ", userID=" + getUserID() + ", paramName=" + getParamName() + ", paramValues=" + getParamValues() + ')';
    }


}
