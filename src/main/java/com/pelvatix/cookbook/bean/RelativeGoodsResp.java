/*
 * Wraps a list of RelativeGoodsBean records in the envelope of code, message, pv, success flag and
 * traceID also used by PriceRankResp and PriceTrendResp.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class RelativeGoodsResp {

    private String code;
    private Child data;
    private String message;
    private String pv;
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
     * Child carries only the list, with no total count, so its size is the only count available;
     * the list is null until set, so callers should check before iterating.
     */
    public static class Child {

        private List<RelativeGoodsBean> list;

        public List<RelativeGoodsBean> getList() {
            return list;
        }

        public void setList(List<RelativeGoodsBean> list) {
            this.list = list;
        }
    }
}
