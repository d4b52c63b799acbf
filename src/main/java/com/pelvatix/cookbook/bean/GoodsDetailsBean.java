/*
 * Carries one goods record, with its supplier, shop, group, three category levels, price
 * comparisons, counts and breakage figures, and lets Android move it through a Parcel as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. CREATOR is the hook the framework uses to call that constructor when it rebuilds a single
 * object or an array. The rest are plain accessors with no validation, so values round-trip
 * unchanged.
 */
package com.pelvatix.cookbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each of the 41 fields is written once in writeToParcel and read once in the Parcel constructor.
 * A field added to the class is lost when unparcelling unless it is added to both methods at the
 * same position with matching typed calls.
 */
public class GoodsDetailsBean implements Parcelable {

    private String id;
    private String pt;
    private int foodId;
    private String foodCode;
    /**
     * An int here, parcelled with writeInt and readInt, so changing its type means changing both
     * calls together.
     */
    private int goodsId;
    private String goodsNo;
    private String goodsName;
    private String supplierId;
    private String supplierName;
    private double goodsAvgAmt;
    private double priceCompareBefore;
    /**
     * goodsCnt and allGoodsCnt are doubles while goodsCntX is an int. Each uses the matching typed
     * Parcel call, and pairing the wrong call with a field shifts every value read after it.
     */
    private double goodsCnt;
    private double allGoodsCnt;
    private int level;
    private int shopId;
    private String shopName;
    private int groupId;
    private String groupName;
    private String createBy;
    /**
     * A long, so it must go through writeLong and readLong; these move eight bytes where the int
     * calls move four.
     */
    private long createTime;
    private double priceCompareCur;
    private String targName;
    private int categoryMaxId;
    private String categoryMaxName;
    private int categoryMidId;
    /**
     * categoryMidMame and categoryMidName further down are distinct fields with their own
     * accessors and their own Parcel slots; setting one does not change the other.
     */
    private String categoryMidMame;
    private int categoryMinId;
    private String categoryMinName;
    private int goodsCntX;
    private double goodsAmt;
    private int breakageCnt;
    private double goodsAmtPercent;
    private String weekSpan;
    private String standardUnit;
    private String goodsTags;
    private String categoryMidName;
    private int breakageAmt;
    private int orgId;
    private int lossPercent;
    private double preGoodsAvgAmt;
    /**
     * Boxed Double, so it can be null. It is the only field parcelled with writeValue and
     * readValue; these record a type tag and so carry null across, which writeDouble cannot.
     */
    private Double cityAvgPrice;

    public double getAllGoodsCnt() {
        return allGoodsCnt;
    }

    public int getBreakageAmt() {
        return breakageAmt;
    }

    public int getBreakageCnt() {
        return breakageCnt;
    }

    public int getCategoryMaxId() {
        return categoryMaxId;
    }

    public String getCategoryMaxName() {
        return categoryMaxName;
    }

    public int getCategoryMidId() {
        return categoryMidId;
    }

    public String getCategoryMidMame() {
        return categoryMidMame;
    }

    public String getCategoryMidName() {
        return categoryMidName;
    }

    public int getCategoryMinId() {
        return categoryMinId;
    }

    public String getCategoryMinName() {
        return categoryMinName;
    }

    /**
     * May return null; unboxing the result into a primitive double then throws
     * NullPointerException.
     */
    public Double getCityAvgPrice() {
        return cityAvgPrice;
    }

