/*
 * Maps UserBean onto the USER_BEAN table for greenDAO's AbstractDao. Properties gives each field
 * its ordinal and column name, and createTable and dropTable manage the schema. bindValues writes
 * an entity into statement slots 1 to 9, and readEntity reads the same columns back from a cursor
 * in the same order. The key is the Long id stored in _id; when an insert leaves it unset, SQLite
 * assigns the row id and updateKeyAfterInsert copies it back. attachEntity passes the session to
 * each entity so that its relations can load.
 */
package com.pelvatix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match the column order in createTable and the cursor offsets in
         * readEntity; only Id is the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property GroupLoginName = new Property(3, String.class, "groupLoginName", false, "GROUP_LOGIN_NAME");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property OrgID = new Property(5, Long.class, "orgID", false, "ORG_ID");
        public final static Property BrandLogoImg = new Property(6, String.class, "brandLogoImg", false, "BRAND_LOGO_IMG");
        public final static Property UserRight = new Property(7, boolean.class, "userRight", false, "USER_RIGHT");
        public final static Property Initialized = new Property(8, String.class, "initialized", false, "INITIALIZED");
    }

    /**
     * Used only to hand to entities in attachEntity; it stays null when the DAO is built with the
     * one-argument constructor.
     */
    private DaoSession daoSession;

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the row id. USER_RIGHT is the only
        // NOT NULL column, since a primitive boolean has no null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"GROUP_LOGIN_NAME\" TEXT," + // 3: groupLoginName
                "\"TOKEN\" TEXT," + // 4: token
                "\"ORG_ID\" INTEGER," + // 5: orgID
                "\"BRAND_LOGO_IMG\" TEXT," + // 6: brandLogoImg
                "\"USER_RIGHT\" INTEGER NOT NULL ," + // 7: userRight
                "\"INITIALIZED\" TEXT);"); // 8: initialized
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // A null field is skipped and left unbound, so bindings from an earlier entity must be
        // cleared first or they would be written again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one higher than the Property ordinal.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        String groupLoginName = entity.getGroupLoginName();
        if (groupLoginName != null) {
            stmt.bindString(4, groupLoginName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        Long orgID = entity.getOrgID();
        if (orgID != null) {
            stmt.bindLong(6, orgID);
        }
 
        String brandLogoImg = entity.getBrandLogoImg();
        if (brandLogoImg != null) {
            stmt.bindString(7, brandLogoImg);
        }
        // Always bound, true as 1 and false as 0, to satisfy the NOT NULL column.
        stmt.bindLong(8, entity.getUserRight() ? 1L: 0L);
 
        String initialized = entity.getInitialized();
        if (initialized != null) {
            stmt.bindString(9, initialized);
        }
    }

    /** The same binding through greenDAO's wrapper of the platform statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(UserBean entity) {
        super.attachEntity(entity);
        // Gives the entity the session that getShop and getShopBeans require.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets an entity be read from a wider cursor whose columns for this table start
        // at that offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGroupLoginName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgID(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBrandLogoImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without a null check because the column is NOT NULL; any nonzero value means true.
        entity.setUserRight(cursor.getShort(offset + 7) != 0);
        entity.setInitialized(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // After an insert that had no id, the entity takes the row id SQLite assigned, for example
        // 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
