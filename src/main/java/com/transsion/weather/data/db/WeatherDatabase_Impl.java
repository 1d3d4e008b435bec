/*
 * Implements the abstract WeatherDatabase on top of Room, backed by eight tables. Each table is
 * keyed by a languageAreaCode text column and carries an updateTime, so it holds at most one row
 * per key. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates
 * those tables whenever the file is opened. createInvalidationTracker registers the same eight
 * names so that change notifications cover every table. The DAO getters lazily build one DAO per
 * database object, each given this instance so its queries go through the shared open helper, and
 * clearAllTables empties all eight tables in one transaction before compacting the file.
 */
package com.transsion.weather.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.CitySearchDao;
import app.dao.CitySearchDaoImpl;
import app.dao.WeatherLivingDao;
import app.dao.WeatherLivingDao_Impl;
import app.dao.WeatherInfoDao;
import app.dao.MoreUrlDao;
import app.dao.MoreUrlDaoImpl;
import app.dao.RealTimeWeatherDao;
import app.dao.RealTimeWeatherDao_Impl;
import app.dao.TypeConverter;
import app.dao.WeatherDayDao;
import app.dao.WeatherDayDao_Impl;
import app.dao.WeatherHourDao;
import app.dao.WeatherHourDao_Impl;
import app.dao.WeatherInfoDao_Impl;

/**
 * Room's runtime creates this subclass when the WeatherDatabase is built, and the base class calls
 * createOpenHelper and createInvalidationTracker while it is initialised, before any DAO getter
 * can run a query.
 */
