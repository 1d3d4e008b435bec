/*
 * Room database implementation for a single table, AdResponseBody, keyed by slotid at schema
 * version 5. The open helper creates the tables and records the identity hash in
 * room_master_table. It also checks the live schema after migrations and forwards create and open
 * events to registered callbacks. The invalidation tracker watches only AdResponseBody. The DAO is
 * built lazily once and then shared.
 */
package com.zero.mediation.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class BaseDatabse_Impl extends BaseDatabse {
    /**
     * Volatile so that the unlocked read in adResponseBodyDao sees a fully constructed DAO
     * published by another thread.
     */
    private volatile IResponseBodyDao responseBodyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 5 is the schema version; RoomOpenHelper compares the hash passed below with the
        // one stored in room_master_table to detect a changed schema.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // slotid is the primary key, so each slot holds at most one row; lastLoadTime,
                // rid, msg and network are the only nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdResponseBody` (`code` INTEGER NOT NULL, `cid` INTEGER NOT NULL, `rid` TEXT, `msg` TEXT, `slotid` TEXT NOT NULL, `adt` INTEGER NOT NULL, `adnum` INTEGER NOT NULL, `navt` INTEGER NOT NULL, `offdur` INTEGER NOT NULL, `waitime` INTEGER NOT NULL, `cwaittime` INTEGER NOT NULL, `model` INTEGER NOT NULL, `network` TEXT, `lastLoadTime` INTEGER, PRIMARY KEY(`slotid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id and INSERT OR REPLACE keep exactly one hash row; the value must
                // equal the hash given to the helper, or Room treats the schema as changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6a7fb9790eea9308e57c77933e1c8a84\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only AdResponseBody and leaves room_master_table, which createAllTables
                // rewrites.
                _db.execSQL("DROP TABLE IF EXISTS `AdResponseBody`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the tracker is set up and callbacks run, so both
                // can use it.
                BaseDatabse_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Must mirror the CREATE statement column for column: notNull matches NOT NULL,
                // and slotid is the only column with primary-key position 1. A column added to one
                // place must be added to the other.
                final HashMap<String, TableInfo.Column> _columnsAdResponseBody = new HashMap<String, TableInfo.Column>(14);
                _columnsAdResponseBody.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
                _columnsAdResponseBody.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
                _columnsAdResponseBody.put("rid", new TableInfo.Column("rid", "TEXT", false, 0));
                _columnsAdResponseBody.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
                _columnsAdResponseBody.put("slotid", new TableInfo.Column("slotid", "TEXT", true, 1));
                _columnsAdResponseBody.put("adt", new TableInfo.Column("adt", "INTEGER", true, 0));
                _columnsAdResponseBody.put("adnum", new TableInfo.Column("adnum", "INTEGER", true, 0));
                _columnsAdResponseBody.put("navt", new TableInfo.Column("navt", "INTEGER", true, 0));
                _columnsAdResponseBody.put("offdur", new TableInfo.Column("offdur", "INTEGER", true, 0));
                _columnsAdResponseBody.put("waitime", new TableInfo.Column("waitime", "INTEGER", true, 0));
                _columnsAdResponseBody.put("cwaittime", new TableInfo.Column("cwaittime", "INTEGER", true, 0));
                _columnsAdResponseBody.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
                _columnsAdResponseBody.put("network", new TableInfo.Column("network", "TEXT", false, 0));
                _columnsAdResponseBody.put("lastLoadTime", new TableInfo.Column("lastLoadTime", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdResponseBody = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdResponseBody = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdResponseBody = new TableInfo("AdResponseBody", _columnsAdResponseBody, _foreignKeysAdResponseBody, _indicesAdResponseBody);
                // Reads the table as it exists on disk; any difference throws
                // IllegalStateException, so the app fails instead of running on a mismatched
                // table.
                final TableInfo _existingAdResponseBody = TableInfo.read(_db, "AdResponseBody");
                if (!_infoAdResponseBody.equals(_existingAdResponseBody)) {
                    throw new IllegalStateException("Migration didn't properly handle AdResponseBody(com.zero.mediation.bean.ResponseBody).\n"
                            + " Expected:\n" + _infoAdResponseBody + "\n"
                            + " Found:\n" + _existingAdResponseBody);
                }
            }
        }, "6a7fb9790eea9308e57c77933e1c8a84");
        // The RoomOpenHelper is the callback, so the create, open and migration hooks above run
        // when the factory's helper opens the file named in the configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified only of changes to AdResponseBody.
        return new InvalidationTracker(this, "AdResponseBody");
    }

    @Override
    public IResponseBodyDao adResponseBodyDao() {
        // Fast path without locking once the DAO exists.
        if (responseBodyDao != null) {
            return responseBodyDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so that two racing threads create only one
                // ResponseBodyDaoImpl.
                if (responseBodyDao == null) {
                    responseBodyDao = new ResponseBodyDaoImpl(this);
                }
                return responseBodyDao;
            }
        }
    }
}
