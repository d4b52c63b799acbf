/*
 * Builds and versions the SQLite schema for three entity tables through greenDAO. createAllTables
 * and dropAllTables handle the three tables in a fixed order. The constructors register the same
 * three DAO classes so that newSession can pass their configs to a DaoSession. OpenHelper creates
 * the tables when a database is first opened. On an upgrade, DevOpenHelper drops every table and
 * rebuilds it, so stored rows do not survive a schema version increase. newDevSession chains the
 * helper, master and session steps for callers that only need a session.
 */
package com.pelvatix.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value goes both to the open helper and to the base class. Raising it makes Android call
     * onUpgrade on existing databases, and with DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 12;

    public static void createAllTables(Database db, boolean ifNotExists) {
        UserBeanDao.createTable(db, ifNotExists);
        ShopBeanDao.createTable(db, ifNotExists);
        ParamBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserBeanDao.dropTable(db, ifExists);
        ShopBeanDao.dropTable(db, ifExists);
        ParamBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registered class gets an entry in daoConfigMap, and DaoSession looks up all three.
        // Dropping one here would leave its lookup null when a session is built.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(ShopBeanDao.class);
        registerDaoClass(ParamBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table already missing does not abort the rebuild before
            // onCreate runs.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
