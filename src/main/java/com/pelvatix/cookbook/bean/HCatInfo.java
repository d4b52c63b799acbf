/*
 * Describes one captured error for reporting. createError fills in the runtime context at the
 * moment it is called, namely app version, device and timestamp, and stores the caller's domain,
 * class name and message. Type gives the three categories, and toString renders every field on one
 * line. The setters let any value be replaced after creation.
 */
package com.pelvatix.cookbook.bean;

import com.pelvatix.supplychain.util_android.AppUtils;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.DeviceUtils;

import java.util.Date;

public class HCatInfo {
    /**
     * toString returns the stored value, which for every constant equals the constant's own name,
     * so it matches name().
     */
    public enum Type {
        Error("Error"),
        RuntimeException("RuntimeException"),
        Exception("Exception");

        String value;

        Type(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    String domain;
    String appVersion;
    String device;
    String occurrenceTime;
    String className;
    String detailMessage;
    Type exceptionType;

    /**
     * Always tags the record as Type.RuntimeException; the other two types come only through
     * setExceptionType. appVersion reads 2.3.1(45) for version name 2.3.1 and version code 45.
     * device is the model and the SDK version name joined by an underscore.
     */
    public static HCatInfo createError(String domain, String className, String detailMessage) {
        HCatInfo catInfo = new HCatInfo();
        catInfo.domain = domain;
        catInfo.appVersion = String.format("%s(%d)", AppUtils.getVersionName(), AppUtils.getVersionCode());
        catInfo.device = DeviceUtils.getModel() + "_" + DeviceUtils.getSDKVersionName();
        // The pattern yields 14 digits, from year down to second, with no separators, so these
        // strings sort in time order. The time is new Date(), taken at this call.
        catInfo.occurrenceTime = CalendarUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        catInfo.exceptionType = Type.RuntimeException;
        catInfo.className = className;
        catInfo.detailMessage = detailMessage;
        return catInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClassName() {
        return className;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public String getDevice() {
        return device;
    }

    public String getDomain() {
        return domain;
    }

    public Type getExceptionType() {
        return exceptionType;
    }

    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExceptionType(Type exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setOccurrenceTime(String occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so null fields print as "null" and exceptionType
        // prints through Type.toString.
        return "HCatInfo(domain=" + this.getDomain() + ", exceptionType=" + this.getExceptionType() + ", className=" + this.getClassName() + ", appVersion=" + this.getAppVersion() + ", device=" + this.getDevice() + ", occurrenceTime=" + this.getOccurrenceTime() + ", detailMessage=" + this.getDetailMessage() + ")";
    }
}
