/*
 * Holds one product price report and can move between Android components as a Parcelable. The
 * report has names and codes for the product, market and province, min and max prices, an average
 * price kept as text, and a parent code. An instance comes from the Parcel constructor, from the
 * no-arg constructor plus setters, or from createLocalPriceBean, which copies fields from a
 * RelativeGoodsBean. compareTo orders beans by their averagePrice text read as a number, so
 * sorting a list of them needs every averagePrice to be numeric.
 */
package com.pelvatix.cookbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalPriceBean implements Parcelable, Comparable<LocalPriceBean> {

    private String averagePrice;
    private String farmProduceName;
    private String farmProduceCode;
    private String marketName;
    private String marketCode;
    private int id;
    private double maxPrice;
    private double minPrice;
    private String provice;
    private String provinceCode;
    private String reportDate;

    public String getFatherCode() {
        return fatherCode;
    }

    public void setFatherCode(String fatherCode) {
        this.fatherCode = fatherCode;
    }

    /**
     * Declared after its accessors but serialized last, after reportDate. Its position in
     * writeToParcel and in the Parcel constructor must match.
     */
    private String fatherCode;

    /**
     * Read order mirrors writeToParcel field for field, with Strings, an int and doubles
     * interleaved as written. Any mismatch shifts every later read.
     */
    protected LocalPriceBean(Parcel in) {
        averagePrice = in.readString();
        farmProduceName = in.readString();
        farmProduceCode = in.readString();
        marketName = in.readString();
        marketCode = in.readString();
        id = in.readInt();
        maxPrice = in.readDouble();
        minPrice = in.readDouble();
        provice = in.readString();
        provinceCode = in.readString();
        reportDate = in.readString();
        fatherCode = in.readString();
    }

    public static final Creator<LocalPriceBean> CREATOR = new Creator<LocalPriceBean>() {
        @Override
        public LocalPriceBean createFromParcel(Parcel in) {
            return new LocalPriceBean(in);
        }

        @Override
        public LocalPriceBean[] newArray(int size) {
            return new LocalPriceBean[size];
        }
    };

    public LocalPriceBean() {

    }

    /**
     * Maps productName and productCode to the farmProduce fields and categoryCode to fatherCode.
     * id is not copied and stays 0. A null goodsBean throws NullPointerException at the first
     * getter call.
     */
    public static LocalPriceBean createLocalPriceBean(RelativeGoodsBean goodsBean) {
        LocalPriceBean bean = new LocalPriceBean();
        bean.setAveragePrice(goodsBean.getAveragePrice());
        bean.setFarmProduceName(goodsBean.getProductName());
        bean.setFarmProduceCode(goodsBean.getProductCode());
        bean.setMarketCode(goodsBean.getMarketCode());
        bean.setMarketName(goodsBean.getMarketName());
        bean.setMaxPrice(goodsBean.getMaxPrice());
        bean.setMinPrice(goodsBean.getMinPrice());
        bean.setProvice(goodsBean.getProvice());
        bean.setProvinceCode(goodsBean.getProvinceCode());
        bean.setReportDate(goodsBean.getReportDate());
        bean.setFatherCode(goodsBean.getCategoryCode());

        return bean;
    }


    @Override
    public int compareTo(LocalPriceBean o) {
        // Both strings are parsed as float, so a null averagePrice throws NullPointerException and
        // non-numeric text throws NumberFormatException. For example, "12.5" against "10" gives v
        // = 2.5 and returns 1. Float precision also folds close values together: "1.00000001" and
        // "1" both parse to 1.0, so they compare equal.
        float v = Float.parseFloat(averagePrice) - Float.parseFloat(o.getAveragePrice());
        // An exact zero difference returns 0, and this includes differently written equal values
        // such as "3.0" and "3". A NaN difference fails all three tests.
        if (v == 0) {
            return 0;
        } else if (v > 0) {
            return 1;
        } else if (v < 0) {
            return -1;
        } else {
            // NaN difference counts as equal
            return 0;
        }
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getFarmProduceCode() {
        return farmProduceCode;
    }

    public String getFarmProduceName() {
        return farmProduceName;
    }

    public int getId() {
        return id;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getProvice() {
        return provice;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setFarmProduceCode(String farmProduceCode) {
        this.farmProduceCode = farmProduceCode;
    }

    public void setFarmProduceName(String farmProduceName) {
        this.farmProduceName = farmProduceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(averagePrice);
        parcel.writeString(farmProduceName);
        parcel.writeString(farmProduceCode);
        parcel.writeString(marketName);
        parcel.writeString(marketCode);
        parcel.writeInt(id);
        parcel.writeDouble(maxPrice);
        parcel.writeDouble(minPrice);
        parcel.writeString(provice);
        parcel.writeString(provinceCode);
        parcel.writeString(reportDate);
        parcel.writeString(fatherCode);
    }
}
