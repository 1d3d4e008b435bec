/*
 * Stores and loads the current-conditions record for a language-and-area key in the
 * real_time_weather table. The constructor builds an insertion adapter that maps the entity's
 * eleven text fields, its warning list and its update time onto the thirteen placeholders of an
 * INSERT OR REPLACE statement. insert runs that adapter inside a transaction through the coroutine
 * executor. get runs a blocking single-row SELECT and rebuilds an entity column by column. The
 * warning list crosses the table boundary as JSON text: Gson encodes it on write and decodes it
 * with a type token on read.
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
import app.weather.db.RealTimeWeather2;

import com.google.gson.Gson;
import com.transsion.weather.data.db.entry.WaringTypeTypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class RealTimeWeatherDao_Impl implements RealTimeWeatherDao {
    /**
     * Shared handle: insert opens and ends its transaction on it, get queries through it, and the
     * insertion adapter is bound to it in the constructor.
     */
    public final RoomDatabase database;
    public final TypeConverter converter = new TypeConverter();
    /**
     * Built once in the constructor and reused for every insert; it prepares the statement from
     * createQuery and fills it through bind.
     */
    public final EntityInsertionAdapter<RealTimeWeather2> insertionAdapter;

    public RealTimeWeatherDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RealTimeWeather2>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the placeholder numbers used in bind: languageAreaCode
                // is 1, timeZ is 11, warning is 12 and updateTime is 13. With OR REPLACE, a new
                // row that clashes with an existing one on a unique or primary key replaces the
                // old row instead of failing the insert.
                return "INSERT OR REPLACE INTO `real_time_weather` (`languageAreaCode`,`areaCode`,`city`,`wcode`,`wdesc`,`temp`,`tempBodyFeel`,`winDir`,`winCode`,`winLevel`,`timeZ`,`warning`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RealTimeWeather2 value) {
                // Each nullable text field binds SQL NULL when it is absent, because bindString
                // takes no null value; placeholders 2 through 11 repeat this pattern in column
                // order.
                if (value.getLanguageAreaCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguageAreaCode());
                }

                if (value.getAreaCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAreaCode());
                }

                if (value.getCity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCity());
                }

                if (value.getWcode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWcode());
                }

                if (value.getWdesc() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWdesc());
                }

                if (value.getTemp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTemp());
                }

                if (value.getTempBodyFeel() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTempBodyFeel());
                }

                if (value.getWinDir() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getWinDir());
                }

                if (value.getWinCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getWinCode());
                }

                if (value.getWinLevel() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getWinLevel());
                }

                if (value.getTimeZ() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTimeZ());
                }

                // the warning list is stored as its Gson JSON form
                Objects.requireNonNull(converter);
                // The list is encoded with a fresh Gson instance. Gson writes a null list as the
                // text null, so placeholder 12 always gets a string: a list of two codes becomes a
                // JSON array of two strings.
                String _tmp = new Gson().toJson(value.getWarning());
                stmt.bindString(12, _tmp);
                // The last placeholder takes the update time as a 64-bit integer.
                stmt.bindLong(13, value.getUpdateTime());
            }
        };
    }

    @Override
    public Object insert(final RealTimeWeather2 item, Continuation<? super Long> continuation) {
        // true asks the executor to run the callable as transactional work. The Object returned is
        // the coroutine's result, which is either the row id or the suspension marker when the
        // call suspends.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the SQLite rowid of the row just written; after a replace, this is
                    // the rowid of the new row.
                    long _result = insertionAdapter.insertAndReturnId(item);
                    // The write commits only if this line runs before endTransaction. If
                    // insertAndReturnId throws, this line is skipped and endTransaction in finally
                    // rolls the insert back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public RealTimeWeather2 get(String languageAreaCode) {
        // The key is matched with =, so a null key bound below never matches a row, since NULL =
        // NULL is not true in SQL, and get then returns null.
        final String _sql = "SELECT * FROM real_time_weather WHERE languageAreaCode = ? ";
        // Takes a pooled statement with one argument slot; it must be handed back through release
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (languageAreaCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, languageAreaCode);
        }
        // Throws if this blocking read is made while a suspending transaction is in progress on
        // the current thread.
        database.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copied one, and null means the query has no
        // cancellation signal; the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws IllegalArgumentException rather than reading the wrong field.
            final int _cursorIndexOfALanguageAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageAreaCode");
            final int _cursorIndexOfAAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
            final int _cursorIndexOfACity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfAWcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wcode");
            final int _cursorIndexOfAWdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wdesc");
            final int _cursorIndexOfATemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
            final int _cursorIndexOfATempBodyFeel = CursorUtil.getColumnIndexOrThrow(_cursor, "tempBodyFeel");
            final int _cursorIndexOfAWinDir = CursorUtil.getColumnIndexOrThrow(_cursor, "winDir");
            final int _cursorIndexOfAWinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "winCode");
            final int _cursorIndexOfAWinLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "winLevel");
            final int _cursorIndexOfATimeZ = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZ");
            final int _cursorIndexOfAWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "warning");
            final int _cursorIndexOfAUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final RealTimeWeather2 _result;
            // Only the first matching row is read, and any other rows with the same key are
            // ignored. With no matching row, the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new RealTimeWeather2();
                final String _tmpALanguageAreaCode;
                // Checking isNull first maps an SQL NULL to a Java null explicitly; each following
                // text column repeats this check before its setter.
                if (_cursor.isNull(_cursorIndexOfALanguageAreaCode)) {
                    _tmpALanguageAreaCode = null;
                } else {
                    _tmpALanguageAreaCode = _cursor.getString(_cursorIndexOfALanguageAreaCode);
                }
                _result.setLanguageAreaCode(_tmpALanguageAreaCode);
                final String _tmpAAreaCode;
                if (_cursor.isNull(_cursorIndexOfAAreaCode)) {
                    _tmpAAreaCode = null;
                } else {
                    _tmpAAreaCode = _cursor.getString(_cursorIndexOfAAreaCode);
                }
                _result.setAreaCode(_tmpAAreaCode);
                final String _tmpACity;
                if (_cursor.isNull(_cursorIndexOfACity)) {
                    _tmpACity = null;
                } else {
                    _tmpACity = _cursor.getString(_cursorIndexOfACity);
                }
                _result.setCity(_tmpACity);
                final String _tmpAWcode;
                if (_cursor.isNull(_cursorIndexOfAWcode)) {
                    _tmpAWcode = null;
                } else {
                    _tmpAWcode = _cursor.getString(_cursorIndexOfAWcode);
                }
                _result.setWcode(_tmpAWcode);
                final String _tmpAWdesc;
                if (_cursor.isNull(_cursorIndexOfAWdesc)) {
                    _tmpAWdesc = null;
                } else {
                    _tmpAWdesc = _cursor.getString(_cursorIndexOfAWdesc);
                }
                _result.setWdesc(_tmpAWdesc);
                final String _tmpATemp;
                if (_cursor.isNull(_cursorIndexOfATemp)) {
                    _tmpATemp = null;
                } else {
                    _tmpATemp = _cursor.getString(_cursorIndexOfATemp);
                }
                _result.setTemp(_tmpATemp);
                final String _tmpATempBodyFeel;
                if (_cursor.isNull(_cursorIndexOfATempBodyFeel)) {
                    _tmpATempBodyFeel = null;
                } else {
                    _tmpATempBodyFeel = _cursor.getString(_cursorIndexOfATempBodyFeel);
                }
                _result.setTempBodyFeel(_tmpATempBodyFeel);
                final String _tmpAWinDir;
                if (_cursor.isNull(_cursorIndexOfAWinDir)) {
                    _tmpAWinDir = null;
                } else {
                    _tmpAWinDir = _cursor.getString(_cursorIndexOfAWinDir);
                }
                _result.setWinDir(_tmpAWinDir);
                final String _tmpAWinCode;
                if (_cursor.isNull(_cursorIndexOfAWinCode)) {
                    _tmpAWinCode = null;
                } else {
                    _tmpAWinCode = _cursor.getString(_cursorIndexOfAWinCode);
                }
                _result.setWinCode(_tmpAWinCode);
                final String _tmpAWinLevel;
                if (_cursor.isNull(_cursorIndexOfAWinLevel)) {
                    _tmpAWinLevel = null;
                } else {
                    _tmpAWinLevel = _cursor.getString(_cursorIndexOfAWinLevel);
                }
                _result.setWinLevel(_tmpAWinLevel);
                final String _tmpATimeZ;
                if (_cursor.isNull(_cursorIndexOfATimeZ)) {
                    _tmpATimeZ = null;
                } else {
                    _tmpATimeZ = _cursor.getString(_cursorIndexOfATimeZ);
                }
                _result.setTimeZ(_tmpATimeZ);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAWarning)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAWarning);
                }
                Objects.requireNonNull(converter);
                List<String> _tmpAWarning;
                if (_tmp != null) {
                    // A class literal cannot carry a list's element type, so the token supplies
                    // the full generic Type that Gson needs to build the list.
                    Type _type = new WaringTypeTypeToken().getType();
                    // malformed JSON is read as no warnings
                    try {
                        // The stored text null, which is how a null list is written, also decodes
                        // to null here.
                        _tmpAWarning = new Gson().fromJson(_tmp, _type);
                    } catch (Exception e) {
                        _tmpAWarning = null;
                    }
                } else {
                    _tmpAWarning = null;
                }
                _result.setWarning(_tmpAWarning);
                // updateTime is read with no null check; SQLite reports a NULL integer column as
                // 0.
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfAUpdateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when reading throws, so
            // the pooled query object goes back to its pool.
            _cursor.close();
            _statement.release();
        }
    }
}
