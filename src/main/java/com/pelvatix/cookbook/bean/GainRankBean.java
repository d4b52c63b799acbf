/*
 * Holds one row of a weekly price ranking as mutable fields with plain getters and setters and no
 * logic of its own. Nothing here derives riseFallRate or averagePrice from the two weekly prices.
 * Whatever values are set are returned unchanged, so they agree with each other only if the code
 * filling them keeps them so.
 */
package com.pelvatix.cookbook.bean;

public class GainRankBean {
    /**
     * Boxed Double, so it stays null until set, while the two weekly prices below are primitives
     * that read 0.0 when unset.
     */
    private Double averagePrice;//均价
    private String breedTypeName;//品种名称
    /**
     * Used as it stands; it is a separate field from breedTypeName, and setting one never touches
     * the other.
     */
    private String breedTyreportDatepeName;
    private String farmProduceName;
    private String fatherName;
    private int id;
    private double lastWeekAveragePrice;//上周均价
    private int orderNum;
    /**
     * Kept as text, so it is returned exactly as set, with no numeric parsing or rounding here.
     */
    private String riseFallRate;//涨跌幅
    private double thisWeekAveragePrice;//本周均价

    /**
     * May return null; assigning the result to a primitive double then throws NullPointerException
     * on unboxing.
     */
    public Double getAveragePrice() {
        return averagePrice;
    }

    public String getBreedTypeName() {
        return breedTypeName;
    }

    public String getBreedTyreportDatepeName() {
        return breedTyreportDatepeName;
    }

    public String getFarmProduceName() {
        return farmProduceName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public int getId() {
        return id;
    }

    public double getLastWeekAveragePrice() {
        return lastWeekAveragePrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getRiseFallRate() {
        return riseFallRate;
    }

    public double getThisWeekAveragePrice() {
        return thisWeekAveragePrice;
    }

    public void setAveragePrice(Double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setBreedTypeName(String breedTypeName) {
        this.breedTypeName = breedTypeName;
    }

    public void setBreedTyreportDatepeName(String breedTyreportDatepeName) {
        this.breedTyreportDatepeName = breedTyreportDatepeName;
    }

    public void setFarmProduceName(String farmProduceName) {
        this.farmProduceName = farmProduceName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastWeekAveragePrice(double lastWeekAveragePrice) {
        this.lastWeekAveragePrice = lastWeekAveragePrice;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setRiseFallRate(String riseFallRate) {
        this.riseFallRate = riseFallRate;
    }

    public void setThisWeekAveragePrice(double thisWeekAveragePrice) {
        this.thisWeekAveragePrice = thisWeekAveragePrice;
    }
}
