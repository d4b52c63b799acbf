/*
 * Holds a market's name, its code and a province code, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the three Strings in the order name, province
 * code, market code. The Parcel constructor, which CREATOR invokes when unmarshalling, reads them
 * back in that same order. The no-arg constructor plus the setters builds instances directly.
 */
package com.pelvatix.cookbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketBean implements Parcelable {

    private String marketName;

    private String provinceCode;

    private String marketCode;

    /**
     * Keep this order in step with writeToParcel. All three fields are Strings, so a swap would
     * not fail; it would silently put one value in another field.
     */
    protected MarketBean(Parcel in) {
        marketName = in.readString();
        provinceCode = in.readString();
        marketCode = in.readString();
    }

    public static final Creator<MarketBean> CREATOR = new Creator<MarketBean>() {
        @Override
        public MarketBean createFromParcel(Parcel in) {
            return new MarketBean(in);
        }

        @Override
        public MarketBean[] newArray(int size) {
            return new MarketBean[size];
        }
    };

    public MarketBean(){

    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(marketName);
        parcel.writeString(provinceCode);
        parcel.writeString(marketCode);
    }
}
