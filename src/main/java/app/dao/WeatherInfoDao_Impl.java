/*
 * Saves and loads one weather-info record per language-and-area key in the weather_info table. The
 * insertion adapter built in the constructor binds three values to an INSERT OR REPLACE: the key,
 * the response object as Gson JSON text, and the update time. insert runs that adapter in a
 * transaction through the coroutine executor. get runs a blocking single-row SELECT and decodes
 * the JSON back into a WeatherInfoResp, and both methods use the database handle passed to the
 * constructor.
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
import app.weather.db.WeatherInfo;

import com.google.gson.Gson;
import com.transsion.weather.data.bean.WeatherInfoResp;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class WeatherInfoDao_Impl implements WeatherInfoDao {
    public final RoomDatabase database;
    public final TypeConverter converter = new TypeConverter();
    public final EntityInsertionAdapter<WeatherInfo> insertionAdapter;

    public WeatherInfoDao_Impl(RoomDatabase database) {
        this.database = database;
        // Created once and reused for every insert; Room prepares the statement from createQuery
        // and fills it through bind.
        this.insertionAdapter = new EntityInsertionAdapter<WeatherInfo>(database) {
            @Override
            public String createQuery() {
                // Placeholders follow this column order: 1 is the key, 2 the JSON text and 3 the
                // update time. A row that clashes on a unique or primary key is replaced instead
                // of failing.
                return "INSERT OR REPLACE INTO `weather_info` (`languageAreaCode`,`weatherInfoResp`,`updateTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeatherInfo value) {
                if (value.getLanguageAreaCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguageAreaCode());
                }

                // the response is stored as its Gson JSON form
                Objects.requireNonNull(converter);
                // A null response is encoded as the text null, so placeholder 2 always gets a
                // string, never SQL NULL.
                String _tmp = new Gson().toJson(value.getWeatherInfoResp());
                stmt.bindString(2, _tmp);
                stmt.bindLong(3, value.getUpdateTime());
            }
        };
    }

    @Override
    public Object insert(final WeatherInfo item, Continuation<? super Long> continuation) {
        // true requests transactional execution. The returned Object is either the new rowid or
        // the suspension marker when the coroutine suspends.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    long _result = insertionAdapter.insertAndReturnId(item);
                    // The write commits only if this line runs before endTransaction. An exception
                    // from the insert skips it, and endTransaction in finally then rolls back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public WeatherInfo get(String languageAreaCode) {
        // The key is matched with =, so a null key matches no row and get returns null.
        final String _sql = "SELECT * FROM weather_info WHERE languageAreaCode = ? ";
        // The pooled one-argument statement must go back through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (languageAreaCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, languageAreaCode);
        }
        database.assertNotSuspendingTransaction();
        // The live, uncopied cursor is closed in finally, even when a column lookup throws
        // IllegalArgumentException.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfALanguageAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageAreaCode");
            final int _cursorIndexOfAWeatherInfoResp = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherInfoResp");
            final int _cursorIndexOfAUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final WeatherInfo _result;
            // Only the first matching row is used; with no matching row, the method returns null.
            if(_cursor.moveToFirst()) {
                _result = new WeatherInfo();
                final String _tmpALanguageAreaCode;
                if (_cursor.isNull(_cursorIndexOfALanguageAreaCode)) {
                    _tmpALanguageAreaCode = null;
                } else {
                    _tmpALanguageAreaCode = _cursor.getString(_cursorIndexOfALanguageAreaCode);
                }
                _result.setLanguageAreaCode(_tmpALanguageAreaCode);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAWeatherInfoResp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAWeatherInfoResp);
                }
                Objects.requireNonNull(converter);
                WeatherInfoResp _tmpAWeatherInfoResp = null;
                if (_tmp != null) {
                    // malformed JSON is read as no response
                    try {
                        // The text is decoded straight into the response class, and the stored
                        // text null yields null as well.
                        _tmpAWeatherInfoResp = new Gson().fromJson(_tmp, WeatherInfoResp.class);
                    } catch (Exception e) {}
                }
                _result.setWeatherInfoResp(_tmpAWeatherInfoResp);
                // updateTime is read with no null check, so a NULL in that column would read as 0.
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfAUpdateTime));
            }
            else
            {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
