/*
 * Event that bundles a market, an area and an int type. The private fields are set only by the
 * constructor and read through getters, and there are no setters.
 */
package com.pelvatix.cookbook.event;

import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketBean;

public class WarningMarketSelect {

    private MarketBean market;
    private AreaBean area;
    /**
     * This class passes the type through unchanged and gives its values no meaning.
     */
    private int type;

    /**
     * @param market 市场
     * @param area 地区
     */
    public WarningMarketSelect(MarketBean market, AreaBean area, int type) {
        this.market = market;
        this.area = area;
        this.type = type;
    }

    public MarketBean getMarket() {
        return market;
    }

    public AreaBean getArea() {
        return area;
    }

    public int getType() {
        return type;
    }
}
