package com.pelvatix.supplychain.base.config;

public class HttpConfig {
    public static String countlyUrl = "http://countly.vendor.example";
    public static String pushUrl;
    public static String intranetUrl;
    public static String passportUrl;
    public static String scmUrl;
    public static String mosUrl;

    public static String getPassportUrl() {
        return "https://passport.vendor.example/";
    }

    public static String region = "dohko";

    public interface ENV {
    }

    /**
     * Only the region "kr" gets its own host; any other value, including the default "dohko", uses
     * the default host.
     */
    public static String getScmUrl() {
        if ("kr".equals(region)) {
            return "http://kr.scm.vendor.example/";
        }
        return "https://scm.vendor.example/";
    }

    public static String getMosUrl() {
        return "http://mos.supplychain.vendor.example";
    }

    public static String getPushUrl() {
        return "wss://pushv2.vendor.example:443/";
    }

    public static String getShopApiUrl() {
        return "http://shop-api.shopcenter.vendor.example/";
    }

    /**
     * Fills the static URL fields from the getters below. The fields stay null until this runs, so
     * call it before reading them.
     */
    public static void initUrls(String env) {
        intranetUrl = getIntranetUrl();
        pushUrl = getPushUrl();
        passportUrl = getPassportUrl();
        scmUrl = getScmUrl();
        mosUrl = getMosUrl();
    }

    public static String getIntranetUrl() {
        return "http://172.16.32.174:8080/";
    }

    public static String getVipUrl() {
        return "http://vip.partner.example";
    }
}
