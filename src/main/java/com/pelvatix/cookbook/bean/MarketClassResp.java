/*
 * Carries a list of MarketClassBean code-and-name pairs with the status fields code, message,
 * success and traceID. Values are stored and returned unchanged; success starts as false and data
 * starts as null until set.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class MarketClassResp {

    private String code;
    private String message;
    private boolean success;
    private String traceID;
    private String pv;
    /**
     * Holds MarketClassBean items directly, with no wrapper object between the response and the
     * list.
     */
    private List<MarketClassBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTraceID() {
        return traceID;
    }

    public String getPv() {
        return pv;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<MarketClassBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<MarketClassBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceID(String traceID) {
        this.traceID = traceID;
    }

    /**
     * Static nested pair of a breed type code and its name. Unlike MarketBean it does not
     * implement Parcelable, so it cannot be written into an Android Parcel as it stands.
     */
    public static class MarketClassBean {

        private String breedTypeCode;
        private String breedTypeName;

        public String getBreedTypeCode() {
            return breedTypeCode;
        }

        public String getBreedTypeName() {
            return breedTypeName;
        }

        public void setBreedTypeCode(String breedTypeCode) {
            this.breedTypeCode = breedTypeCode;
        }

        public void setBreedTypeName(String breedTypeName) {
            this.breedTypeName = breedTypeName;
        }
    }
}
