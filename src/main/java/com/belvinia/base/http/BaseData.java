/*
 * Paged result wrapper that pairs a list of records with its PageInfo. Both fields stay null until
 * set, and getRecords returns the stored list itself.
 */
package com.belvinia.base.http;

import com.belvinia.base.bean.PageInfo;

import java.util.List;

public class BaseData<T> {
    protected PageInfo pageInfo;
    protected List<T> records;

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public List<T> getRecords() {
        return this.records;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "BaseData(records=" + this.getRecords() + ", pageInfo=" + this.getPageInfo() + ")";
    }
}
