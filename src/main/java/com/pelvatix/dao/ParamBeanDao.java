/*
 * Maps ParamBean objects to the PARAM_BEAN table for greenDAO. createTable and dropTable issue the
 * DDL. The bindValues pair writes an entity's four fields into statement slots 1 to 4, readEntity
 * and readKey read them back from cursor columns starting at an offset, and updateKeyAfterInsert
 * stores the generated row ID on the entity. Column order is the same in the CREATE statement, the
 * binding slots, the cursor offsets and the Property ordinals, so all of them must change
 * together. A lazily built, cached query lists the params for one user ID.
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

public class ParamBeanDao extends AbstractDao<ParamBean, Long> {

    public static final String TABLENAME = "PARAM_BEAN";
    /**
     * Built on first use inside _queryUserBean_SystemParams and reused by later calls with a new
     * parameter value.
     */
    private Query<ParamBean> userBean_SystemParamsQuery;

    public ParamBeanDao(DaoConfig config) {
        super(config);
    }

    public ParamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so an older table keeps its
        // older columns.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PARAM_BEAN\" (" + //
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "\"USER_ID\" INTEGER," + // 1: userID
            "\"PARAM_NAME\" TEXT," + // 2: paramName
            "\"PARAM_VALUES\" TEXT);"); // 3: paramValues
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARAM_BEAN\"";
        db.execSQL(sql);
    }

    /** Bind values to the insert prepared statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ParamBean entity) {
        // Clearing first makes every null field bind as NULL instead of keeping a value left from
        // the previous entity. A null id therefore lets AUTOINCREMENT pick the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(2, userID);
        }

        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(3, paramName);
        }

        String paramValues = entity.getParamValues();
        if (paramValues != null) {
            stmt.bindString(4, paramValues);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ParamBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(2, userID);
        }

        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(3, paramName);
        }

        String paramValues = entity.getParamValues();
        if (paramValues != null) {
            stmt.bindString(4, paramValues);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id. The offset lets the same reader work when this entity's
        // columns follow others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ParamBean readEntity(Cursor cursor, int offset) {
        ParamBean entity = new ParamBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paramName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // paramValues
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ParamBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParamValues(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ParamBean entity, long rowId) {
        // Writes the new row ID into the entity, so after an insert hasKey is true and later
        // updates target that row. For example, rowId 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ParamBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ParamBean entity) {
        // Only a non-null id counts as a key. Unlike getKey, this method requires the entity
        // itself to be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the system params to-many relationship of UserBean. */
    public List<ParamBean> _queryUserBean_SystemParams(Long userID) {
        synchronized (this) {
            if (userBean_SystemParamsQuery == null) {
                QueryBuilder<ParamBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which each call fills with setParameter
                // below.
                queryBuilder.where(Properties.UserID.eq(null));
                userBean_SystemParamsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread instance, so setting the parameter does not
        // interfere with other threads using the cached query.
        Query<ParamBean> query = userBean_SystemParamsQuery.forCurrentThread();
        query.setParameter(0, userID);
        return query.list();
    }

    /** Properties of entity ParamBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets in readEntity, and the last argument is the
         * column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, Long.class, "userID", false, "USER_ID");
        public final static Property ParamName = new Property(2, String.class, "paramName", false, "PARAM_NAME");
        public final static Property ParamValues = new Property(3, String.class, "paramValues", false, "PARAM_VALUES");
    }

}
