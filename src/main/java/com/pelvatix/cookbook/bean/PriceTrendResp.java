/*
 * Wraps price-trend data in the same envelope shape as PriceRankResp, with a nested Child holding
 * three independent lists of LocalPriceBean.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class PriceTrendResp {

    /**
     * code is a String and success a separate boolean; nothing here keeps the two consistent with
     * each other.
     */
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
     * list, twoYearList and threeYearList are set separately and none is built from another, so
     * any one can be null or of a different length; a caller pairing entries by index must check
     * each size first.
     */
    public static class Child {
        /**
         * Each getter returns the stored reference, so changes made through it alter this Child's
         * data.
         */
        private List<LocalPriceBean> list;
        private List<LocalPriceBean> twoYearList;
        private List<LocalPriceBean> threeYearList;

        public List<LocalPriceBean> getList() {
            return list;
        }

        public List<LocalPriceBean> getThreeYearList() {
            return threeYearList;
        }

        public List<LocalPriceBean> getTwoYearList() {
            return twoYearList;
        }

        public void setList(List<LocalPriceBean> list) {
            this.list = list;
        }

        public void setThreeYearList(List<LocalPriceBean> threeYearList) {
            this.threeYearList = threeYearList;
        }

        public void setTwoYearList(List<LocalPriceBean> twoYearList) {
            this.twoYearList = twoYearList;
        }
    }

}
