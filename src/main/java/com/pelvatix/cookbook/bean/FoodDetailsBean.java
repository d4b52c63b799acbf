/*
 * Holds one dish record: identity, shop and group fields, menu flags, and sales statistics such as
 * counts, amounts, ranks and percentages. Android can carry it between components as a Parcel.
 * Values come in through the no-argument constructor and setters, or through the Parcel
 * constructor that CREATOR calls, and every getter returns its stored field unchanged.
 * writeToParcel and the Parcel constructor share one fixed sequence of typed writes and reads.
 * That sequence is the only thing tying each parcelled value to its field, so adding, removing or
 * retyping a field means changing both in the same position.
 */
package com.pelvatix.cookbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain mutable holder: no method checks or derives a value. The int fields whose names start with
 * "is" therefore hold whatever number a setter or the parcel supplied, with no range enforced.
 */
public class FoodDetailsBean implements Parcelable {


    /**
     * The fields from here through tagsStr are parcelled first, in exactly this declaration order:
     * id through isRecommend, then the four category and tag strings.
     */
    private String id;
    private int pt;
    private int foodId;
    private String foodCode;
    private int foodNum;
    private String foodName;
    private int foodNumOrder;
    private int shopId;
    private String shopName;
    private int groupId;
    private String groupName;
    private String createBy;
    /**
     * createTime is the only long, and it must stay paired with writeLong and readLong. Reading it
     * with any other type would misalign every value read after it.
     */
    private long createTime;
    /**
     * menuPrice is an int, while menuPriceX further down is a double. They are separate fields,
     * and nothing in this class converts one into the other.
     */
    private int menuPrice;
    private int hotTag;
    private int aloneMaterialNum;
    private int isChangePrice;
    private int foodCnt;
    private String foodUnit;
    private int isSpecialty;
    private int isNew;
    private int isRecommend;
    private String foodCategoryKey;
    private String foodCategoryName;
    private String categoryCode;
    private String tagsStr;

    /**
     * Statistics block: counts and amounts sit beside matching rank and percent fields. None of
     * them is computed here, so a field never set reads as 0.
     */
    private int foodCntRank;
    private double foodCntPercent;
    private double foodAmt;
    private int foodAmtRank;
    private double foodAmtPercent;
    private int billPersonCnt;
    private int billPersonCntRank;
    private double billPersonCntPercent;
    private double foodProfit;


    private int foodProfitRank;
    /**
     * foodPercent is the only float. It travels through writeFloat and readFloat and keeps float
     * precision, unlike the double percent fields around it.
     */
    private float foodPercent;
    private int locationNo;
    private String hotTagStr;
    private String tagsString;
    private double grossPercent ;
    private String weekSpan;
    private int orgId;
    private String unit;
    /**
     * foodAmtX and menuPriceX are doubles kept apart from foodAmt and menuPrice, and each is
     * parcelled in its own slot.
     */
    private double foodAmtX;
    private double menuPriceX;
    private int foodCntLevel;
    private int hotRank;
    private int aloneGoodsNum;
    private String aloneGoodsNames;
    private int num;
    private String dishesStandardUnit;
    private String imgePath;
    private String sortName;


    /**
     * These accessors refer to grossAvg, similarGrossAvg and grossCycAvg, which are declared
     * further down; Java lets a method use a field declared later in the class.
     */
    public double getGrossAvg() {
        return grossAvg;
    }

    public void setGrossAvg(double grossAvg) {
        this.grossAvg = grossAvg;
    }

    public double getSimilarGrossAvg() {
        return similarGrossAvg;
    }

    public void setSimilarGrossAvg(double similarGrossAvg) {
        this.similarGrossAvg = similarGrossAvg;
    }

    public double getGrossCycAvg() {
        return grossCycAvg;
    }

