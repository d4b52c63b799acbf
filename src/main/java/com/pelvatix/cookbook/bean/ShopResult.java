/*
 * A generic envelope for list responses. The status fields code, resultcode, resultmsg and traceID
 * sit beside a ShopData payload whose records, roleList and shop lists share the element type T,
 * and Page carries the paging numbers. isLogoff is the only method with logic; it compares code
 * against one fixed string.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

/**
 * 数据返回
 */

public class ShopResult<T> {
    /**
     * Separate from resultcode. isLogoff reads only this field.
     */
    private String code;
    private ShopData<T> data;
    private String resultcode;
    private String resultmsg;
    private String traceID;

    public String getCode() {
        return this.code;
    }

    public ShopData<T> getData() {
        return this.data;
    }

    public String getResultcode() {
        return this.resultcode;
    }

    public String getResultmsg() {
        return this.resultmsg;
    }

    public String getTraceID() {
        return this.traceID;
    }

    /**
     * Returns true only when code equals that exact string. A null code, or any other value, gives
     * false, and resultcode and resultmsg are not consulted.
     */
    public boolean isLogoff() {
        String code = this.code;
        return (code != null) && ("0011111100000001".equals(code));
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ShopData<T> data) {
        this.data = data;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setTraceID(String traceID) {
        this.traceID = traceID;
    }

    /**
     * All four counters are ints that default to 0, so an unset page cannot be told apart from one
     * that reports zero.
     */
    public static class Page {
        private int pageCount;
        private int pageNo;
        private int pageSize;
        private int totalSize;

        public int getPageCount() {
            return this.pageCount;
        }

        public int getPageNo() {
            return this.pageNo;
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public int getTotalSize() {
            return this.totalSize;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }

    /**
     * E is bound to T through ShopResult's data field. Any of the three lists that is not set
     * stays null, so callers must check the one they read.
     */
    public static class ShopData<E> {
        private ShopResult.Page page;
        private List<E> records;
        private List<E> roleList;
        private List<E> shop;

        public ShopResult.Page getPage() {
            return this.page;
        }

        public List<E> getRecords() {
            return this.records;
        }

        public List<E> getRoleList() {
            return this.roleList;
        }

        public List<E> getShop() {
            return this.shop;
        }

        public void setPage(ShopResult.Page page) {
            this.page = page;
        }

        public void setRecords(List<E> records) {
            this.records = records;
        }

        public void setRoleList(List<E> roleList) {
            this.roleList = roleList;
        }

        public void setShop(List<E> shop) {
            this.shop = shop;
        }
    }
}
