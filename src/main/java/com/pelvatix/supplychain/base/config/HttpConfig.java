/*
 * Holds the service base URLs as static strings, each built from a fixed address passed through
 * local(), so one JVM system property can point all of them at a single server. Only countlyUrl
 * gets its value when the class loads. pushUrl, intranetUrl, passportUrl, scmUrl and mosUrl stay
 * null until initUrls fills them from their getters, so those fields should be read only after
 * that call.
 */
package com.pelvatix.supplychain.base.config;

public class HttpConfig {
    public static String countlyUrl = local("http://countly.vendor.example");
    public static String pushUrl;
    public static String intranetUrl;
    public static String passportUrl;
    public static String scmUrl;
    public static String mosUrl;

    public static String getPassportUrl() {
        return local("https://passport.vendor.example/");
    }

    /**
     * getScmUrl returns the kr address only when this equals "kr"; with the default value it
     * returns the other address.
     */
    public static String region = "dohko";

    public interface ENV {
    }

    public static String getScmUrl() {
        if ("kr".equals(region)) {
            return local("http://kr.scm.vendor.example/");
        }
        return local("https://scm.vendor.example/");
    }

    public static String getMosUrl() {
        return local("http://mos.supplychain.vendor.example");
    }

    public static String getPushUrl() {
        return local("wss://pushv2.vendor.example:443/");
    }

    public static String getShopApiUrl() {
        return local("http://shop-api.shopcenter.vendor.example/");
    }

    /**
     * Calls each getter once and stores the result, so a later change to region or to the system
     * property shows up in these fields only when initUrls runs again.
     */
    public static void initUrls(String env) {
        intranetUrl = getIntranetUrl();
        pushUrl = getPushUrl();
        passportUrl = getPassportUrl();
        scmUrl = getScmUrl();
        mosUrl = getMosUrl();
    }

    public static String getIntranetUrl() {
        return local("http://172.16.32.174:8080/");
    }

    public static String getVipUrl() {
        return local("http://vip.partner.example");
    }

    /**
     * With the JVM system property cookbook.server set (the local server's base URL), every URL
     * points at it; unset, the URL given stays.
     */
    private static String local(String url) {
        return System.getProperty("cookbook.server", url);
    }
}
