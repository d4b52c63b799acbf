package com.pelvatix.cookbook.event;

/**
 * Sticky event from the market screen to its type tabs: the province, market and search text the
 * tabs query with.
 */
public class RefreshGoodsMarket {

    private String provinceCode;
    private String marketCode;
    private String keyword;

    public RefreshGoodsMarket(String provinceCode, String marketCode, String keyword) {
        this.provinceCode = provinceCode;
        this.marketCode = marketCode;
        this.keyword = keyword;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getKeyword() {
        return keyword;
    }
}
