/*
 * Sends analytics events through the shared Countly instance, each with a segmentation map built
 * by the BaseReq builder. The recordEvent overloads attach the current group and org IDs, with or
 * without the app version name, a page and a fixed point value, or send a caller-built map
 * unchanged. startEvent opens a Countly timed event, and endEvent closes the one opened under the
 * same name. Every recorded or ended event is sent with count 1 and sum 0.
 */
package com.belvinia.base.util;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.http.BaseReq;
import com.pelvatix.supplychain.util_android.AppUtils;

import ly.count.android.sdk.Countly;

public class CountlyUtils {

    private CountlyUtils() {

    }

    /**
     * The segmentation carries only the group and org IDs, with no version, unlike the
     * one-argument recordEvent.
     */
    public static void endEvent(String event) {
        BaseReq<String, String> segment = BaseReq.<String, String> newBuilder()
                .put("groupID", String.valueOf(UserConfig.getGroupID()))
                .put("orgID", String.valueOf(UserConfig.getOrgID())).create();
        // The count of 1 and sum of 0 record a single occurrence with no numeric value.
        Countly.sharedInstance().endEvent(event, segment, 1, 0);
    }

    public static void recordEvent(String event) {
        BaseReq<String, String> segment = BaseReq.<String, String> newBuilder()
                .put("groupID", String.valueOf(UserConfig.getGroupID()))
                .put("orgID", String.valueOf(UserConfig.getOrgID())).put("version", AppUtils.getVersionName()).create();
        Countly.sharedInstance().recordEvent(event, segment, 1, 0);
    }

    /**
     * The segment is sent as given, so group, org and version are present only if the caller put
     * them in.
     */
    public static void recordEvent(String event, BaseReq<String, String> segment) {
        Countly.sharedInstance().recordEvent(event, segment, 1, 0);
    }

    /**
     * The page goes under the "page" key next to group, org and version, and "point" is always the
     * same literal.
     */
    public static void recordEvent(String event, String page) {
        BaseReq<String, String> segment = BaseReq.<String, String> newBuilder()
                .put("groupID", String.valueOf(UserConfig.getGroupID()))
                .put("orgID", String.valueOf(UserConfig.getOrgID())).put("version", AppUtils.getVersionName()).put("page", page)
                .put("point", "门店").create();
        Countly.sharedInstance().recordEvent(event, segment, 1, 0);
    }

    public static void startEvent(String event) {
        Countly.sharedInstance().startEvent(event);
    }

}
