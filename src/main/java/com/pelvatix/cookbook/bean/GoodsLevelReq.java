package com.pelvatix.cookbook.bean;

/**
 * Date request for goods of one level (0 all, 1-3) in one city.
 */
public class GoodsLevelReq extends BaseDateReq {
    int level;
    String city;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