    public String getCreateBy() {
        return createBy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public int getFoodId() {
        return foodId;
    }

    public double getGoodsAmt() {
        return goodsAmt;
    }

    public double getGoodsAmtPercent() {
        return goodsAmtPercent;
    }

    public double getGoodsAvgAmt() {
        return goodsAvgAmt;
    }

    public double getGoodsCnt() {
        return goodsCnt;
    }

    public int getGoodsCntX() {
        return goodsCntX;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsTags() {
        return goodsTags;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getLossPercent() {
        return lossPercent;
    }

    public int getOrgId() {
        return orgId;
    }

    public double getPreGoodsAvgAmt() {
        return preGoodsAvgAmt;
    }

    public double getPriceCompareBefore() {
        return priceCompareBefore;
    }

    public double getPriceCompareCur() {
        return priceCompareCur;
    }

    public String getPt() {
        return pt;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTargName() {
        return targName;
    }

    public String getWeekSpan() {
        return weekSpan;
    }

    public void setAllGoodsCnt(double allGoodsCnt) {
        this.allGoodsCnt = allGoodsCnt;
    }

    public void setBreakageAmt(int breakageAmt) {
        this.breakageAmt = breakageAmt;
    }

    public void setBreakageCnt(int breakageCnt) {
        this.breakageCnt = breakageCnt;
    }

    public void setCategoryMaxId(int categoryMaxId) {
        this.categoryMaxId = categoryMaxId;
    }

    public void setCategoryMaxName(String categoryMaxName) {
        this.categoryMaxName = categoryMaxName;
    }

    public void setCategoryMidId(int categoryMidId) {
        this.categoryMidId = categoryMidId;
    }

    public void setCategoryMidMame(String categoryMidMame) {
        this.categoryMidMame = categoryMidMame;
    }

    public void setCategoryMidName(String categoryMidName) {
        this.categoryMidName = categoryMidName;
    }

    public void setCategoryMinId(int categoryMinId) {
        this.categoryMinId = categoryMinId;
    }

    public void setCategoryMinName(String categoryMinName) {
        this.categoryMinName = categoryMinName;
    }

    public void setCityAvgPrice(Double cityAvgPrice) {
        this.cityAvgPrice = cityAvgPrice;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setGoodsAmt(double goodsAmt) {
        this.goodsAmt = goodsAmt;
    }

    public void setGoodsAmtPercent(double goodsAmtPercent) {
        this.goodsAmtPercent = goodsAmtPercent;
    }

    public void setGoodsAvgAmt(double goodsAvgAmt) {
        this.goodsAvgAmt = goodsAvgAmt;
    }

    public void setGoodsCnt(double goodsCnt) {
        this.goodsCnt = goodsCnt;
    }

    public void setGoodsCntX(int goodsCntX) {
        this.goodsCntX = goodsCntX;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsTags(String goodsTags) {
        this.goodsTags = goodsTags;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLossPercent(int lossPercent) {
        this.lossPercent = lossPercent;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPreGoodsAvgAmt(double preGoodsAvgAmt) {
        this.preGoodsAvgAmt = preGoodsAvgAmt;
    }

    public void setPriceCompareBefore(double priceCompareBefore) {
        this.priceCompareBefore = priceCompareBefore;
    }

    public void setPriceCompareCur(double priceCompareCur) {
        this.priceCompareCur = priceCompareCur;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTargName(String targName) {
        this.targName = targName;
    }

    public void setWeekSpan(String weekSpan) {
        this.weekSpan = weekSpan;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one keeps new GoodsDetailsBean() working. Primitives start at 0 and objects at null.
     */
    public GoodsDetailsBean() {
    }

    /**
     * Rebuilds an instance through CREATOR. A Parcel carries no field names, so the reads must
     * mirror writeToParcel type for type and in the same order. Reading a double where an int was
     * written misaligns every later field. Strings come back null where null was written.
     */
    protected GoodsDetailsBean(Parcel in) {
        id = in.readString();
        pt = in.readString();
        foodId = in.readInt();
        foodCode = in.readString();
        goodsId = in.readInt();
        goodsNo = in.readString();
        goodsName = in.readString();
        supplierId = in.readString();
        supplierName = in.readString();
        goodsAvgAmt = in.readDouble();
        priceCompareBefore = in.readDouble();
        goodsCnt = in.readDouble();
        allGoodsCnt = in.readDouble();
        level = in.readInt();
        shopId = in.readInt();
        shopName = in.readString();
        groupId = in.readInt();
        groupName = in.readString();
        createBy = in.readString();
        createTime = in.readLong();
        priceCompareCur = in.readDouble();
        targName = in.readString();
        categoryMaxId = in.readInt();
        categoryMaxName = in.readString();
        categoryMidId = in.readInt();
        categoryMidMame = in.readString();
        categoryMinId = in.readInt();
        categoryMinName = in.readString();
        goodsCntX = in.readInt();
        goodsAmt = in.readDouble();
        breakageCnt = in.readInt();
        goodsAmtPercent = in.readDouble();
        weekSpan = in.readString();
        standardUnit = in.readString();
        goodsTags = in.readString();
        categoryMidName = in.readString();
        breakageAmt = in.readInt();
        orgId = in.readInt();
        lossPercent = in.readInt();
        preGoodsAvgAmt = in.readDouble();
        // readValue returns Object, and the cast succeeds for a written Double or for null.
        // Double.class.getClassLoader() is the bootstrap loader, which is enough because Double is
        // a platform class.
        cityAvgPrice = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Flattens the fields in declaration order and ignores flags. Strings go through writeString,
     * which accepts null, and primitives use their typed calls. cityAvgPrice goes last through
     * writeValue, so a null value survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pt);
        dest.writeInt(foodId);
        dest.writeString(foodCode);
        dest.writeInt(goodsId);
        dest.writeString(goodsNo);
        dest.writeString(goodsName);
        dest.writeString(supplierId);
        dest.writeString(supplierName);
        dest.writeDouble(goodsAvgAmt);
        dest.writeDouble(priceCompareBefore);
        dest.writeDouble(goodsCnt);
        dest.writeDouble(allGoodsCnt);
        dest.writeInt(level);
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeString(createBy);
        dest.writeLong(createTime);
        dest.writeDouble(priceCompareCur);
        dest.writeString(targName);
        dest.writeInt(categoryMaxId);
        dest.writeString(categoryMaxName);
        dest.writeInt(categoryMidId);
        dest.writeString(categoryMidMame);
        dest.writeInt(categoryMinId);
        dest.writeString(categoryMinName);
        dest.writeInt(goodsCntX);
        dest.writeDouble(goodsAmt);
        dest.writeInt(breakageCnt);
        dest.writeDouble(goodsAmtPercent);
        dest.writeString(weekSpan);
        dest.writeString(standardUnit);
        dest.writeString(goodsTags);
        dest.writeString(categoryMidName);
        dest.writeInt(breakageAmt);
        dest.writeInt(orgId);
        dest.writeInt(lossPercent);
        dest.writeDouble(preGoodsAvgAmt);
        dest.writeValue(cityAvgPrice);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content that
     * CONTENTS_FILE_DESCRIPTOR reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel a Parcelable, so its name
     * and modifiers cannot change. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<GoodsDetailsBean> CREATOR = new Creator<GoodsDetailsBean>() {
        @Override
        public GoodsDetailsBean createFromParcel(Parcel in) {
            return new GoodsDetailsBean(in);
        }

        // Allocates a typed array of the requested size, with every slot starting as null.
        @Override
        public GoodsDetailsBean[] newArray(int size) {
            return new GoodsDetailsBean[size];
        }
    };
}