public final class WeatherDatabase_Impl extends WeatherDatabase {
    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
    }

    /**
     * Each of these fields caches the DAO returned by one getter below. They are volatile so that
     * a thread which sees a non-null reference on the unsynchronized fast path also sees a fully
     * constructed object.
     */
    public volatile RealTimeWeatherDao_Impl _realTimeWeatherDao;

    public volatile CitySearchDaoImpl _citySearchDao;

    public volatile WeatherLivingDao_Impl _weatherLivingDao;

    public volatile MoreUrlDaoImpl _moreUrlDao;

    public volatile WeatherDayDao_Impl _weatherDayDao;

    public volatile WeatherHourDao_Impl _weatherHourDao;

    public volatile WeatherInfoDao_Impl _weatherInfoDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper compares delegate version 5 with the file's stored version to decide
        // whether to create, migrate or accept the database. The first string after the delegate
        // is the identity hash, which is also written into room_master_table below, and the second
        // is an alternate hash that RoomOpenHelper accepts as well. If the stored hash matches
        // neither, RoomOpenHelper rejects the file when it is opened, so the table definitions,
        // the version and the hashes must change together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Called for a new file and again after dropAllTables when the schema is rebuilt.
                // areaCode, winCode and timeZ carry DEFAULT '', so a row inserted without them
                // stores an empty string. onValidateSchema expects that same default text, so this
                // statement and its TableInfo.Column entries must be edited together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `real_time_weather` (`languageAreaCode` TEXT NOT NULL, `areaCode` TEXT NOT NULL DEFAULT '', `city` TEXT NOT NULL, `wcode` TEXT NOT NULL, `wdesc` TEXT NOT NULL, `temp` TEXT NOT NULL, `tempBodyFeel` TEXT NOT NULL, `winDir` TEXT NOT NULL, `winCode` TEXT NOT NULL DEFAULT '', `winLevel` TEXT NOT NULL, `timeZ` TEXT NOT NULL DEFAULT '', `warning` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                // The remaining tables share one shape: the text key, a single TEXT payload column
                // and an INTEGER updateTime. Only more_url, below, declares its payload NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `weather_hours` (`languageAreaCode` TEXT NOT NULL, `weatherHourResp` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `weather_days` (`languageAreaCode` TEXT NOT NULL, `weatherDayResp` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `weather_info` (`languageAreaCode` TEXT NOT NULL, `weatherInfoResp` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `weather_living` (`languageAreaCode` TEXT NOT NULL, `weatherInfoResp` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `city_list` (`languageAreaCode` TEXT NOT NULL, `cityRealListResp` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `city_search` (`languageAreaCode` TEXT NOT NULL, `citySearchListResp` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `more_url` (`languageAreaCode` TEXT NOT NULL, `weatherInfoResp` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`languageAreaCode`))");
                // The row with id 42 in room_master_table stores the identity hash. CREATE IF NOT
                // EXISTS together with INSERT OR REPLACE means that rebuilding after
                // dropAllTables, which leaves this table in place, overwrites the existing row
                // instead of adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4125aecdfe7c474e3189c6dd200ae19b')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the eight entity tables are dropped; room_master_table survives, and its
                // hash row is rewritten when createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `real_time_weather`");
                db.execSQL("DROP TABLE IF EXISTS `weather_hours`");
                db.execSQL("DROP TABLE IF EXISTS `weather_days`");
                db.execSQL("DROP TABLE IF EXISTS `weather_info`");
                db.execSQL("DROP TABLE IF EXISTS `weather_living`");
                db.execSQL("DROP TABLE IF EXISTS `city_list`");
                db.execSQL("DROP TABLE IF EXISTS `city_search`");
                db.execSQL("DROP TABLE IF EXISTS `more_url`");
                // Registered callbacks get onDestructiveMigration after the drops, so by then a
                // listener sees the tables already gone. The null check covers the case where no
                // callbacks were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // RoomOpenHelper runs createAllTables before this hook, so callbacks that insert
                // seed data here find every table already in place.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase must be assigned before internalInitInvalidationTracker, which sets up
                // the tracker's bookkeeping on this connection. User onOpen callbacks run last, so
                // any query they make is already observed by the tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Before migrations touch the tables, this removes any triggers whose names carry
                // Room's FTS content-sync prefix.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing extra is needed here, because RoomOpenHelper has already checked every table
            // through onValidateSchema before calling this.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Checks the tables one by one in creation order: each expected TableInfo is compared
            // with what TableInfo.read finds in the file, and the method returns on the first
            // mismatch. RoomOpenHelper throws when the result is invalid, and the exception
            // message is the text built here.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // The Column arguments are name, declared type, NOT NULL flag, primary-key
                // position and default SQL text. Position 1 marks languageAreaCode as the only key
                // column, and 0 marks every other column. The map capacity of 13 equals this
                // table's column count.
                final HashMap<String, TableInfo.Column> _columnsRealTimeWeather = new HashMap<String, TableInfo.Column>(13);
                _columnsRealTimeWeather.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The default is the SQL literal two quotes, held as text, matching DEFAULT '' in
                // the DDL. A null here, as for city, means the column has no DEFAULT clause, and
                // swapping one for the other makes equals fail.
                _columnsRealTimeWeather.put("areaCode", new TableInfo.Column("areaCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("wcode", new TableInfo.Column("wcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("wdesc", new TableInfo.Column("wdesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("temp", new TableInfo.Column("temp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("tempBodyFeel", new TableInfo.Column("tempBodyFeel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("winDir", new TableInfo.Column("winDir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("winCode", new TableInfo.Column("winCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("winLevel", new TableInfo.Column("winLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("timeZ", new TableInfo.Column("timeZ", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                // warning is the one nullable column of real_time_weather (false here), which
                // matches the missing NOT NULL on warning in createAllTables.
                _columnsRealTimeWeather.put("warning", new TableInfo.Column("warning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRealTimeWeather.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // This schema declares no foreign keys and no indices, so the expected sets are
                // empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRealTimeWeather = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRealTimeWeather = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRealTimeWeather = new TableInfo("real_time_weather", _columnsRealTimeWeather, _foreignKeysRealTimeWeather, _indicesRealTimeWeather);
                // TableInfo.read takes the table's actual columns from the opened file. A table
                // altered by a migration with a different type, nullability or default shows up
                // here as not equal.
                final TableInfo _existingRealTimeWeather = TableInfo.read(db, "real_time_weather");
                if (!_infoRealTimeWeather.equals(_existingRealTimeWeather)) {
                    // The failure text names the table and its entity class, then prints the
                    // expected and found definitions one under the other, which is what a
                    // maintainer reads when a migration left the schema wrong.
                    return new RoomOpenHelper.ValidationResult(false, "real_time_weather(com.transsion.weather.data.db.entry.RealTimeWeatherEntry).\n"
                            + " Expected:\n" + _infoRealTimeWeather + "\n"
                            + " Found:\n" + _existingRealTimeWeather);
                }
                // Capacity 3 again equals the column count: key, payload and updateTime.
                final HashMap<String, TableInfo.Column> _columnsWeatherHours = new HashMap<String, TableInfo.Column>(3);
                _columnsWeatherHours.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The payload column is nullable and is not part of the key, so a row can exist
                // with only its key and updateTime set.
                _columnsWeatherHours.put("weatherHourResp", new TableInfo.Column("weatherHourResp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherHours.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherHours = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherHours = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherHours = new TableInfo("weather_hours", _columnsWeatherHours, _foreignKeysWeatherHours, _indicesWeatherHours);
                final TableInfo _existingWeatherHours = TableInfo.read(db, "weather_hours");
                if (!_infoWeatherHours.equals(_existingWeatherHours)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_hours(com.transsion.weather.data.db.entry.WeatherHourEntry).\n"
                            + " Expected:\n" + _infoWeatherHours + "\n"
                            + " Found:\n" + _existingWeatherHours);
                }
                // weather_days is checked the same way, with its payload in weatherDayResp.
                final HashMap<String, TableInfo.Column> _columnsWeatherDays = new HashMap<String, TableInfo.Column>(3);
                _columnsWeatherDays.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDays.put("weatherDayResp", new TableInfo.Column("weatherDayResp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDays.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherDays = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherDays = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherDays = new TableInfo("weather_days", _columnsWeatherDays, _foreignKeysWeatherDays, _indicesWeatherDays);
                final TableInfo _existingWeatherDays = TableInfo.read(db, "weather_days");
                if (!_infoWeatherDays.equals(_existingWeatherDays)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_days(com.transsion.weather.data.db.entry.WeatherDayEntry).\n"
                            + " Expected:\n" + _infoWeatherDays + "\n"
                            + " Found:\n" + _existingWeatherDays);
                }
                // weather_info stores its payload in weatherInfoResp, a column name that
                // weather_living and more_url reuse.
                final HashMap<String, TableInfo.Column> _columnsWeatherInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsWeatherInfo.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherInfo.put("weatherInfoResp", new TableInfo.Column("weatherInfoResp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherInfo = new TableInfo("weather_info", _columnsWeatherInfo, _foreignKeysWeatherInfo, _indicesWeatherInfo);
                final TableInfo _existingWeatherInfo = TableInfo.read(db, "weather_info");
                if (!_infoWeatherInfo.equals(_existingWeatherInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_info(com.transsion.weather.data.db.entry.WeatherInfoEntry).\n"
                            + " Expected:\n" + _infoWeatherInfo + "\n"
                            + " Found:\n" + _existingWeatherInfo);
                }
                // weather_living reuses the column name weatherInfoResp, so its map must match its
                // own DDL statement, not the one for weather_info.
                final HashMap<String, TableInfo.Column> _columnsWeatherLiving = new HashMap<String, TableInfo.Column>(3);
                _columnsWeatherLiving.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherLiving.put("weatherInfoResp", new TableInfo.Column("weatherInfoResp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherLiving.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherLiving = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherLiving = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherLiving = new TableInfo("weather_living", _columnsWeatherLiving, _foreignKeysWeatherLiving, _indicesWeatherLiving);
                final TableInfo _existingWeatherLiving = TableInfo.read(db, "weather_living");
                if (!_infoWeatherLiving.equals(_existingWeatherLiving)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_living(com.transsion.weather.data.db.entry.WeatherLivingEntry).\n"
                            + " Expected:\n" + _infoWeatherLiving + "\n"
                            + " Found:\n" + _existingWeatherLiving);
                }
                // city_list has no DAO getter in this class, yet it is created, validated, tracked
                // and cleared like the other seven tables.
                final HashMap<String, TableInfo.Column> _columnsCityList = new HashMap<String, TableInfo.Column>(3);
                _columnsCityList.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCityList.put("cityRealListResp", new TableInfo.Column("cityRealListResp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCityList.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCityList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCityList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCityList = new TableInfo("city_list", _columnsCityList, _foreignKeysCityList, _indicesCityList);
                final TableInfo _existingCityList = TableInfo.read(db, "city_list");
                if (!_infoCityList.equals(_existingCityList)) {
                    return new RoomOpenHelper.ValidationResult(false, "city_list(com.transsion.weather.data.db.entry.CityListEntry).\n"
                            + " Expected:\n" + _infoCityList + "\n"
                            + " Found:\n" + _existingCityList);
                }
                // city_search's payload column is citySearchListResp. Its entity class is named in
                // the failure message below.
                final HashMap<String, TableInfo.Column> _columnsCitySearch = new HashMap<String, TableInfo.Column>(3);
                _columnsCitySearch.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCitySearch.put("citySearchListResp", new TableInfo.Column("citySearchListResp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCitySearch.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCitySearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCitySearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCitySearch = new TableInfo("city_search", _columnsCitySearch, _foreignKeysCitySearch, _indicesCitySearch);
                final TableInfo _existingCitySearch = TableInfo.read(db, "city_search");
                if (!_infoCitySearch.equals(_existingCitySearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "city_search(com.transsion.weather.data.db.entry.SearchListEntry).\n"
                            + " Expected:\n" + _infoCitySearch + "\n"
                            + " Found:\n" + _existingCitySearch);
                }
                // more_url is the last table checked, so a mismatch in any earlier table is
                // reported before this one is read.
                final HashMap<String, TableInfo.Column> _columnsMoreUrl = new HashMap<String, TableInfo.Column>(3);
                _columnsMoreUrl.put("languageAreaCode", new TableInfo.Column("languageAreaCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Unlike the other payload columns, this one is validated as NOT NULL (true),
                // matching its DDL. Writing a null into it fails with a constraint error rather
                // than storing nothing.
                _columnsMoreUrl.put("weatherInfoResp", new TableInfo.Column("weatherInfoResp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMoreUrl.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMoreUrl = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMoreUrl = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMoreUrl = new TableInfo("more_url", _columnsMoreUrl, _foreignKeysMoreUrl, _indicesMoreUrl);
                final TableInfo _existingMoreUrl = TableInfo.read(db, "more_url");
                if (!_infoMoreUrl.equals(_existingMoreUrl)) {
                    return new RoomOpenHelper.ValidationResult(false, "more_url(com.transsion.weather.data.db.entry.MoreUrlEntry).\n"
                            + " Expected:\n" + _infoMoreUrl + "\n"
                            + " Found:\n" + _existingMoreUrl);
                }
                // Reached only when all eight tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4125aecdfe7c474e3189c6dd200ae19b", "a14c34130a4265ec91dfcbb6e8eb0e28");
        // The SQLite helper config takes the caller's context and file name and uses the
        // RoomOpenHelper as its callback, so every open of the file passes through the create,
        // migrate and validate steps above. A null configuration.name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration picks the concrete SQLite implementation. This method
        // only supplies the config built above and returns the helper unopened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The eight
        // names passed after them are the tables whose changes the tracker records for observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "real_time_weather","weather_hours","weather_days","weather_info","weather_living","city_list","city_search","more_url");
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM below can be slow.
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, which runs the RoomOpenHelper
        // create or migrate path first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All eight deletes share one transaction, so either every table is emptied or none
            // is. A failure skips setTransactionSuccessful and the deletes roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `real_time_weather`");
            _db.execSQL("DELETE FROM `weather_hours`");
            _db.execSQL("DELETE FROM `weather_days`");
            _db.execSQL("DELETE FROM `weather_info`");
            _db.execSQL("DELETE FROM `weather_living`");
            _db.execSQL("DELETE FROM `city_list`");
            _db.execSQL("DELETE FROM `city_search`");
            _db.execSQL("DELETE FROM `more_url`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction always runs so the transaction is never left open, even when a DELETE
            // throws.
            super.endTransaction();
            // This also runs after a failed transaction. A full WAL checkpoint copies pending
            // pages into the main file, and the returned cursor is closed at once because its rows
            // are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If a caller already holds an outer
            // transaction, endTransaction above only ends the nested level, inTransaction stays
            // true and compaction is skipped for this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room checks this map when the database is built, and an empty list means the key class
        // needs no caller-supplied converter instance.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RealTimeWeatherDao.class, Collections.emptyList());
        _typeConvertersMap.put(WeatherHourDao.class, Collections.emptyList());
        _typeConvertersMap.put(WeatherDayDao.class, Collections.emptyList());
        _typeConvertersMap.put(WeatherInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(WeatherLivingDao.class, Collections.emptyList());
        _typeConvertersMap.put(TypeConverter.class, Collections.emptyList());
        _typeConvertersMap.put(CitySearchDao.class, Collections.emptyList());
        _typeConvertersMap.put(MoreUrlDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, so the builder is not expected to supply any AutoMigrationSpec
        // instances.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are contributed here, so an upgrade of an older file to version 5
        // depends on the migrations or fallback settings given in the configuration.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final CitySearchDao getCitySearchDao() {
        // Double-checked lazy creation: the unsynchronized read returns the cached DAO cheaply.
        // The second check, made while holding the lock on this database, stops two threads that
        // both saw null from building two instances. The DAO is built with this database, so it
        // shares its open helper and invalidation tracker.
        if (_citySearchDao != null) {
            return _citySearchDao;
        } else {
            synchronized(this) {
                if(_citySearchDao == null) {
                    _citySearchDao = new CitySearchDaoImpl(this);
                }
                return _citySearchDao;
            }
        }
    }
    @Override
    public final MoreUrlDao getMoreUrlDao() {
        // Same pattern as getCitySearchDao. After the first call, every later call returns the
        // same MoreUrlDaoImpl without taking the lock.
        if (_moreUrlDao != null) {
            return _moreUrlDao;
        } else {
            synchronized(this) {
                if(_moreUrlDao == null) {
                    _moreUrlDao = new MoreUrlDaoImpl(this);
                }
                return _moreUrlDao;
            }
        }
    }

    @Override
    public final WeatherLivingDao getWeatherLivingDao() {
        // Same double-checked pattern, which returns a single WeatherLivingDao_Impl.
        if (_weatherLivingDao != null) {
            return _weatherLivingDao;
        } else {
            synchronized(this) {
                if(_weatherLivingDao == null) {
                    _weatherLivingDao = new WeatherLivingDao_Impl(this);
                }
                return _weatherLivingDao;
            }
        }
    }

    @Override
    public final WeatherHourDao getWeatherHourDao() {
        // All getters lock on the database object itself, so first-time creations of different
        // DAOs wait for each other briefly. Later calls never reach the lock.
        if (_weatherHourDao != null) {
            return _weatherHourDao;
        } else {
            synchronized(this) {
                if(_weatherHourDao == null) {
                    _weatherHourDao = new WeatherHourDao_Impl(this);
                }
                return _weatherHourDao;
            }
        }
    }

    @Override
    public final RealTimeWeatherDao getRealTimeWeatherDao() {
        // Same pattern. The returned RealTimeWeatherDao_Impl works on real_time_weather, the only
        // table with many typed columns instead of a single payload column.
        if (_realTimeWeatherDao != null) {
            return _realTimeWeatherDao;
        } else {
            synchronized(this) {
                if(_realTimeWeatherDao == null) {
                    _realTimeWeatherDao = new RealTimeWeatherDao_Impl(this);
                }
                return _realTimeWeatherDao;
            }
        }
    }

    @Override
    public final WeatherDayDao getWeatherDayDao() {
        // Same pattern. The single WeatherDayDao_Impl lives as long as this database object, so
        // callers may keep the reference.
        if (_weatherDayDao != null) {
            return _weatherDayDao;
        } else {
            synchronized(this) {
                if(_weatherDayDao == null) {
                    _weatherDayDao = new WeatherDayDao_Impl(this);
                }
                return _weatherDayDao;
            }
        }
    }

    @Override
    public final WeatherInfoDao getWeatherInfoDao() {
        // Same double-checked pattern, which returns a single WeatherInfoDao_Impl, used as the
        // WeatherInfoDao.
        if (_weatherInfoDao != null) {
            return _weatherInfoDao;
        } else {
            synchronized(this) {
                if(_weatherInfoDao == null) {
                    _weatherInfoDao = new WeatherInfoDao_Impl(this);
                }
                return _weatherInfoDao;
            }
        }
    }
}
