/*
 * Holds one row of menu-food counters for a shop and group, stored as seven int buckets whose
 * names end in 0, 10, 20, 50, 70, 100 and 150, plus id, pt, type and creation data. Accessors read
 * and write fields directly, and toString builds its text only through the getters.
 */
package com.pelvatix.cookbook.bean;

public class PriceAnalysisPicBean {

    private String id;
    private String pt;
    /**
     * type is a plain int; no set of allowed values is checked here.
     */
    private int type;
    /**
     * The seven buckets are independent ints with no total or ordering enforced between them;
     * unset buckets read as 0.
     */
    private int menuFood0;
    private int menuFood10;
    private int menuFood20;
    private int menuFood50;
    private int menuFood70;
    private int menuFood100;
    private int menuFood150;
    private int shopId;
    private String shopName;
    private int groupId;
    private String groupName;
    /**
     * createTime is a raw long with no conversion here and stays 0 until set; createBy stays null
     * until set.
     */
    private String createBy;
    private long createTime;

    public String getCreateBy() {
        return createBy;
    }

    public long getCreateTime() {
        return createTime;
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

    public int getMenuFood0() {
        return menuFood0;
    }

    public int getMenuFood10() {
        return menuFood10;
    }

    public int getMenuFood100() {
        return menuFood100;
    }

    public int getMenuFood150() {
        return menuFood150;
    }

    public int getMenuFood20() {
        return menuFood20;
    }

    public int getMenuFood50() {
        return menuFood50;
    }

    public int getMenuFood70() {
        return menuFood70;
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

    public int getType() {
        return type;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setMenuFood0(int menuFood0) {
        this.menuFood0 = menuFood0;
    }

    public void setMenuFood10(int menuFood10) {
        this.menuFood10 = menuFood10;
    }

    public void setMenuFood100(int menuFood100) {
        this.menuFood100 = menuFood100;
    }

    public void setMenuFood150(int menuFood150) {
        this.menuFood150 = menuFood150;
    }

    public void setMenuFood20(int menuFood20) {
        this.menuFood20 = menuFood20;
    }

    public void setMenuFood50(int menuFood50) {
        this.menuFood50 = menuFood50;
    }

    public void setMenuFood70(int menuFood70) {
        this.menuFood70 = menuFood70;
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

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Because the text is built from getters rather than fields, a subclass overriding a getter
     * changes this output too. String concatenation prints null fields as the word null, so a
     * fresh instance gives text beginning PriceAnalysisPicBean(id=null, pt=null, type=0,
     * menuFood0=0 and ending createBy=null, createTime=0).
     */
    @Override
    public String toString() {
        return "PriceAnalysisPicBean(id=" + this.getId() + ", pt=" + this.getPt() + ", type=" + this.getType() + ", menuFood0=" + this.getMenuFood0() + ", menuFood10=" + this.getMenuFood10() + ", menuFood20=" + this.getMenuFood20() + ", menuFood50=" + this.getMenuFood50() + ", menuFood70=" + this.getMenuFood70() + ", menuFood100=" + this.getMenuFood100() + ", menuFood150=" + this.getMenuFood150() + ", shopId=" + this.getShopId() + ", shopName=" + this.getShopName() + ", groupId=" + this.getGroupId() + ", groupName=" + this.getGroupName() + ", createBy=" + this.getCreateBy() + ", createTime=" + this.getCreateTime() + ")";
    }
}
