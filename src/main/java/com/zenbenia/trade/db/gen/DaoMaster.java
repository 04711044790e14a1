/*
 * Sets up and versions the SQLite schema for the log_data table and hands out DAO sessions.
 * DaoMaster registers LogDataDao at schema version 10 and creates DaoSession objects that share
 * its config map. OpenHelper creates the table when the database file is new, and
 * UpgradeOpenHelper rebuilds it when the stored version is older.
 */
package com.zenbenia.trade.db.gen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    /**
     * Uses a plain CREATE TABLE, so it fails if log_data already exists; call it only on a
     * database without that table.
     */
    public static void createAllTables(Database db) {
        LogDataDao.createTable(db);
    }

    public static void dropAllTables(Database db) {
        LogDataDao.dropTable(db);
    }

    public DaoMaster(Database db) {
        // Keep this 10 in step with the version passed in OpenHelper and with its log line.
        super(db, 10);
        registerDaoClass(LogDataDao.class);
    }

    /**
     * Session scope caches loaded entities, so loading the same id twice in one session yields one
     * object.
     */
    public final DaoSession newSessionWithSessionIdentity() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final AbstractDaoSession newSession() {
        return newSessionWithSessionIdentity();
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static final class UpgradeOpenHelper extends OpenHelper {

        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping and then recreating means every stored log row is lost whenever the stored
            // version is older than 10.
            dropAllTables(db);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, 10);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 10");
            createAllTables(db);
        }
    }
}
