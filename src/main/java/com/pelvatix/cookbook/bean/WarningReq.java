/*
 * Adds city, market code, province code and a numeric warningType to whatever BaseDateReq already
 * holds. The class only stores these values and checks none of them.
 */
package com.pelvatix.cookbook.bean;

/**
 * 前方有坑
 */

public class WarningReq
        extends BaseDateReq {
    private String city;
    private String marketCode;
    private String provinceCode;
    /**
     * A primitive int, so it is 0 when never set. This class does not define what each number
     * means.
     */
    private int warningType;

    public String getCity() {
        return this.city;
    }

    public String getMarketCode() {
        return this.marketCode;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public int getWarningType() {
        return this.warningType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }
}
