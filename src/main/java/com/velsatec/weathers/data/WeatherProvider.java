/*
 * Exposes a local SQLite weather cache through the ContentProvider interface, with three tables
 * (todayinfo, tendayinfo and onedayinfo), each reachable as a whole-table URI or as a single-row
 * URI ending in a numeric _id. The static UriMatcher turns each incoming URI into an integer code,
 * and every CRUD method switches on that code to pick the table and, for row URIs, to read the id
 * from the second path segment. onCreate must run first, because it builds the shared
 * WeatherOpenHelper that insert, delete and update check for null. Writes call notifyChange and
 * query registers its cursor for the same URI, so holders of a query result learn when rows
 * change.
 */
package com.velsatec.weathers.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.prefs.WeatherPrefs;

public class WeatherProvider extends ContentProvider {
    /**
     * Created in onCreate; while it is still null, insert returns null and delete and update
     * return 0 without touching the database.
     */
    private SQLiteOpenHelper dbHelper;
    private static final String TAG = "WeatherProvider";
    /**
     * Built once in the static block at the end of the class; match returns UriMatcher.NO_MATCH
     * for unregistered URIs, which hits no case or the default of every switch.
     */
    private static final UriMatcher uriMatcher;
    // Uri匹配码
    private static final int TODAY = 1;
    /**
     * Each *_ID code pairs with its table code and matches the table path followed by one numeric
     * segment, for example todayinfo/12.
     */
    private static final int TODAY_ID = 2;
    private static final int TEN = 3;
    private static final int TEN_ID = 4;
    private static final int ONE = 7;
    private static final int ONE_ID = 8;

