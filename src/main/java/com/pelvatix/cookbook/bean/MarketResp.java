/*
 * Carries a list of MarketBean entries with the status fields code, message, success and traceID,
 * all stored and returned as set with no checks. Unlike LocalPriceResp, the list sits directly in
 * data rather than inside a nested Child, and it stays null until setData is called.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class MarketResp {

    private String code;
    private String message;
    private boolean success;
    private String traceID;
    private String pv;
    private List<MarketBean> data;


    public String getCode() {
        return code;
    }

    public List<MarketBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTraceID() {
        return traceID;
    }

    public String getPv() {
        return pv;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<MarketBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceID(String traceID) {
        this.traceID = traceID;
    }
}
