/*
 * Holds a login result mapped from JSON by Jackson: an access token, group labels, an expiry value
 * and a gray-group flag.
 */
package com.belvinia.base.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginToken {
    /**
     * Both strings default to empty rather than null, while expire_time is a boxed Long that stays
     * null when not supplied.
     */
    String access_token = "";
    String groupLabels = "";
    Long expire_time;
    /**
     * Pins the JSON name, because Jackson would otherwise derive "grayGroup" from isGrayGroup and
     * setGrayGroup.
     */
    @JsonProperty("isGrayGroup")
    boolean isGrayGroup;

    public String getAccess_token() {
        return access_token;
    }

    public Long getExpire_time() {
        return expire_time;
    }

    public String getGroupLabels() {
        return groupLabels;
    }

    public boolean isGrayGroup() {
        return isGrayGroup;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpire_time(Long expire_time) {
        this.expire_time = expire_time;
    }

    public void setGrayGroup(boolean grayGroup) {
        isGrayGroup = grayGroup;
    }

    public void setGroupLabels(String groupLabels) {
        this.groupLabels = groupLabels;
    }
}
