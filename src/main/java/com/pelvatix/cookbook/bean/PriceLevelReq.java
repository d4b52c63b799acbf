/*
 * Adds an int levelType to the inherited BaseDateReq fields; being package-private, it stays 0
 * unless set.
 */
package com.pelvatix.cookbook.bean;

public class PriceLevelReq extends BaseDateReq {
    int levelType;// 价格等级类型

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }
}
