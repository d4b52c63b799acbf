/*
 * Models a node of a goods category tree: each category carries its identifiers and a level
 * number, plus its child categories in childs and the goods filed under it in goodsList. The
 * getters and setters do no validation, and the list getters return the stored list itself, so a
 * caller that modifies it changes this object.
 */
package com.belvinia.base.bean.goods;

import java.util.List;

public class GoodsCategory {
    Long categoryID;
    String categoryCode;
    Long shipperID;
    String categoryName;
    String categoryMnemonicCode;
    /**
     * Boxed Integer, so the level is null until it is set.
     */
    Integer categoryLevel;
    /**
     * Stays null until setChilds is called, so a recursive walk over the tree needs a null check
     * at every level.
     */
    List<GoodsCategory> childs;
    List<Goods> goodsList;

    public String getCategoryCode() {
        return categoryCode;
    }

    public Long getCategoryID() {
        return categoryID;
    }

    public Integer getCategoryLevel() {
        return categoryLevel;
    }

    public String getCategoryMnemonicCode() {
        return categoryMnemonicCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<GoodsCategory> getChilds() {
        return childs;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public Long getShipperID() {
        return shipperID;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryID(Long categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryLevel(Integer categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public void setCategoryMnemonicCode(String categoryMnemonicCode) {
        this.categoryMnemonicCode = categoryMnemonicCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChilds(List<GoodsCategory> childs) {
        this.childs = childs;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setShipperID(Long shipperID) {
        this.shipperID = shipperID;
    }
}