    public void setGrossCycAvg(double grossCycAvg) {
        this.grossCycAvg = grossCycAvg;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * sortOrder and the averages below are declared among the accessors, but their parcel position
     * is set only by writeToParcel, where they follow sortName. Moving the declarations does not
     * change the parcel format.
     */
    private String sortOrder;
    private double salesAvg;
    private double similarSalesAvg;
    private double grossAvg;
    private double similarGrossAvg;
    private double grossCycAvg;

    public int getIsTempfood() {
        return isTempfood;
    }

    public void setIsTempfood(int isTempfood) {
        this.isTempfood = isTempfood;
    }

    /**
     * isTempfood is the last value written and read. A new field appended after it at both ends
     * leaves every earlier position unchanged.
     */
    private int isTempfood;

    public double getSalesAvg() {
        return salesAvg;
    }

    public void setSalesAvg(double salesAvg) {
        this.salesAvg = salesAvg;
    }

    public double getSimilarSalesAvg() {
        return similarSalesAvg;
    }

    public void setSimilarSalesAvg(double similarSalesAvg) {
        this.similarSalesAvg = similarSalesAvg;
    }

    public String getImgePath() {
        return imgePath;
    }

    public void setImgePath(String imgePath) {
        this.imgePath = imgePath;
    }

    public String getFoodCategoryKey() {
        return foodCategoryKey;
    }

    public void setFoodCategoryKey(String foodCategoryKey) {
        this.foodCategoryKey = foodCategoryKey;
    }

    public String getFoodCategoryName() {
        return foodCategoryName;
    }

    public void setFoodCategoryName(String foodCategoryName) {
        this.foodCategoryName = foodCategoryName;
    }

    public String getDishesStandardUnit() {
        return dishesStandardUnit;
    }

    public void setDishesStandardUnit(String dishesStandardUnit) {
        this.dishesStandardUnit = dishesStandardUnit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAloneGoodsNum() {
        return aloneGoodsNum;
    }

    public void setAloneGoodsNum(int aloneGoodsNum) {
        this.aloneGoodsNum = aloneGoodsNum;
    }

    public String getAloneGoodsNames() {
        return aloneGoodsNames;
    }

    public void setAloneGoodsNames(String aloneGoodsNames) {
        this.aloneGoodsNames = aloneGoodsNames;
    }

    public String getWeekSpan() {
        return weekSpan;
    }

    public void setWeekSpan(String weekSpan) {
        this.weekSpan = weekSpan;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getTagsStr() {
        return tagsStr;
    }

    public void setTagsStr(String tagsStr) {
        this.tagsStr = tagsStr;
    }

    public float getFoodPercent() {
        return foodPercent;
    }

    public void setFoodPercent(float foodPercent) {
        this.foodPercent = foodPercent;
    }

    public int getLocationNo() {
        return locationNo;
    }

    public void setLocationNo(int locationNo) {
        this.locationNo = locationNo;
    }

    public String getHotTagStr() {
        return hotTagStr;
    }

    public void setHotTagStr(String hotTagStr) {
        this.hotTagStr = hotTagStr;
    }

    public String getTagsString() {
        return tagsString;
    }

    public void setTagsString(String tagsString) {
        this.tagsString = tagsString;
    }

    public double getGrossPercent() {
        return grossPercent;
    }

    public void setGrossPercent(double grossPercent) {
        this.grossPercent = grossPercent;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getFoodAmtX() {
        return foodAmtX;
    }

    public void setFoodAmtX(double foodAmtX) {
        this.foodAmtX = foodAmtX;
    }

    public double getMenuPriceX() {
        return menuPriceX;
    }

    public void setMenuPriceX(double menuPriceX) {
        this.menuPriceX = menuPriceX;
    }

    public int getFoodCntLevel() {
        return foodCntLevel;
    }

    public void setFoodCntLevel(int foodCntLevel) {
        this.foodCntLevel = foodCntLevel;
    }

    public int getHotRank() {
        return hotRank;
    }

    public void setHotRank(int hotRank) {
        this.hotRank = hotRank;
    }


    public int getFoodProfitRank() {
        return foodProfitRank;
    }

    public void setFoodProfitRank(int foodProfitRank) {
        this.foodProfitRank = foodProfitRank;
    }

    public double getFoodCntPercent() {
        return foodCntPercent;
    }

    public void setFoodCntPercent(double foodCntPercent) {
        this.foodCntPercent = foodCntPercent;
    }

    public double getFoodAmtPercent() {
        return foodAmtPercent;
    }

    public void setFoodAmtPercent(double foodAmtPercent) {
        this.foodAmtPercent = foodAmtPercent;
    }

    public double getBillPersonCntPercent() {
        return billPersonCntPercent;
    }

    public void setBillPersonCntPercent(double billPersonCntPercent) {
        this.billPersonCntPercent = billPersonCntPercent;
    }

    public int getFoodCntRank() {
        return foodCntRank;
    }

    public void setFoodCntRank(int foodCntRank) {
        this.foodCntRank = foodCntRank;
    }

    public int getFoodAmtRank() {
        return foodAmtRank;
    }

    public void setFoodAmtRank(int foodAmtRank) {
        this.foodAmtRank = foodAmtRank;
    }

    public int getBillPersonCntRank() {
        return billPersonCntRank;
    }

    public void setBillPersonCntRank(int billPersonCntRank) {
        this.billPersonCntRank = billPersonCntRank;
    }

    public double getFoodProfit() {
        return foodProfit;
    }

    public void setFoodProfit(double foodProfit) {
        this.foodProfit = foodProfit;
    }

    public int getBillPersonCnt() {
        return billPersonCnt;
    }

    public void setBillPersonCnt(int billPersonCnt) {
        this.billPersonCnt = billPersonCnt;
    }


    public double getFoodAmt() {
        return foodAmt;
    }

    public void setFoodAmt(double foodAmt) {
        this.foodAmt = foodAmt;
    }

    public String getFoodUnit() {
        return foodUnit;
    }

    public void setFoodUnit(String foodUnit) {
        this.foodUnit = foodUnit;
    }


    public int getIsSpecialty() {
        return isSpecialty;
    }

    public void setIsSpecialty(int isSpecialty) {
        this.isSpecialty = isSpecialty;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getAloneMaterialNum() {
        return aloneMaterialNum;
    }

    public void setAloneMaterialNum(int aloneMaterialNum) {
        this.aloneMaterialNum = aloneMaterialNum;
    }

    public int getIsChangePrice() {
        return isChangePrice;
    }

    public void setIsChangePrice(int isChangePrice) {
        this.isChangePrice = isChangePrice;
    }

    public int getFoodCnt() {
        return foodCnt;
    }

    public void setFoodCnt(int foodCnt) {
        this.foodCnt = foodCnt;
    }

    public int getHotTag() {
        return hotTag;
    }

    public void setHotTag(int hotTag) {
        this.hotTag = hotTag;
    }

    public int getMenuPrice() {
        return menuPrice;
    }

    public void setMenuPrice(int menuPrice) {
        this.menuPrice = menuPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public int getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(int foodNum) {
        this.foodNum = foodNum;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getFoodNumOrder() {
        return foodNumOrder;
    }

    public void setFoodNumOrder(int foodNumOrder) {
        this.foodNumOrder = foodNumOrder;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * never reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with no names or tags, and ignores flags, so the Parcel constructor must
     * read the same types in the same sequence. A null string is written and later read back as
     * null. A primitive always carries a value, 0 if it was never set. Example: id "a", pt 3 and
     * foodId 7 go out as string, int, int. A reader that began with readInt would take part of the
     * string's data as pt and shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.pt);
        dest.writeInt(this.foodId);
        dest.writeString(this.foodCode);
        dest.writeInt(this.foodNum);
        dest.writeString(this.foodName);
        dest.writeInt(this.foodNumOrder);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.createBy);
        // Paired with readLong in the constructor; the long occupies more space than the ints
        // around it, so any type mismatch here offsets the rest.
        dest.writeLong(this.createTime);
        dest.writeInt(this.menuPrice);
        dest.writeInt(this.hotTag);
        dest.writeInt(this.aloneMaterialNum);
        dest.writeInt(this.isChangePrice);
        dest.writeInt(this.foodCnt);
        dest.writeString(this.foodUnit);
        dest.writeInt(this.isSpecialty);
        dest.writeInt(this.isNew);
        dest.writeInt(this.isRecommend);

        // The second run starts with the four category and tag strings. The statistics fields
        // follow in declaration order, each with its own primitive type.
        dest.writeString(this.foodCategoryKey);
        dest.writeString(this.foodCategoryName);
        dest.writeString(this.categoryCode);
        dest.writeString(this.tagsStr);
        dest.writeInt(this.foodCntRank);
        dest.writeDouble(this.foodCntPercent);
        dest.writeDouble(this.foodAmt);
        dest.writeInt(this.foodAmtRank);
        dest.writeDouble(this.foodAmtPercent);
        dest.writeInt(this.billPersonCnt);
        dest.writeInt(this.billPersonCntRank);
        dest.writeDouble(this.billPersonCntPercent);
        dest.writeDouble(this.foodProfit);
        dest.writeInt(this.foodProfitRank);
        // writeFloat here must match readFloat in the constructor; a double read at this point
        // would misalign locationNo and everything after it.
        dest.writeFloat(this.foodPercent);
        dest.writeInt(this.locationNo);
        dest.writeString(this.hotTagStr);
        dest.writeString(this.tagsString);
        dest.writeDouble(this.grossPercent);
        dest.writeString(this.weekSpan);
        dest.writeInt(this.orgId);
        dest.writeString(this.unit);
        dest.writeDouble(this.foodAmtX);
        dest.writeDouble(this.menuPriceX);
        dest.writeInt(this.foodCntLevel);
        dest.writeInt(this.hotRank);
        dest.writeInt(this.aloneGoodsNum);
        dest.writeString(this.aloneGoodsNames);
        dest.writeInt(this.num);
        dest.writeString(this.dishesStandardUnit);
        dest.writeString(this.imgePath);
        dest.writeString(this.sortName);
        dest.writeString(this.sortOrder);
        dest.writeDouble(this.salesAvg);
        dest.writeDouble(this.similarSalesAvg);

        // The three gross averages come straight after the two sales averages, and the constructor
        // reads them back as the same run of three doubles.
        dest.writeDouble(this.grossAvg);
        dest.writeDouble(this.similarGrossAvg);
        dest.writeDouble(this.grossCycAvg);

        // Final write; the constructor's last read must stay on this int.
        dest.writeInt(this.isTempfood);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * explicit one keeps new FoodDetailsBean() available. It leaves strings null and numbers 0
     * until setters fill them.
     */
    public FoodDetailsBean() {
    }

    /**
     * Rebuilds a bean from a Parcel made by writeToParcel, reading each value in that method's
     * order. It is protected, so code outside the package and its subclasses reaches it through
     * CREATOR. Any mismatch in count or type shifts the values read into every later field.
     */
    protected FoodDetailsBean(Parcel in) {
        this.id = in.readString();
        this.pt = in.readInt();
        this.foodId = in.readInt();
        this.foodCode = in.readString();
        this.foodNum = in.readInt();
        this.foodName = in.readString();
        this.foodNumOrder = in.readInt();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.createBy = in.readString();
        // Must use readLong to mirror writeLong, keeping every following read aligned.
        this.createTime = in.readLong();
        this.menuPrice = in.readInt();
        this.hotTag = in.readInt();
        this.aloneMaterialNum = in.readInt();
        this.isChangePrice = in.readInt();
        this.foodCnt = in.readInt();
        this.foodUnit = in.readString();
        this.isSpecialty = in.readInt();
        this.isNew = in.readInt();
        this.isRecommend = in.readInt();

        // Second read run, mirroring the second write run from the category strings onward.
        this.foodCategoryKey = in.readString();
        this.foodCategoryName = in.readString();
        this.categoryCode = in.readString();
        this.tagsStr = in.readString();
        this.foodCntRank = in.readInt();
        this.foodCntPercent = in.readDouble();
        this.foodAmt = in.readDouble();
        this.foodAmtRank = in.readInt();
        this.foodAmtPercent = in.readDouble();
        this.billPersonCnt = in.readInt();
        this.billPersonCntRank = in.readInt();
        this.billPersonCntPercent = in.readDouble();
        this.foodProfit = in.readDouble();
        this.foodProfitRank = in.readInt();
        // readFloat mirrors writeFloat for foodPercent; it is the only float read in the sequence.
        this.foodPercent = in.readFloat();
        this.locationNo = in.readInt();
        this.hotTagStr = in.readString();
        this.tagsString = in.readString();
        this.grossPercent = in.readDouble();
        this.weekSpan = in.readString();
        this.orgId = in.readInt();
        this.unit = in.readString();
        this.foodAmtX = in.readDouble();
        this.menuPriceX = in.readDouble();
        this.foodCntLevel = in.readInt();
        this.hotRank = in.readInt();
        this.aloneGoodsNum = in.readInt();
        this.aloneGoodsNames = in.readString();
        this.num = in.readInt();
        this.dishesStandardUnit = in.readString();
        this.imgePath = in.readString();
        this.sortName = in.readString();
        this.sortOrder = in.readString();
        this.salesAvg = in.readDouble();
        this.similarSalesAvg = in.readDouble();

        this.grossAvg = in.readDouble();
        this.similarGrossAvg = in.readDouble();
        this.grossCycAvg = in.readDouble();

        // Last read, matching the final writeInt in writeToParcel.
        this.isTempfood = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field to unparcel the class. createFromParcel hands
     * the Parcel to the protected constructor. newArray returns an array of null slots of the
     * requested size; for example, newArray(3) gives three nulls.
     */
    public static final Parcelable.Creator<FoodDetailsBean> CREATOR = new Parcelable.Creator<FoodDetailsBean>() {
        @Override
        public FoodDetailsBean createFromParcel(Parcel source) {
            return new FoodDetailsBean(source);
        }

        @Override
        public FoodDetailsBean[] newArray(int size) {
            return new FoodDetailsBean[size];
        }
    };
}
