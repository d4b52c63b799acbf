/*
 * Wraps a ranked price list in a response envelope of code, message, pv, success flag and traceID,
 * with the list and a total count inside the nested Child.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class PriceRankResp {

    private String code;
    private Child data;
    private String message;
    private String pv;
    /**
     * success is a primitive boolean, so it reads false until set.
     */
    private boolean success;
    private String traceID;

    public String getCode() {
        return code;
    }

    public Child getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getPv() {
        return pv;
    }

    public String getTraceID() {
        return traceID;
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
     * totalSize is a stored int, not derived from the list, so it can differ from list.size(), for
     * example 120 beside a list of 20 entries; list stays null until set.
     */
    public static class Child {

        private int totalSize;
        private List<PriceRankBean> list;

        public List<PriceRankBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<PriceRankBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }
}
