/*
 * Stores and loads one city search result per language area code in the city_search table through
 * Room. insert writes a CitySearchRecord in a transaction on Room's coroutine path, using the
 * adapter built in the constructor, which turns the response into Gson JSON. get reads on the
 * calling thread and parses that JSON back into a CitySearchListResp.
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

import kotlin.coroutines.Continuation;
import app.weather.db.CitySearchRecord;

import com.google.gson.Gson;
import com.transsion.weather.data.bean.CitySearchListResp;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CitySearchDaoImpl implements CitySearchDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    public final TypeConverter typeConverters = new TypeConverter();

    public CitySearchDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CitySearchRecord>(__db) {
            @Override
            public String createQuery() {
                // If the row clashes with a stored one under a unique constraint, SQLite deletes
                // the old row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `city_search` (`languageAreaCode`,`citySearchListResp`,`updateTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CitySearchRecord value) {
                // Placeholders are 1-based and follow the column list above; a null code is stored
                // as SQL NULL.
                if (value.getLanguageAreaCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguageAreaCode());
                }
                Objects.requireNonNull(typeConverters);
                // The response is written as Gson JSON text, which get parses back with the same
                // library.
                final String _tmp = new Gson().toJson(value.getCitySearchListResp());
                stmt.bindString(2, _tmp);
                stmt.bindLong(3, value.getUpdateTime());
            }
        };
    }

    @Override
    public Object insert(final CitySearchRecord model,
            Continuation<? super Long> $completion) {
        // The transaction flag is true, and the returned Object is the suspension result that
        // later resumes the continuation with the row id.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if the insert did not throw, so
                    // endTransaction in the finally block commits then and rolls back otherwise.
                    long _result = insertionAdapter.insertAndReturnId(model);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public CitySearchRecord get(String languageAreaCode) {
        final String _sql = "SELECT * FROM city_search WHERE languageAreaCode = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument gives `languageAreaCode = NULL`, which SQL never treats as true, so such
        // a lookup matches no row and returns null.
        if (languageAreaCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, languageAreaCode);
        }
        // Fails fast if this thread is inside a suspending transaction, where this blocking read
        // is not supported.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfLanguageAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageAreaCode");
            final int _cursorIndexOfCitySearchListResp = CursorUtil.getColumnIndexOrThrow(_cursor, "citySearchListResp");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final CitySearchRecord _result;
            // Only the first row is read; an empty result yields null.
            if(_cursor.moveToFirst()) {
                final CitySearchRecord m_tmp;
                m_tmp = new CitySearchRecord();
                final String _tmpLanguageAreaCode;
                if (_cursor.isNull(_cursorIndexOfLanguageAreaCode)) {
                    _tmpLanguageAreaCode = null;
                } else {
                    _tmpLanguageAreaCode = _cursor.getString(_cursorIndexOfLanguageAreaCode);
                }

                m_tmp.setLanguageAreaCode(_tmpLanguageAreaCode);
                final String _tmpCitySearchListResp;
                if (_cursor.isNull(_cursorIndexOfCitySearchListResp)) {
                    _tmpCitySearchListResp = null;
                } else {
                    _tmpCitySearchListResp = _cursor.getString(_cursorIndexOfCitySearchListResp);
                }
                Objects.requireNonNull(typeConverters);
                CitySearchListResp _tmpResp = null;
                // A NULL column skips parsing and leaves the response null.
                if (_tmpCitySearchListResp != null) {
                    try {
                        _tmpResp = new Gson().fromJson(_tmpCitySearchListResp, CitySearchListResp.class);
                    } catch (Exception e) {
                        // unparsable stored JSON is read as no response
                    }
                }
                m_tmp.setCitySearchListResp(_tmpResp);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                m_tmp.setUpdateTime(_tmpUpdateTime);
                _result = m_tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit, so the cursor is closed and the pooled query released even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
