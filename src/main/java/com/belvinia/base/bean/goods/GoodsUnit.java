/*
 * Carries the units of measure for one goods item as strings, plus a numeric group id, and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor work
 * as a pair. Each field is written and read in one fixed order, and CREATOR is how the platform
 * reaches that constructor.
 */
package com.belvinia.base.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsUnit implements Parcelable {
    public GoodsUnit() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, which differs from their
     * declaration order: unitper comes before groupID here. Swapping two reads would shift every
     * later value into the wrong field.
     */
    protected GoodsUnit(Parcel source) {
        // Field initialisers run first, so the "0" defaults are replaced by whatever was read,
        // including null.
        this.costUnit = source.readString();
        this.purchaseUnit = source.readString();
        this.assistUnit = source.readString();
        this.orderUnit = source.readString();
        this.unitper = source.readString();
        this.groupID = source.readLong();
        this.transUnit = source.readString();
        this.standardUnit = source.readString();
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    public void setPurchaseUnit(String purchaseUnit) {
        this.purchaseUnit = purchaseUnit;
    }

    public String getAssistUnit() {
        return assistUnit;
    }

    public void setAssistUnit(String assistUnit) {
        this.assistUnit = assistUnit;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }

    public String getUnitper() {
        return unitper;
    }

    public void setUnitper(String unitper) {
        this.unitper = unitper;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getTransUnit() {
        return transUnit;
    }

    public void setTransUnit(String transUnit) {
        this.transUnit = transUnit;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.costUnit);
        dest.writeString(this.purchaseUnit);
        dest.writeString(this.assistUnit);
        dest.writeString(this.orderUnit);
        dest.writeString(this.unitper);
        dest.writeLong(this.groupID);
        dest.writeString(this.transUnit);
        dest.writeString(this.standardUnit);
    }

    /**
     * Four units start as "0" with the no-argument constructor, while the other strings start null
     * and groupID starts at 0.
     */
    private String costUnit = "0"; //成本单位
    private String purchaseUnit = "0"; //采购单位
    private String assistUnit = "0"; //辅助单位
    private String orderUnit = "0"; //订单单位
    private long groupID;
    private String unitper;//换算比例
    private String transUnit; //换算单位
    private String standardUnit; //基本单位


    /**
     * Android looks up this static field by name to rebuild instances, and newArray only allocates
     * an empty array of the given size.
     */
    public static final Parcelable.Creator<GoodsUnit> CREATOR = new Parcelable.Creator<GoodsUnit>() {
        @Override
        public GoodsUnit createFromParcel(Parcel source) {
            return new GoodsUnit(source);
        }

        @Override
        public GoodsUnit[] newArray(int size) {
            return new GoodsUnit[size];
        }
    };
}
