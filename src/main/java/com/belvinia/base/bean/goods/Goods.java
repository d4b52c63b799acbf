/*
 * Holds one goods record with its category, material, unit and barcode variants and string-valued
 * flags, and moves it between Android components through a Parcel. writeToParcel and the Parcel
 * constructor, which CREATOR calls, must handle the fields in the same order and with matching
 * write and read calls, because a Parcel carries no field names. Lombok's @Data supplies accessors
 * and toString, while the hand-written equals and hashCode compare only the ID, code and name. The
 * Lombok no-argument constructor builds an empty record whose fields are then filled through
 * setters.
 */
package com.belvinia.base.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelvatix.supplychain.util_java.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Goods implements Parcelable {
    /**
     * Boxed Long written with writeValue, so a null ID survives the parcel round trip, which a
     * primitive could not do.
     */
    protected Long goodsID;
    protected String goodsCode;
    protected String goodsName;
    protected Long categoryID;
    protected String categoryCode;
    protected String categoryName;
    protected Long materialID;
    protected String materialCode;
    protected String materialName;
    protected String goodsDesc;
    protected String barcode;
    protected String sortIndex;
    protected String standardUnit;
    protected String standardBarcode;
    protected String sourceTemplate;
    /**
     * The annotation pins the JSON key to exactly "isActive", and each is-prefixed flag below
     * follows the same pattern; all of them are Strings rather than booleans, so they hold
     * whatever text the source sends.
     */
    @JsonProperty("isActive")
    protected String isActive;
    @JsonProperty("isBatch")
    protected String isBatch;
    @JsonProperty("isAllowReturned")
    protected String isAllowReturned;
    @JsonProperty("isShelfLife")
    protected String isShelfLife;
    protected String shelfDays;

    @JsonProperty("isCosted")
    protected String isCosted;
    @JsonProperty("isProcesed")
    protected String isProcesed;
    protected String checkedWay;
    @JsonProperty("isValidChecked")
    protected String isValidChecked;
    @JsonProperty("isOrdered")
    protected String isOrdered;

    protected String warnDays;
    @JsonProperty("isCombination")
    protected String isCombination;
    @JsonProperty("isNeedPay")
    protected String isNeedPay;

    protected String subjectCode;
    protected String subjectName;
    protected String unitper;
    protected String orderUnit;
    protected String orderBarcode;
    protected String orderUnitper;
    protected String costUnit;
    protected String costBarcode;
    protected String costUnitper;
    protected String purchaseUnit;
    protected String purchaseBarcode;
    protected String purchaseUnitper;
    protected String assistUnit;
    protected String assistBarcode;
    protected String assistUnitper;
    protected String goodsImgPath;
    protected String collect;
    /**
     * Primitive double, so it defaults to 0.0, can never be null, and goes through the parcel with
     * writeDouble.
     */
    protected double taxPrice;
    /**
     * Starts false for objects built by the no-argument constructor; the Parcel constructor
     * overwrites it from the stored byte.
     */
    protected boolean canAdd = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read; for example, inserting a string before
     * taxPrice would make readDouble consume that string's bytes.
     */
    protected Goods(Parcel in) {
        // readValue needs a class loader to rebuild the boxed value and returns null when null was
        // written; the cast restores the Long type.
        goodsID = (Long) in.readValue(Long.class.getClassLoader());
        goodsCode = in.readString();
        goodsName = in.readString();
        categoryID = (Long) in.readValue(Long.class.getClassLoader());
        categoryCode = in.readString();
        categoryName = in.readString();
        materialID = (Long) in.readValue(Long.class.getClassLoader());
        materialCode = in.readString();
        materialName = in.readString();
        goodsDesc = in.readString();
        barcode = in.readString();
        sortIndex = in.readString();
        standardUnit = in.readString();
        standardBarcode = in.readString();
        sourceTemplate = in.readString();
        isActive = in.readString();
        isBatch = in.readString();
        isAllowReturned = in.readString();
        isShelfLife = in.readString();
        shelfDays = in.readString();
        isCosted = in.readString();
        isProcesed = in.readString();
        checkedWay = in.readString();
        isValidChecked = in.readString();
        isOrdered = in.readString();
        warnDays = in.readString();
        isCombination = in.readString();
        isNeedPay = in.readString();
        subjectCode = in.readString();
        subjectName = in.readString();
        unitper = in.readString();
        orderUnit = in.readString();
        orderBarcode = in.readString();
        orderUnitper = in.readString();
        costUnit = in.readString();
        costBarcode = in.readString();
        costUnitper = in.readString();
        purchaseUnit = in.readString();
        purchaseBarcode = in.readString();
        purchaseUnitper = in.readString();
        assistUnit = in.readString();
        assistBarcode = in.readString();
        assistUnitper = in.readString();
        goodsImgPath = in.readString();
        collect = in.readString();
        taxPrice = in.readDouble();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for canAdd.
        canAdd = in.readByte() != 0;
    }

    /**
     * Two goods are equal when ID, code and name all match, even if their prices, units or flags
     * differ; getClass() rather than instanceof means a subclass instance never equals a plain
     * Goods.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Goods goods = (Goods) o;
        return Objects.equals(getGoodsID(), goods.getGoodsID()) && Objects.equals(getGoodsCode(), goods.getGoodsCode()) && Objects.equals(getGoodsName(), goods.getGoodsName());
    }

    // Uses the same fields as equals so equal goods share a hash code
    @Override
    public int hashCode() {
        return Objects.hash(getGoodsID(), getGoodsCode(), getGoodsName());
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back; the flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(goodsID);
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeValue(categoryID);
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeValue(materialID);
        dest.writeString(materialCode);
        dest.writeString(materialName);
        dest.writeString(goodsDesc);
        dest.writeString(barcode);
        dest.writeString(sortIndex);
        dest.writeString(standardUnit);
        dest.writeString(standardBarcode);
        dest.writeString(sourceTemplate);
        dest.writeString(isActive);
        dest.writeString(isBatch);
        dest.writeString(isAllowReturned);
        dest.writeString(isShelfLife);
        dest.writeString(shelfDays);
        dest.writeString(isCosted);
        dest.writeString(isProcesed);
        dest.writeString(checkedWay);
        dest.writeString(isValidChecked);
        dest.writeString(isOrdered);
        dest.writeString(warnDays);
        dest.writeString(isCombination);
        dest.writeString(isNeedPay);
        dest.writeString(subjectCode);
        dest.writeString(subjectName);
        dest.writeString(unitper);
        dest.writeString(orderUnit);
        dest.writeString(orderBarcode);
        dest.writeString(orderUnitper);
        dest.writeString(costUnit);
        dest.writeString(costBarcode);
        dest.writeString(costUnitper);
        dest.writeString(purchaseUnit);
        dest.writeString(purchaseBarcode);
        dest.writeString(purchaseUnitper);
        dest.writeString(assistUnit);
        dest.writeString(assistBarcode);
        dest.writeString(assistUnitper);
        dest.writeString(goodsImgPath);
        dest.writeString(collect);
        dest.writeDouble(taxPrice);
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (canAdd ? 1 : 0));
    }

    /**
     * Android finds this public static CREATOR field by name, either to rebuild a Goods from a
     * Parcel or to allocate a typed array; newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
