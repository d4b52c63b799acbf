/*
 * Maps ShopBean objects to rows of the SQLite table SHOP_BEAN through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's 35
 * fields into numbered statement parameters, and the two readEntity overloads plus readKey read
 * them back from a cursor. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal plus one) and the cursor offsets all follow one column order, so adding,
 * removing or moving a column means changing every one of these places together.
 * _queryUserBean_ShopBeans lazily builds and caches a query that selects the rows having a given
 * USER_ID.
 */
package com.pelvatix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SHOP_BEAN".
*/
public class ShopBeanDao extends AbstractDao<ShopBean, Long> {

    /**
     * Same table name that createTable and dropTable spell out as quoted literals, so a rename has
     * to touch all three.
     */
    public static final String TABLENAME = "SHOP_BEAN";

    /**
     * Properties of entity ShopBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, stored in column "_id"; this is the value
         * readKey reads at offset+0 and updateKeyAfterInsert writes back after an insert.
         */
        public final static Property OrgID = new Property(0, Long.class, "orgID", true, "_id");
        /**
         * Each Property's first argument is its column position: it equals the cursor offset used
         * in readEntity and is one less than the bind index. For example, GroupID has ordinal 1,
         * so it is bound at index 2 and read from offset+1.
         */
        public final static Property GroupID = new Property(1, Long.class, "groupID", false, "GROUP_ID");
        public final static Property OrgName = new Property(2, String.class, "orgName", false, "ORG_NAME");
        public final static Property ShopID = new Property(3, Long.class, "shopID", false, "SHOP_ID");
        public final static Property UserID = new Property(4, Long.class, "userID", false, "USER_ID");
        public final static Property OrgCode = new Property(5, String.class, "orgCode", false, "ORG_CODE");
        public final static Property DemandOrgName = new Property(6, String.class, "demandOrgName", false, "DEMAND_ORG_NAME");
        public final static Property DemandOrgID = new Property(7, Long.class, "demandOrgID", false, "DEMAND_ORG_ID");
        public final static Property OrgDuty = new Property(8, String.class, "orgDuty", false, "ORG_DUTY");
        /**
         * Boxed Integer, so the column may hold NULL. bindValues widens it to long for bindLong,
         * and readEntity reads it back with getInt after an isNull check.
         */
        public final static Property OrgTypeID = new Property(9, Integer.class, "orgTypeID", false, "ORG_TYPE_ID");
        public final static Property WriteInStorageOrder = new Property(10, String.class, "writeInStorageOrder", false, "WRITE_IN_STORAGE_ORDER");
        public final static Property ShowPrice = new Property(11, String.class, "showPrice", false, "SHOW_PRICE");
        public final static Property SettleUnitID = new Property(12, String.class, "settleUnitID", false, "SETTLE_UNIT_ID");
        public final static Property IsProductRemark = new Property(13, String.class, "isProductRemark", false, "IS_PRODUCT_REMARK");
        public final static Property InventoryUnit = new Property(14, String.class, "inventoryUnit", false, "INVENTORY_UNIT");
        public final static Property IsBookInventory = new Property(15, String.class, "isBookInventory", false, "IS_BOOK_INVENTORY");
        public final static Property ShopAuditReserveOrder = new Property(16, String.class, "shopAuditReserveOrder", false, "SHOP_AUDIT_RESERVE_ORDER");
        public final static Property ServiceFeatures = new Property(17, String.class, "serviceFeatures", false, "SERVICE_FEATURES");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns. bindValues binds them
         * without a null check, and readEntity reads them without isNull.
         */
        public final static Property DeliverySchedule = new Property(18, int.class, "deliverySchedule", false, "DELIVERY_SCHEDULE");
        public final static Property UnitsInventory = new Property(19, int.class, "unitsInventory", false, "UNITS_INVENTORY");
        public final static Property AuditReserveOrder = new Property(20, int.class, "auditReserveOrder", false, "AUDIT_RESERVE_ORDER");
        public final static Property IsExistStall = new Property(21, int.class, "isExistStall", false, "IS_EXIST_STALL");
        public final static Property LimitOrderSubmission = new Property(22, int.class, "limitOrderSubmission", false, "LIMIT_ORDER_SUBMISSION");
        public final static Property PurchaseAudit = new Property(23, int.class, "purchaseAudit", false, "PURCHASE_AUDIT");
        public final static Property PaymentMethod = new Property(24, int.class, "paymentMethod", false, "PAYMENT_METHOD");
        /**
         * Inventoryunit (ordinal 25, column INVENTORYUNIT) is a separate column from InventoryUnit
         * (ordinal 14, column INVENTORY_UNIT); each has its own getter, setter, bind index and
         * cursor offset.
         */
        public final static Property Inventoryunit = new Property(25, String.class, "inventoryunit", false, "INVENTORYUNIT");
        public final static Property Alias = new Property(26, String.class, "alias", false, "ALIAS");
        public final static Property IsOpeningBalance = new Property(27, String.class, "isOpeningBalance", false, "IS_OPENING_BALANCE");
        public final static Property HouseIDs = new Property(28, String.class, "houseIDs", false, "HOUSE_IDS");
        public final static Property OrgMnemonicCode = new Property(29, String.class, "orgMnemonicCode", false, "ORG_MNEMONIC_CODE");
        public final static Property ShopCustomOrg = new Property(30, String.class, "shopCustomOrg", false, "SHOP_CUSTOM_ORG");
        public final static Property UseSupGoodsRelation = new Property(31, String.class, "useSupGoodsRelation", false, "USE_SUP_GOODS_RELATION");
        public final static Property Cookbook = new Property(32, String.class, "cookbook", false, "COOKBOOK");
        /**
         * AuthDay and AuthState are the last two columns, ordinals 33 and 34, so they are bound at
         * indexes 34 and 35 and close the 35-column row.
         */
        public final static Property AuthDay = new Property(33, int.class, "authDay", false, "AUTH_DAY");
        public final static Property AuthState = new Property(34, int.class, "authState", false, "AUTH_STATE");
    }

    /**
     * Cached query for the USER_ID lookup. It stays null until the first call to
     * _queryUserBean_ShopBeans builds it, and that same instance is reused afterwards.
     */
    private Query<ShopBean> userBean_ShopBeansQuery;

    /**
     * Passes the table configuration to AbstractDao without a session.
     */
    public ShopBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao; the to-many lookup below is used for the session's
     * UserBean relation.
     */
    public ShopBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "SHOP_BEAN"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals. "_id" is declared INTEGER
        // PRIMARY KEY, which SQLite treats as the rowid, so an insert that leaves it NULL receives
        // an assigned rowid. Only the primitive int fields get NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: orgID
                "\"GROUP_ID\" INTEGER," + // 1: groupID
                "\"ORG_NAME\" TEXT," + // 2: orgName
                "\"SHOP_ID\" INTEGER," + // 3: shopID
                "\"USER_ID\" INTEGER," + // 4: userID
                "\"ORG_CODE\" TEXT," + // 5: orgCode
                "\"DEMAND_ORG_NAME\" TEXT," + // 6: demandOrgName
                "\"DEMAND_ORG_ID\" INTEGER," + // 7: demandOrgID
                "\"ORG_DUTY\" TEXT," + // 8: orgDuty
                "\"ORG_TYPE_ID\" INTEGER," + // 9: orgTypeID
                "\"WRITE_IN_STORAGE_ORDER\" TEXT," + // 10: writeInStorageOrder
                "\"SHOW_PRICE\" TEXT," + // 11: showPrice
                "\"SETTLE_UNIT_ID\" TEXT," + // 12: settleUnitID
                "\"IS_PRODUCT_REMARK\" TEXT," + // 13: isProductRemark
                "\"INVENTORY_UNIT\" TEXT," + // 14: inventoryUnit
                "\"IS_BOOK_INVENTORY\" TEXT," + // 15: isBookInventory
                "\"SHOP_AUDIT_RESERVE_ORDER\" TEXT," + // 16: shopAuditReserveOrder
                "\"SERVICE_FEATURES\" TEXT," + // 17: serviceFeatures
                "\"DELIVERY_SCHEDULE\" INTEGER NOT NULL ," + // 18: deliverySchedule
                "\"UNITS_INVENTORY\" INTEGER NOT NULL ," + // 19: unitsInventory
                "\"AUDIT_RESERVE_ORDER\" INTEGER NOT NULL ," + // 20: auditReserveOrder
                "\"IS_EXIST_STALL\" INTEGER NOT NULL ," + // 21: isExistStall
                "\"LIMIT_ORDER_SUBMISSION\" INTEGER NOT NULL ," + // 22: limitOrderSubmission
                "\"PURCHASE_AUDIT\" INTEGER NOT NULL ," + // 23: purchaseAudit
                "\"PAYMENT_METHOD\" INTEGER NOT NULL ," + // 24: paymentMethod
                "\"INVENTORYUNIT\" TEXT," + // 25: inventoryunit
                "\"ALIAS\" TEXT," + // 26: alias
                "\"IS_OPENING_BALANCE\" TEXT," + // 27: isOpeningBalance
                "\"HOUSE_IDS\" TEXT," + // 28: houseIDs
                "\"ORG_MNEMONIC_CODE\" TEXT," + // 29: orgMnemonicCode
                "\"SHOP_CUSTOM_ORG\" TEXT," + // 30: shopCustomOrg
                "\"USE_SUP_GOODS_RELATION\" TEXT," + // 31: useSupGoodsRelation
                "\"COOKBOOK\" TEXT," + // 32: cookbook
                "\"AUTH_DAY\" INTEGER NOT NULL ," + // 33: authDay
                "\"AUTH_STATE\" INTEGER NOT NULL );"); // 34: authState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, with ifExists true this runs DROP TABLE IF EXISTS "SHOP_BEAN", which
        // succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopBean entity) {
        // Null fields below are skipped rather than bound, so clearing first leaves their
        // parameters as SQL NULL. Without it, a reused statement would keep the previous entity's
        // value for any field that is now null.
        stmt.clearBindings();
 
        // If orgID is null, parameter 1 stays NULL and SQLite assigns the rowid on insert.
        // updateKeyAfterInsert then copies that rowid into the entity.
        Long orgID = entity.getOrgID();
        if (orgID != null) {
            stmt.bindLong(1, orgID);
        }
 
        Long groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindLong(2, groupID);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(3, orgName);
        }
 
        Long shopID = entity.getShopID();
        if (shopID != null) {
            stmt.bindLong(4, shopID);
        }
 
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(5, userID);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(6, orgCode);
        }
 
        String demandOrgName = entity.getDemandOrgName();
        if (demandOrgName != null) {
            stmt.bindString(7, demandOrgName);
        }
 
        Long demandOrgID = entity.getDemandOrgID();
        if (demandOrgID != null) {
            stmt.bindLong(8, demandOrgID);
        }
 
        String orgDuty = entity.getOrgDuty();
        if (orgDuty != null) {
            stmt.bindString(9, orgDuty);
        }
 
        // Integer is unboxed and widened to long here, because the statement API only offers
        // bindLong for integer values.
        Integer orgTypeID = entity.getOrgTypeID();
        if (orgTypeID != null) {
            stmt.bindLong(10, orgTypeID);
        }
 
        String writeInStorageOrder = entity.getWriteInStorageOrder();
        if (writeInStorageOrder != null) {
            stmt.bindString(11, writeInStorageOrder);
        }
 
        String showPrice = entity.getShowPrice();
        if (showPrice != null) {
            stmt.bindString(12, showPrice);
        }
 
        String settleUnitID = entity.getSettleUnitID();
        if (settleUnitID != null) {
            stmt.bindString(13, settleUnitID);
        }
 
        String isProductRemark = entity.getIsProductRemark();
        if (isProductRemark != null) {
            stmt.bindString(14, isProductRemark);
        }
 
        String inventoryUnit = entity.getInventoryUnit();
        if (inventoryUnit != null) {
            stmt.bindString(15, inventoryUnit);
        }
 
        String isBookInventory = entity.getIsBookInventory();
        if (isBookInventory != null) {
            stmt.bindString(16, isBookInventory);
        }
 
        String shopAuditReserveOrder = entity.getShopAuditReserveOrder();
        if (shopAuditReserveOrder != null) {
            stmt.bindString(17, shopAuditReserveOrder);
        }
 
        String serviceFeatures = entity.getServiceFeatures();
        if (serviceFeatures != null) {
            stmt.bindString(18, serviceFeatures);
        }
        // Parameters 19 to 25 hold the int fields of ordinals 18 to 24. They are bound on every
        // call, with no null check, which matches their NOT NULL columns.
        stmt.bindLong(19, entity.getDeliverySchedule());
        stmt.bindLong(20, entity.getUnitsInventory());
        stmt.bindLong(21, entity.getAuditReserveOrder());
        stmt.bindLong(22, entity.getIsExistStall());
        stmt.bindLong(23, entity.getLimitOrderSubmission());
        stmt.bindLong(24, entity.getPurchaseAudit());
        stmt.bindLong(25, entity.getPaymentMethod());
 
        // Index 26 is the INVENTORYUNIT column, distinct from INVENTORY_UNIT bound at index 15
        // above.
        String inventoryunit = entity.getInventoryunit();
        if (inventoryunit != null) {
            stmt.bindString(26, inventoryunit);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(27, alias);
        }
 
        String isOpeningBalance = entity.getIsOpeningBalance();
        if (isOpeningBalance != null) {
            stmt.bindString(28, isOpeningBalance);
        }
 
        String houseIDs = entity.getHouseIDs();
        if (houseIDs != null) {
            stmt.bindString(29, houseIDs);
        }
 
        String orgMnemonicCode = entity.getOrgMnemonicCode();
        if (orgMnemonicCode != null) {
            stmt.bindString(30, orgMnemonicCode);
        }
 
        String shopCustomOrg = entity.getShopCustomOrg();
        if (shopCustomOrg != null) {
            stmt.bindString(31, shopCustomOrg);
        }
 
        String useSupGoodsRelation = entity.getUseSupGoodsRelation();
        if (useSupGoodsRelation != null) {
            stmt.bindString(32, useSupGoodsRelation);
        }
 
        String cookbook = entity.getCookbook();
        if (cookbook != null) {
            stmt.bindString(33, cookbook);
        }
        // The last two parameters, 34 and 35, close the 35-column row. Their count and order must
        // match the columns of createTable.
        stmt.bindLong(34, entity.getAuthDay());
        stmt.bindLong(35, entity.getAuthState());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopBean entity) {
        // Repeats the DatabaseStatement overload for the platform's SQLiteStatement type. The two
        // bodies must stay identical, or the stored row would depend on which statement type the
        // library happens to use.
        stmt.clearBindings();
 
        Long orgID = entity.getOrgID();
        if (orgID != null) {
            stmt.bindLong(1, orgID);
        }
 
        Long groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindLong(2, groupID);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(3, orgName);
        }
 
        Long shopID = entity.getShopID();
        if (shopID != null) {
            stmt.bindLong(4, shopID);
        }
 
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(5, userID);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(6, orgCode);
        }
 
        String demandOrgName = entity.getDemandOrgName();
        if (demandOrgName != null) {
            stmt.bindString(7, demandOrgName);
        }
 
        Long demandOrgID = entity.getDemandOrgID();
        if (demandOrgID != null) {
            stmt.bindLong(8, demandOrgID);
        }
 
        String orgDuty = entity.getOrgDuty();
        if (orgDuty != null) {
            stmt.bindString(9, orgDuty);
        }
 
        Integer orgTypeID = entity.getOrgTypeID();
        if (orgTypeID != null) {
            stmt.bindLong(10, orgTypeID);
        }
 
        String writeInStorageOrder = entity.getWriteInStorageOrder();
        if (writeInStorageOrder != null) {
            stmt.bindString(11, writeInStorageOrder);
        }
 
        String showPrice = entity.getShowPrice();
        if (showPrice != null) {
            stmt.bindString(12, showPrice);
        }
 
        String settleUnitID = entity.getSettleUnitID();
        if (settleUnitID != null) {
            stmt.bindString(13, settleUnitID);
        }
 
        String isProductRemark = entity.getIsProductRemark();
        if (isProductRemark != null) {
            stmt.bindString(14, isProductRemark);
        }
 
        String inventoryUnit = entity.getInventoryUnit();
        if (inventoryUnit != null) {
            stmt.bindString(15, inventoryUnit);
        }
 
        String isBookInventory = entity.getIsBookInventory();
        if (isBookInventory != null) {
            stmt.bindString(16, isBookInventory);
        }
 
        String shopAuditReserveOrder = entity.getShopAuditReserveOrder();
        if (shopAuditReserveOrder != null) {
            stmt.bindString(17, shopAuditReserveOrder);
        }
 
        String serviceFeatures = entity.getServiceFeatures();
        if (serviceFeatures != null) {
            stmt.bindString(18, serviceFeatures);
        }
        stmt.bindLong(19, entity.getDeliverySchedule());
        stmt.bindLong(20, entity.getUnitsInventory());
        stmt.bindLong(21, entity.getAuditReserveOrder());
        stmt.bindLong(22, entity.getIsExistStall());
        stmt.bindLong(23, entity.getLimitOrderSubmission());
        stmt.bindLong(24, entity.getPurchaseAudit());
        stmt.bindLong(25, entity.getPaymentMethod());
 
        String inventoryunit = entity.getInventoryunit();
        if (inventoryunit != null) {
            stmt.bindString(26, inventoryunit);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(27, alias);
        }
 
        String isOpeningBalance = entity.getIsOpeningBalance();
        if (isOpeningBalance != null) {
            stmt.bindString(28, isOpeningBalance);
        }
 
        String houseIDs = entity.getHouseIDs();
        if (houseIDs != null) {
            stmt.bindString(29, houseIDs);
        }
 
        String orgMnemonicCode = entity.getOrgMnemonicCode();
        if (orgMnemonicCode != null) {
            stmt.bindString(30, orgMnemonicCode);
        }
 
        String shopCustomOrg = entity.getShopCustomOrg();
        if (shopCustomOrg != null) {
            stmt.bindString(31, shopCustomOrg);
        }
 
        String useSupGoodsRelation = entity.getUseSupGoodsRelation();
        if (useSupGoodsRelation != null) {
            stmt.bindString(32, useSupGoodsRelation);
        }
 
        String cookbook = entity.getCookbook();
        if (cookbook != null) {
            stmt.bindString(33, cookbook);
        }
        stmt.bindLong(34, entity.getAuthDay());
        stmt.bindLong(35, entity.getAuthState());
    }

    /**
     * Copies the rowid SQLite assigned during the insert into orgID, so the object and its row
     * share one key. The same value is returned as the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ShopBean entity, long rowId) {
        entity.setOrgID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShopBean entity) {
        // Null-tolerant: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getOrgID();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads orgID straight from the entity, so the entity must be non-null. It
     * reports false while orgID is unset, for instance before the first insert.
     */
    @Override
    public boolean hasKey(ShopBean entity) {
        return entity.getOrgID() != null;
    }

    /**
     * Returning true tells AbstractDao that entities have setters, so existing instances can be
     * refilled through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public ShopBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which lets the entity
        // be read from a wider row. For example, with offset 10, orgID is read from column 10 and
        // authState from column 44. Nullable columns are checked with isNull, so SQL NULL becomes
        // Java null rather than 0. The argument order must match ShopBean's constructor parameter
        // order.
        ShopBean entity = new ShopBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // orgID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // shopID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // demandOrgName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // demandOrgID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgDuty
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // orgTypeID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // writeInStorageOrder
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // showPrice
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // settleUnitID
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isProductRemark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // inventoryUnit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isBookInventory
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shopAuditReserveOrder
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // serviceFeatures
            cursor.getInt(offset + 18), // deliverySchedule
            cursor.getInt(offset + 19), // unitsInventory
            cursor.getInt(offset + 20), // auditReserveOrder
            cursor.getInt(offset + 21), // isExistStall
            cursor.getInt(offset + 22), // limitOrderSubmission
            cursor.getInt(offset + 23), // purchaseAudit
            cursor.getInt(offset + 24), // paymentMethod
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // inventoryunit
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // alias
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // isOpeningBalance
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // houseIDs
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // orgMnemonicCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shopCustomOrg
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // useSupGoodsRelation
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // cookbook
            cursor.getInt(offset + 33), // authDay
            cursor.getInt(offset + 34) // authState
        );
        // Returns a new instance built from the current cursor row. The cursor's position is left
        // unchanged.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopBean entity, int offset) {
        // Same column mapping as the constructor form, but it overwrites every field of an
        // existing object, including orgID, from the row at the given offset.
        entity.setOrgID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrgCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDemandOrgName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDemandOrgID(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOrgDuty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrgTypeID(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setWriteInStorageOrder(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSettleUnitID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsProductRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInventoryUnit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsBookInventory(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShopAuditReserveOrder(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServiceFeatures(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The int fields are read with getInt and no isNull check, which relies on their columns
        // being declared NOT NULL.
        entity.setDeliverySchedule(cursor.getInt(offset + 18));
        entity.setUnitsInventory(cursor.getInt(offset + 19));
        entity.setAuditReserveOrder(cursor.getInt(offset + 20));
        entity.setIsExistStall(cursor.getInt(offset + 21));
        entity.setLimitOrderSubmission(cursor.getInt(offset + 22));
        entity.setPurchaseAudit(cursor.getInt(offset + 23));
        entity.setPaymentMethod(cursor.getInt(offset + 24));
        entity.setInventoryunit(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAlias(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsOpeningBalance(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHouseIDs(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOrgMnemonicCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setShopCustomOrg(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUseSupGoodsRelation(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCookbook(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Last two columns, offsets 33 and 34, matching ordinals 33 and 34.
        entity.setAuthDay(cursor.getInt(offset + 33));
        entity.setAuthState(cursor.getInt(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0. It returns null when that column is NULL, for
        // example in a row where _id was not selected into that position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Internal query to resolve the "shopBeans" to-many relationship of UserBean. */
    public List<ShopBean> _queryUserBean_ShopBeans(Long userID) {
        // The lock covers only the lazy build, so two threads that call this together for the
        // first time cannot both build and assign the query.
        synchronized (this) {
            if (userBean_ShopBeansQuery == null) {
                QueryBuilder<ShopBean> queryBuilder = queryBuilder();
                // eq(null) only reserves positional parameter 0. The real userID is supplied on
                // every call through setParameter, so one built query serves all users.
                queryBuilder.where(Properties.UserID.eq(null));
                userBean_ShopBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance for the calling thread, so setting the
        // parameter here does not change a query that another thread is running.
        Query<ShopBean> query = userBean_ShopBeansQuery.forCurrentThread();
        // Fills parameter 0, the USER_ID placeholder created by eq(null) above, with the requested
        // user's id.
        query.setParameter(0, userID);
        // Runs the query and loads every ShopBean whose USER_ID equals the given id. The result is
        // a list that is empty when no row matches.
        return query.list();
    }

}
