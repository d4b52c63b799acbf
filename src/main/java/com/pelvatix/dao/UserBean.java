/*
 * Holds one USER_BEAN row, as written and read by UserBeanDao, plus two lazily loaded relations.
 * getShop loads the ShopBean whose key equals orgID and caches it together with the key it was
 * loaded for, so a changed orgID triggers a reload. getShopBeans queries the shops linked to this
 * user's id once and keeps that list until setShopBeans replaces it. Both lookups need the
 * DaoSession the DAO attaches through __setDaoSession, and they throw DaoException on an instance
 * that has none.
 */
package com.pelvatix.dao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Signed-in user, row of USER_BEAN, keyed by the id the server gives. The chosen shop is a to-one
 * join on orgID; the user's shops are a to-many join on their userID.
 */
public class UserBean {
    private Long id;//用户ID
    private String userId;//账号
    private Long groupId;//集团ID
    private String groupLoginName;//集团登录名
    private String token;//登录令牌
    private Long orgID;//当前门店ID
    private String brandLogoImg;//品牌logo
    /**
     * Stored as a NOT NULL integer, 1 for true and 0 for false.
     */
    private boolean userRight;//已取得权限
    private String initialized;//初始化状态

    private ShopBean shop;
    /**
     * The orgID the cached shop was loaded for; null means no load has happened yet.
     */
    private Long shop__resolvedKey;
    /**
     * Null means not yet queried, so setShopBeans(null) makes the next getShopBeans run the query
     * again.
     */
    private List<ShopBean> shopBeans;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public UserBean() {
    }

    public String getBrandLogoImg() {
        return brandLogoImg;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupLoginName() {
        return groupLoginName;
    }

    public Long getId() {
        return id;
    }

    public String getInitialized() {
        return initialized;
    }

    public Long getOrgID() {
        return orgID;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getUserRight() {
        return userRight;
    }

    public void setBrandLogoImg(String brandLogoImg) {
        this.brandLogoImg = brandLogoImg;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupLoginName(String groupLoginName) {
        this.groupLoginName = groupLoginName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInitialized(String initialized) {
        this.initialized = initialized;
    }

    public void setOrgID(Long orgID) {
        this.orgID = orgID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRight(boolean userRight) {
        this.userRight = userRight;
    }

    /** To-one relationship, resolved on first access. */
    public ShopBean getShop() {
        Long __key = this.orgID;
        // After setOrgID(7) replaces a shop loaded for 5, the keys differ and the shop is loaded
        // again. While orgID is null, the resolved key also stays null, so every call loads again.
        if (shop__resolvedKey == null || !shop__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShopBeanDao targetDao = daoSession.getShopBeanDao();
            ShopBean shopNew = targetDao.load(__key);
            // The load runs outside the lock, and the lock then sets the shop and its key as one
            // pair.
            synchronized (this) {
                shop = shopNew;
                shop__resolvedKey = __key;
            }
        }
        return shop;
    }

    /** A null shop clears orgID. */
    public void setShop(ShopBean shop) {
        synchronized (this) {
            this.shop = shop;
            // Keeps orgID in step with the new shop, so the next getShop finds matching keys and
            // returns this object without a database load.
            orgID = shop == null ? null : shop.getOrgID();
            shop__resolvedKey = orgID;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ShopBean> getShopBeans() {
        if (shopBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShopBeanDao targetDao = daoSession.getShopBeanDao();
            List<ShopBean> shopBeansNew = targetDao._queryUserBean_ShopBeans(id);
            synchronized (this) {
                // Checked again under the lock, so a list another thread stored after the first
                // check is kept and not overwritten.
                if (shopBeans == null) {
                    shopBeans = shopBeansNew;
                }
            }
        }
        return shopBeans;
    }

    public void setShopBeans(List<ShopBean> shopBeans) {
        this.shopBeans = shopBeans;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The field is transient, so Java serialization drops it and a deserialized copy is
        // detached until a session is set again.
        this.daoSession = daoSession;
    }

}
