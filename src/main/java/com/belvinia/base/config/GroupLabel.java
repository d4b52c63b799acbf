/*
 * Group labels, each pairing a match value with an origin string. UserConfig.getGroupLabel matches
 * labels against every value except SCM's; SCM, whose value is empty, is only ever the fallback.
 */
package com.belvinia.base.config;

public enum GroupLabel {
    SCM("", "shop.supply.example"),
    CAMRY("passport.kairui_groupID_set", "brand-a.shop.supply.example"),
    QINGFENG("passport.qingfeng_groupID_set", "brand-b.supply.example"),
    SVIP("passport.svip_groupID_set", "svip.supply.example"),
    VIP("shop.pelvatix.com", "vip.shop.supply.example");

    private String value;
    private String origin;

    public String getOrigin() {
        return origin;
    }

    public String getValue() {
        return value;
    }

    GroupLabel(String value, String origin) {
        this.value = value;
        this.origin = origin;
    }
}
