/*
 * Response envelope for a list of TypeBean categories, keeping code, message, pv, traceID and a
 * success flag side by side. success is a primitive boolean, so it reads false when it was never
 * set, which cannot be told apart from an explicit failure.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

/**
 * 分类返回
 */

public class TypeResp {
    private String code;
    /**
     * Null until set; each element is one parent category with its children.
     */
    private List<TypeBean> data;
    private String message;
    private String pv;
    private boolean success;
    private String traceID;

    public String getCode() {
        return this.code;
    }

    public List<TypeBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPv() {
        return this.pv;
    }

    public String getTraceID() {
        return this.traceID;
    }

    /**
     * Nothing here relates this flag to code or message; each is stored as given.
     */
    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<TypeBean> data) {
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
