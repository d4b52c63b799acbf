/*
 * Keeps one process-wide DaoSession over the database file named by DB_NAME. The file is opened
 * with DevOpenHelper, so a schema version increase drops stored data.
 */
package com.pelvatix.dao;

import android.app.Application;

import org.greenrobot.greendao.database.Database;

public class DaoSessionManager {

    /** 数据库名 */
    private static final String DB_NAME = "mendianbao.db";

    private static DaoSession daoSession;

    /** 数据库会话 */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void init(Application application) {
        // Later calls return early and keep the first session.
        if (daoSession != null) {
            return;
        }
        Database database = new DaoMaster.DevOpenHelper(application, DB_NAME).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

}
