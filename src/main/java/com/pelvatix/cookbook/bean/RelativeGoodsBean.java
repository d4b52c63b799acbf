/*
 * Holds one market price record for a product: category and sub-category codes and names, market
 * and province details, a report date, a source and three price figures. Accessors read and write
 * fields with no conversion or checks.
 */
package com.pelvatix.cookbook.bean;

public class RelativeGoodsBean {

    /**
     * averagePrice is a String while minPrice and maxPrice are doubles, so comparing them needs
     * parsing first; Double.parseDouble on a non-numeric string throws NumberFormatException.
     */
    private String averagePrice;
    private String categoryCode;
    private String categoryName;
    private String categorySubCode;
    private String categorySubName;
    /**
     * id is an int while the code fields are Strings, so codes keep any leading zeros exactly as
     * stored, which an int would drop.
     */
    private int id;
    private String marketCode;
    private String marketName;
    /**
     * Nothing here orders the range: a minPrice of 5.0 with a maxPrice of 3.0 is stored unchanged,
     * and both read 0.0 until set.
     */
    private double maxPrice;
    private double minPrice;
    private String productCode;
    private String productName;
    /**
     * The field spelled provice is separate from provinceCode; its accessors keep that spelling,
     * so getProvice and setProvice are the names to call.
     */
    private String provice;
    private String provinceCode;
    /**
     * reportDate is a plain String with no date parsing or format check.
     */
    private String reportDate;
    private String source;

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategorySubCode() {
        return categorySubCode;
    }

    public String getCategorySubName() {
        return categorySubName;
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

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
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

    public String getSource() {
        return source;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySubCode(String categorySubCode) {
        this.categorySubCode = categorySubCode;
    }

    public void setCategorySubName(String categorySubName) {
        this.categorySubName = categorySubName;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public void setSource(String source) {
        this.source = source;
    }
}
