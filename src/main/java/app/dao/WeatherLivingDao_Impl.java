/*
 * Writes go through a Room insertion adapter inside a transaction run by Room's coroutine support;
 * reads run a one-row query on the calling thread and rebuild the entity from the cursor, parsing
 * the JSON column back with Gson.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.weather.db.WeatherLivingEntity;

import com.google.gson.Gson;
import com.transsion.weather.data.bean.WeatherLivingResp;

import kotlin.coroutines.Continuation;

/**
 * Room data access for table weather_living (handed out as WeatherDatabase.weatherLivingDao).
 * Each row holds one Gson-serialised WeatherLivingResp, in column weatherInfoResp, per
 * languageAreaCode.
 */
public final class WeatherLivingDao_Impl implements WeatherLivingDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<WeatherLivingEntity> insertionAdapter;

    public WeatherLivingDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WeatherLivingEntity>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a clash on a unique column replaces the old row instead of
                // failing.
                return "INSERT OR REPLACE INTO `weather_living` (`languageAreaCode`,`weatherInfoResp`,`updateTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeatherLivingEntity value) {
                stmt.bindString(1, value.getLanguageAreaCode());
                // A null response is written as the JSON text null, which reads back as a null
                // response.
                stmt.bindString(2, new Gson().toJson(value.getWeatherLivingResp()));
                stmt.bindLong(3, value.getUpdateTime());
            }
        };
    }

    @Override
    public Object insert(final WeatherLivingEntity item, Continuation<? super Long> continuation) {
        // The true flag runs the block inside a Room transaction context, off the caller's
        // coroutine.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // The row id is returned only after the insert has succeeded.
                long _result = insertionAdapter.insertAndReturnId(item);
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs on every exit; if setTransactionSuccessful was not reached, the insert is
                // rolled back.
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public WeatherLivingEntity get(String languageAreaCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weather_living WHERE languageAreaCode = ? ", 1);
        _statement.bindString(1, languageAreaCode);
        // Throws when the calling thread is inside a suspending Room transaction, which this
        // blocking read cannot join.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // No matching row gives null rather than an empty entity.
            if (!_cursor.moveToFirst()) return null;
            final WeatherLivingEntity _result = new WeatherLivingEntity();
            _result.setLanguageAreaCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "languageAreaCode")));
            // Columns are found by name, so their order does not matter; a missing column throws.
            final int _json = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherInfoResp");
            // A SQL NULL leaves the response unset.
            if (!_cursor.isNull(_json)) {
                // malformed JSON is read as no response
                try {
                    _result.setWeatherLivingResp(new Gson().fromJson(_cursor.getString(_json), WeatherLivingResp.class));
                } catch (Exception e) {
                }
            }
            _result.setUpdateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")));
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even when reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
