/*
 * Holds one ranked price entry: a boxed average price, several name strings, an int id and an int
 * order number, with plain accessors and no checks.
 */
package com.pelvatix.cookbook.bean;

public class PriceRankBean {
    /**
     * Double rather than double, so it is null until set; unboxing it while null, e.g. double p =
     * bean.getAveragePrice(), throws NullPointerException.
     */
    private Double averagePrice;
    private String breedTypeName;
    private String breedTyreportDatepeName;
    private String farmProduceName;
    private String fatherName;
    private int id;
    /**
     * orderNum is stored, not computed, so the order of a list and these values can disagree.
     */
    private int orderNum;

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

    public int getOrderNum() {
        return orderNum;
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

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
