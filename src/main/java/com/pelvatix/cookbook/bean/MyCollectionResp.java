/*
 * Wraps one page of LocalPriceBean records, with its paging numbers, in a Child object beside the
 * status fields code, message, success and traceID. Every value is stored as given. Nothing checks
 * that records holds at most pageSize items, that pageNum is in range, or that total matches the
 * records present.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class MyCollectionResp {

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
     * Numeric fields default to 0 and records defaults to null. A Child built without calling the
     * setters therefore reports a total of 0 with no list at all, rather than an empty list.
     */
    public static class Child {
        private int pageNum;
        private int pageSize;
        private List<LocalPriceBean> records;
        private int total;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<LocalPriceBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRecords(List<LocalPriceBean> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }
}
