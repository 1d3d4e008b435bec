/*
 * Binds a MoreUrlRecord to an INSERT OR REPLACE on more_url for Room's insert calls: createQuery
 * supplies the SQL, and bind fills the three placeholders in column order, writing a null code or
 * response as SQL NULL and updateTime as an integer.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.weather.db.MoreUrlRecord;

public final class MoreUrlInsertionAdapter extends EntityInsertionAdapter<MoreUrlRecord> {
    public MoreUrlInsertionAdapter(RoomDatabase m_db) {
        super(m_db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `more_url` (`languageAreaCode`,`weatherInfoResp`,`updateTime`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MoreUrlRecord value) {
        if (value.getLanguageAreaCode() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getLanguageAreaCode());
        }
        if (value.getWeatherInfoResp() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getWeatherInfoResp());
        }
        stmt.bindLong(3, value.getUpdateTime());
    }
}