    @Override
    public boolean onCreate() {
        Logger.d(TAG, "Weatherprovider oncreate");
        dbHelper = new WeatherOpenHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selections,
            String[] selectionArgs, String sortOrder) {
        // Stays null when the URI matches no code or an exception is caught, and the caller then
        // receives null.
        Cursor cursor = null;
        try {
            if (uri != null){
                Log.d(TAG, "weatherprovier query uri = " + uri.toString() + "\n" +
                        "selection = " + selections + "\n" + "selectionArgs = " +
                        selectionArgs + "\n" + "sortOrder = " + sortOrder);
            }else{
                Log.d(TAG, "weatherprovier query uri = null");
            }
            // With no sort order and either no selection or exactly "key = ?", the query is
            // narrowed to the city code held in WeatherPrefs, and any selectionArgs the caller
            // passed are replaced. For example, query(todayUri, null, null, null, null) runs
            // against todayinfo with "key = ?" and the stored code as its only argument.
            if((selections == null && sortOrder == null)
                    || ("key = ?".equals(selections) && sortOrder == null)){
                String cityCode = WeatherPrefs.getInstance(getContext()).getCityCode();
                selectionArgs = new String[]{cityCode};
                Log.d(TAG,"query: CityCode = " + cityCode);
                selections = "key = ?";
            }
            // sortOrder is never passed to db.query, so rows come back in SQLite's default order
            // for every URI.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // 根据Match匹配来的结果，选择要进行的数据库操作
            switch (uriMatcher.match(uri)) {
                case TODAY:
                    cursor = db.query("todayinfo", projection,
                            selections, selectionArgs, null, null, null);
                    break;
                case TODAY_ID:
                    // 获得id，再根据id进行查询
                    String id = uri.getPathSegments().get(1);
                    cursor = db.query("todayinfo", projection,
                            "_id = ?", new String[] { id }, null, null, null);
                    break;
                case TEN:
                    cursor = db.query("tendayinfo", projection,
                            selections, selectionArgs, null, null, null);
                    break;
                case TEN_ID:
                    String id1 = uri.getPathSegments().get(1);
                    cursor = db.query("tendayinfo", projection,
                            "_id = ?", new String[] { id1 }, null, null, null);
                    break;
                case ONE:
                    cursor = db.query("onedayinfo", projection,
                            selections, selectionArgs, null, null, null);
                    break;
                case ONE_ID:
                    String id2 = uri.getPathSegments().get(1);
                    cursor = db.query("onedayinfo", projection,
                            "_id = ?", new String[] { id2 }, null, null, null);
                    break;
            }
            // 对得来的cursor的URI监听，如果该URI的数据发生了改变，则发出这个结果
            if (cursor == null){
                Logger.d(TAG,uri + " query failed");
            }else {
                // Ties the cursor to this URI so that the notifyChange calls in insert, delete and
                // update mark it as changed.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
        }catch (Exception e){
            Log.e(TAG,"query: e = " + e.toString());
        }
        Log.d(TAG, "query: cursor = " + cursor);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Row URIs report the item MIME type and table URIs the dir type, with the table name as
        // subtype; an unregistered URI throws rather than returning null.
        switch (uriMatcher.match(uri)) {
            case TODAY:
                return "vnd.android.cursor.dir/todayinfo";
            case TODAY_ID:
                return "vnd.android.cursor.item/todayinfo";
            case TEN:
                return "vnd.android.cursor.dir/tendayinfo";
            case TEN_ID:
                return "vnd.android.cursor.item/tendayinfo";
            case ONE:
                return "vnd.android.cursor.dir/onedayinfo";
            case ONE_ID:
                return "vnd.android.cursor.item/onedayinfo";
            default:
                throw new IllegalArgumentException("Unkown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Logger.d(TAG, "weatherprovier insert");
        String table;
        // Works on a copy, so SQLite never receives the caller's ContentValues instance.
        ContentValues contentValues = new ContentValues(values);
        Uri uri1 = null;
        if (dbHelper == null) {
            Logger.w(TAG, "insert fail, openHelper is null");
            return null;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only table URIs accept inserts; a row URI such as todayinfo/3 falls to the default case
        // and throws.
        switch (uriMatcher.match(uri)) {
            case TODAY:
                table = "todayinfo";
                // nullColumnHack names a column SQLite may set to NULL when contentValues is
                // empty, since an INSERT needs at least one column.
                String nullColumnHack = "weather_date";
                long id = db.insert(table, nullColumnHack, contentValues);
                Logger.d(TAG, " long id = " + id);
                // db.insert returns -1 on failure, and that is turned into an exception rather
                // than a null return, so callers must be ready to catch it.
                if (id < 0) {
                    throw new IllegalArgumentException("Failed to insert "
                            + uri);
                } else {
                    // 在uri后追加新行的id，得到带id的uri
                    uri1 = ContentUris.withAppendedId(uri, id);
                    Logger.d(TAG, " new uri" + uri1.toString());
                    // Observers are notified on the new row URI, for example todayinfo/7 for id 7.
                    getContext().getContentResolver().notifyChange(uri1, null);
                }
                break;
                
            case TEN:
                table = "tendayinfo";
                nullColumnHack = "weather_date";
                Logger.d(TAG, "contentvalues ten +" + contentValues.get("key"));
                id = db.insert(table, nullColumnHack, contentValues);
                if (id < 0) {
                    throw new IllegalArgumentException("Failed to insert "
                            + uri);
                } else {
                    uri1 = ContentUris.withAppendedId(uri, id);
                    getContext().getContentResolver().notifyChange(uri1, null);
                }
                break;
                
            case ONE:
                table = "onedayinfo";
                nullColumnHack = "hours_time";
                id = db.insert(table, nullColumnHack, contentValues);
                if (id < 0) {
                    throw new IllegalArgumentException("Failed to insert "
                            + uri);
                } else {
                    uri1 = ContentUris.withAppendedId(uri, id);
                    getContext().getContentResolver().notifyChange(uri1, null);
                }
                break;
             
            default:
                throw new IllegalArgumentException("cannot insert uri: " + uri);   
        }
        return uri1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.d(TAG, "weatherprovier delete");
        String id;
        int count = 0;
        if (dbHelper == null) {
            Logger.w(TAG, "delete fail, openHelper is null");
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Table URIs pass selection and selectionArgs straight through, so a null selection
        // deletes every row of that table.
        switch (uriMatcher.match(uri)) {
            case TODAY:
                count = db.delete("todayinfo", selection, selectionArgs);
                break;
            case TODAY_ID:
                // 获得id，再根据id进行删除
                id = uri.getPathSegments().get(1);
                // The # pattern in the matcher admits only digits, so this parse yields the row
                // id, which is then written directly into the WHERE text.
                Long idLong1 = Long.parseLong(id);
                if (TextUtils.isEmpty(selection)) {
                    count = db.delete("todayinfo", " _id = " + idLong1,
                            selectionArgs);
                } else {
                    // A caller selection is ANDed with the id inside parentheses. For id 5 and
                    // "city = ?" the clause reads " _id = 5 and (city = ? )", so an OR inside the
                    // selection cannot widen the delete beyond row 5.
                    count = db.delete("todayinfo", " _id = " + idLong1
                            + " and (" + selection + " )", selectionArgs);
                }
                break;
            case TEN:
                count = db.delete("tendayinfo", selection, selectionArgs);
                break;
            case TEN_ID:
                // 获得id，再根据id进行删除
                id = uri.getPathSegments().get(1);
                Long idLong2 = Long.parseLong(id);
                if (TextUtils.isEmpty(selection)) {
                    count = db.delete("tendayinfo", " _id = " + idLong2,
                            selectionArgs);
                } else {
                    count = db.delete("tendayinfo", " _id = " + idLong2
                            + " and (" + selection + " )", selectionArgs);
                }
                break;
            case ONE:
                count = db.delete("onedayinfo", selection, selectionArgs);
                break;
            case ONE_ID:
                // 获得id，再根据id进行删除
                id = uri.getPathSegments().get(1);
                Long idLong3 = Long.parseLong(id);
                if (TextUtils.isEmpty(selection)) {
                    count = db.delete("onedayinfo", " _id = " + idLong3,
                            selectionArgs);
                } else {
                    count = db.delete("onedayinfo", " _id = " + idLong3
                            + " and (" + selection + " )", selectionArgs);
                }
                break;   
            default:
                throw new IllegalArgumentException("Cannot delete uri : " + uri);
        }

        // Sent for the URI as given, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        Logger.d(TAG, "weatherprovier update");
        String id;
        int count = 0;
        if (dbHelper == null) {
            Logger.d(TAG, "update fail, openHelper is null");
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only row URIs can be updated, and table URIs throw in the default case. The caller's
        // selection string is not used; the row is chosen by _id alone.
        switch (uriMatcher.match(uri)) {
            case TODAY_ID:
                // 获得id，再根据id进行修改
                id = uri.getPathSegments().get(1);
                long idLong1 = Long.parseLong(id);
                count = db.update("todayinfo", values, "_id = " + idLong1,
                        selectionArgs);
                break;
            case TEN_ID:
                id = uri.getPathSegments().get(1);
                long idLong2 = Long.parseLong(id);
                count = db.update("tendayinfo", values, "_id = " + idLong2,
                        selectionArgs);
                break;
            case ONE_ID:
                id = uri.getPathSegments().get(1);
                long idLong3 = Long.parseLong(id);
                count = db.update("onedayinfo", values, "_id = " + idLong3,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(
                        "cannot update this uri " + uri);
        }
        // Notifies on the row URI whether or not any row actually changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Opens or creates weather.db; DATABASE_VERSION 4 is the value onUpgrade receives as
     * newVersion when an older file is opened.
     */
    private static class WeatherOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 4;

        public WeatherOpenHelper(Context context) {

            super(context, "weather.db", null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.d(TAG, "WeatherOpenHelper oncreate");
            // 创建天气数据库
            db.execSQL("create table if not exists todayinfo "
                    + "(_id integer primary key, city text, 'key' text, "
                    + "weather_date text, week text, weather_date_diff text, "
                    + "weather_description text, temp_hign integer, "
                    + "temp_low integer, icon1 integer, icon2 integer, "
                    + "twc_icon integer, current_tempreture integer, "
                    + "current_humidity text, warn_icon text, warn_info text, "
                    + "sun_rise_time text, sun_set_time text, weather_release_date text, "
                    + "current_wind_direction text, current_wind_scale text, "
                    + "real_feel_temp integer  );");

            db.execSQL("create table if not exists tendayinfo "
                    + "(_id integer primary key, city text, 'key' text, "
                    + "weather_date text, week text, weather_date_diff text, "
                    + "weather_description text, temp_hign integer, "
                    + "temp_low integer, icon1 integer, icon2 integer, "
                    + "twc_icon integer, sun_rise_time text, sun_set_time text, "
                    + "weather_day text, weather_night text, mobile_link text );");

            db.execSQL("create table if not exists onedayinfo "
                    + "(_id integer primary key, city text, adminarea text, "
                    + "country text, 'key' text, hours_text text, hours_icon "
                    + "integer, hours_time text, hours_temp integer, "
                    + "hours_link text );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.d(TAG,"onUpgrade oldVersion = " + oldVersion + " ; newVersion = " + newVersion);
            // With DATABASE_VERSION at 4, newVersion is at least 3 here, so an upgrade drops all
            // three tables and rebuilds them through onCreate, discarding any cached weather rows.
            if (newVersion >= 3) {
                db.execSQL("DROP TABLE IF EXISTS tendayinfo");
                db.execSQL("DROP TABLE IF EXISTS onedayinfo");
                db.execSQL("DROP TABLE IF EXISTS todayinfo");
                onCreate(db);
            } else if (oldVersion == 1) {
                db.execSQL("alter table tendayinfo add column mobile_link text;");
                db.execSQL("alter table onedayinfo add column hours_link text;");

            }
        }
    }

    static {
        /*
         * 给UriMatcher 设置匹配规则：
         * uri = content://.../todayinfo 时，匹配码为1,
         * uri = content://.../todayinfo/x 时，匹配码为2.
         */
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // All six patterns share one authority; # matches a single numeric path segment, which is
        // what lets the *_ID cases parse it as a long.
        uriMatcher.addURI("com.velsatec.provider.weatherinfo", "todayinfo", TODAY);
        uriMatcher.addURI("com.velsatec.provider.weatherinfo", "todayinfo/#",
                TODAY_ID);
        uriMatcher.addURI("com.velsatec.provider.weatherinfo", "tendayinfo", TEN);
        uriMatcher.addURI("com.velsatec.provider.weatherinfo", "tendayinfo/#",
                TEN_ID);
        uriMatcher.addURI("com.velsatec.provider.weatherinfo", "onedayinfo", ONE);
        uriMatcher.addURI("com.velsatec.provider.weatherinfo", "onedayinfo/#",
                ONE_ID);
    }
}
