/*
 * Holds one area entry: its code, its name, two per-province counts and a list of City children,
 * all read and written through plain accessors. City and Region are private nested types with no
 * fields.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class AreaBean {

    private int areaNumQueryByProince;
    private List<City> child;
    private int cityNumQueryByProince;
    private String code;
    private String name;

    public int getAreaNumQueryByProince() {
        return areaNumQueryByProince;
    }

    /**
     * Returns the stored list itself, so the caller's changes show up in this bean; it is null
     * until setChild is called.
     */
    public List<City> getChild() {
        return child;
    }

    public int getCityNumQueryByProince() {
        return cityNumQueryByProince;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setAreaNumQueryByProince(int areaNumQueryByProince) {
        this.areaNumQueryByProince = areaNumQueryByProince;
    }

    /**
     * Stores the given reference without copying; a null is kept as null.
     */
    public void setChild(List<City> child) {
        this.child = child;
    }

    public void setCityNumQueryByProince(int cityNumQueryByProince) {
        this.cityNumQueryByProince = cityNumQueryByProince;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    private static class Region {
    }

    private static class City {
    }
}
