/*
 * Wraps a list of LocalPriceBean inside a Child object, alongside the status fields code, message,
 * success and traceID. Nothing links these fields: success defaults to false and is never derived
 * from code, and data or its list may be null even when success is true.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class LocalPriceResp {

    private Child data;
    private String code;
    private String message;
    private boolean success;
    private String traceID;
    private String pv;

    public Child getData() {
        return data;
    }

    public String getCode() {
        return code;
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

    public void setData(Child data) {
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

    /**
     * Static nested holder whose only field is the list. getList returns the stored reference
     * itself, so a change made through it is seen by every holder of this Child.
     */
    public static class Child {
        private List<LocalPriceBean> list;

        public List<LocalPriceBean> getList() {
            return list;
        }

        public void setList(List<LocalPriceBean> list) {
            this.list = list;
        }
    }
}
