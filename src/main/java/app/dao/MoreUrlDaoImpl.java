/*
 * Stores and loads one more_url row per language area code through Room, keeping weatherInfoResp
 * as plain text with no conversion. insert hands the record to the MoreUrlInsertionAdapter inside
 * a transaction on Room's coroutine path. get runs a blocking query on the caller's thread and
 * maps the first row back into a MoreUrlRecord, or returns null.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import app.weather.db.MoreUrlRecord;

import java.util.concurrent.Callable;

public final class MoreUrlDaoImpl implements MoreUrlDao {
    public final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and the field-to-placeholder binding; every insert
     * reuses it.
     */
    public final MoreUrlInsertionAdapter insertionAdapter;

    public MoreUrlDaoImpl(RoomDatabase m_db) {
        this.database = m_db;
        this.insertionAdapter = new MoreUrlInsertionAdapter(m_db);
    }

    @Override
    public Object insert(final MoreUrlRecord model,
            Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The insert commits only when setTransactionSuccessful was reached; otherwise
                // endTransaction in the finally block rolls it back.
                database.beginTransaction();
                try {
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
    public MoreUrlRecord get(String languageAreaCode) {
        final String _sql = "SELECT * FROM more_url WHERE languageAreaCode = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding null yields `languageAreaCode = NULL`, which SQL never treats as true, so the
        // result is then null.
        if (languageAreaCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, languageAreaCode);
        }
        // Throws when called from inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfLanguageAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageAreaCode");
            final int _cursorIndexOfWeatherInfoResp = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherInfoResp");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final MoreUrlRecord _result;
            // Only the first row is mapped; any later rows are ignored.
            if(_cursor.moveToFirst()) {
                final MoreUrlRecord p_tmp;
                p_tmp = new MoreUrlRecord();
                final String _tmpLanguageAreaCode;
                if (_cursor.isNull(_cursorIndexOfLanguageAreaCode)) {
                    _tmpLanguageAreaCode = null;
                } else {
                    _tmpLanguageAreaCode = _cursor.getString(_cursorIndexOfLanguageAreaCode);
                }
                p_tmp.setLanguageAreaCode(_tmpLanguageAreaCode);
                final String _tmpWeatherInfoResp;
                if (_cursor.isNull(_cursorIndexOfWeatherInfoResp)) {
                    _tmpWeatherInfoResp = null;
                } else {
                    _tmpWeatherInfoResp = _cursor.getString(_cursorIndexOfWeatherInfoResp);
                }
                // Stored text is passed through as it is, so a NULL column gives a null
                // weatherInfoResp.
                p_tmp.setWeatherInfoResp(_tmpWeatherInfoResp);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                p_tmp.setUpdateTime(_tmpUpdateTime);
                _result = p_tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit so the cursor is closed and the pooled statement returned.
            _cursor.close();
            _statement.release();
        }
    }
}
