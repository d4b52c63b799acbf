/*
 * Carries one row of per-day food totals and shop and group identity, and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair that
 * must stay in step: each handles the eleven fields in one fixed order and type sequence. CREATOR
 * is how the framework calls that constructor on the receiving side. The public no-arg constructor
 * builds instances directly, to be filled through the setters.
 */
package com.pelvatix.cookbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNineBean implements Parcelable {

    private int locationNo;
    private int countNum;
    private int foodCnt;
    private double foodAmt;
    private int billPersonCnt;
    private double grossProfit;
    private int shopId;
    private String shopName;
    private int groupId;
    private String groupName;
    /**
     * Kept as a String, so it is carried as given with no date parsing or format check.
     */
    private String createTime;

    /**
     * Reads must mirror writeToParcel exactly: int, int, int, double, int, double, int, String,
     * int, String, String. Swapping two lines, or adding a field to only one side, makes every
     * later read pick up the wrong bytes, so values come out wrong or the read fails.
     */
    protected HomeNineBean(Parcel in) {
        locationNo = in.readInt();
        countNum = in.readInt();
        foodCnt = in.readInt();
        foodAmt = in.readDouble();
        billPersonCnt = in.readInt();
        grossProfit = in.readDouble();
        shopId = in.readInt();
        shopName = in.readString();
        groupId = in.readInt();
        groupName = in.readString();
        createTime = in.readString();
    }

    /**
     * Android finds this public static field by name when unmarshalling, so its name and type must
     * not change. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<HomeNineBean> CREATOR = new Creator<HomeNineBean>() {
        @Override
        public HomeNineBean createFromParcel(Parcel in) {
            return new HomeNineBean(in);
        }

        @Override
        public HomeNineBean[] newArray(int size) {
            return new HomeNineBean[size];
        }
    };

    public HomeNineBean() {

    }

    public int getBillPersonCnt() {
        return billPersonCnt;
    }

    public int getCountNum() {
        return countNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getFoodAmt() {
        return foodAmt;
    }

    public int getFoodCnt() {
        return foodCnt;
    }

    public double getGrossProfit() {
        return grossProfit;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getLocationNo() {
        return locationNo;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setBillPersonCnt(int billPersonCnt) {
        this.billPersonCnt = billPersonCnt;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFoodAmt(double foodAmt) {
        this.foodAmt = foodAmt;
    }

    public void setFoodCnt(int foodCnt) {
        this.foodCnt = foodCnt;
    }

    public void setGrossProfit(double grossProfit) {
        this.grossProfit = grossProfit;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLocationNo(int locationNo) {
        this.locationNo = locationNo;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(locationNo);
        parcel.writeInt(countNum);
        parcel.writeInt(foodCnt);
        parcel.writeDouble(foodAmt);
        parcel.writeInt(billPersonCnt);
        parcel.writeDouble(grossProfit);
        parcel.writeInt(shopId);
        parcel.writeString(shopName);
        parcel.writeInt(groupId);
        parcel.writeString(groupName);
        parcel.writeString(createTime);
    }
}
