/*
 * Binds the two-table greenDAO schema (line details and regions) to one Database. The constructor
 * registers both DAO classes so their configs fill daoConfigMap, and each newSession call builds a
 * DaoSession from that map. DevOpenHelper opens the file at SCHEMA_VERSION and uses the static
 * helpers to create or rebuild the tables.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telbetix.marsip.db.dao.LineDetailInfoBeanDao;
import com.telbetix.marsip.db.dao.RegionInfoBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the proxy database schema: creates the tables and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper.onUpgrade drop every table, so existing rows are
     * lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        LineDetailInfoBeanDao.createTable(db, ifNotExists);
        RegionInfoBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        LineDetailInfoBeanDao.dropTable(db, ifExists);
        RegionInfoBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LineDetailInfoBeanDao.class);
        // DaoSession looks up both classes in daoConfigMap, so every DAO it uses must be
        // registered here.
        registerDaoClass(RegionInfoBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false issues a plain CREATE TABLE, because a fresh database has no tables
            // yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
