/*
 * Wraps a page of GainRankBean rows in data.list, with a count in data.totalSize, next to the
 * status fields code, message, success, pv and traceID. There are only accessors, and no field is
 * checked against another.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class GainRankResp {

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

    /**
     * Primitive boolean, so an unset flag reads false rather than null.
     */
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
     * Static nested, so it can be created without an enclosing GainRankResp. totalSize is stored
     * on its own and is not derived from list.size(); list stays null until set.
     */
    public static class Child {

        private List<GainRankBean> list;
        private int totalSize;

        public List<GainRankBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<GainRankBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }
}
