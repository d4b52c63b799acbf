package com.pelvatix.cookbook.bean;

/**
 * The period request of one nine-grid cell: the shared date fields plus the cell's locationNo.
 */
public class HomeDetailsReq extends BaseDateReq {
    private int location;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
