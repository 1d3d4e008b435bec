/*
 * Content provider that holds no data: onCreate reports success, so it loads normally, and query
 * always returns null. getType, insert, delete and update throw NotImplementedError instead of
 * returning a value.
 */
package com.transsion.weather.app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class WeatherProvider : ContentProvider() {
    override fun onCreate() = true

    /**
     * Callers get a null cursor for every URI, with no error.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = throw NotImplementedError()

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw NotImplementedError()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = throw NotImplementedError()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = throw NotImplementedError()
}
