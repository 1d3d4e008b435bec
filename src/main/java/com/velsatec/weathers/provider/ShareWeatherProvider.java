package com.velsatec.weathers.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.velsatec.weathers.util.Logger;

public class ShareWeatherProvider extends ContentProvider {

    /**
     * -1 is what match returns for URIs that were not added below, so it falls to the default
     * branches.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    private WeatherDbHelper dbHelper;
    // While set, delete, insert and update do nothing.
    private boolean disabled = true;

    static {
        // Code 1 is the whole table and code 2 a single row whose id is the second path segment;
        // both are used in every method below.
        uriMatcher.addURI("com.velsatec.weathers.provider.defaultweather", "weathertable", 1);
        uriMatcher.addURI("com.velsatec.weathers.provider.defaultweather", "weathertable/#", 2);
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/weathertable";
            case 2:
                return "vnd.android.cursor.item/weathertable";
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new WeatherDbHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The writable database is opened even when disabled, before the early return.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // While disabled, no rows are removed and no change notification is sent.
        if (disabled) {
            return 0;
        } else {
            int count;
            switch (uriMatcher.match(uri)) {
                case 1:
                    count = sqLiteDatabase.delete("weathertable", selection, selectionArgs);
                    break;
                case 2:
                    // For a row URI the id comes from the path and any caller selection is ANDed
                    // in parentheses, so it cannot widen the match beyond that row.
                    String where = "_id=" + uri.getPathSegments().get(1);
                    if (!TextUtils.isEmpty(selection)) {
                        where = where + " AND (" + selection + ")";
                    }
                    count = sqLiteDatabase.delete("weathertable", where, selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI" + uri);
            }

            // Observers are notified with the request URI even when count is 0.
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (disabled) {
            return null;
        } else {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            // Only the table URI accepts inserts; a row URI is rejected.
            if (uriMatcher.match(uri) != 1) {
                throw new IllegalArgumentException("Unknown URI" + uri);
            } else if (contentValues != null && contentValues.size() >= 1) {
                // With more than five values only these six known columns are copied, so any other
                // keys are dropped; with five or fewer the values go in as given.
                if (contentValues.size() > 5) {
                    ContentValues contentValues1 = new ContentValues();
                    contentValues1.put("cityname", contentValues.getAsString("cityname"));
                    contentValues1.put("curtemp", contentValues.getAsInteger("curtemp"));
                    contentValues1.put("iconid", contentValues.getAsInteger("iconid"));
                    contentValues1.put("lowtemp", contentValues.getAsInteger("lowtemp"));
                    contentValues1.put("highttemp", contentValues.getAsInteger("highttemp"));
                    contentValues1.put("twciconid", contentValues.getAsInteger("twciconid"));

                    long rowId = sqLiteDatabase.insert("weathertable", null, contentValues1);
                    // insert returns -1 on failure, so any non-positive id falls through to the
                    // exception below.
                    if (rowId > 0L) {
                        Uri uri1 = ContentUris.withAppendedId(WeatherContract.CONTENT_URI, rowId);
                        getContext().getContentResolver().notifyChange(uri1, null);
                        return uri1;
                    }
                } else {
                    long rowId = sqLiteDatabase.insert("weathertable", null, contentValues);
                    if (rowId > 0L) {
                        Uri uri1 = ContentUris.withAppendedId(WeatherContract.CONTENT_URI, rowId);
                        getContext().getContentResolver().notifyChange(uri1, null);
                        return uri1;
                    }
                }

                // Reached only when the insert failed, and it reports the URI even though the URI
                // matched.
                throw new IllegalArgumentException("Unknown URI" + uri);
            } else {
                // Null or empty values are rejected before any write.
                throw new IllegalArgumentException("Unknown initialValues" + contentValues);
            }
        }
    }


    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (disabled) {
            return 0;
        } else {
            int count = 0;
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            // An unmatched URI leaves count at 0 rather than throwing.
            switch (uriMatcher.match(uri)) {
                case 1:
                    count = sqLiteDatabase.update("weathertable", contentValues, selection, selectionArgs);
                    break;
                case 2:
                    String where = "_id=" + uri.getPathSegments().get(1);
                    if (!TextUtils.isEmpty(selection)) {
                        where = where + " AND (" + selection + ")";
                    }

                    count = sqLiteDatabase.update("weathertable", contentValues, where, selectionArgs);
                    break;
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case 1:
                Logger.d("ShareWeatherInfoTag", "DefaultWeatherDataProvider****query*******ITEM:");
                // The table query ignores sortOrder; only the row query passes it on.
                cursor = sqLiteDatabase.query("weathertable", projection, selection, selectionArgs, null, null, null);
                break;
            case 2:
                Logger.d("ShareWeatherInfoTag", "DefaultWeatherDataProvider****query*******ITEM_ID:");
                String where = "_id=" + uri.getPathSegments().get(1);
                if (!TextUtils.isEmpty(selection)) {
                    where = where + " AND (" + selection + ")";
                }

                cursor = sqLiteDatabase.query("weathertable", projection, where, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }

        // Lets cursors refresh when notifyChange fires for this URI from delete or insert.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
}
