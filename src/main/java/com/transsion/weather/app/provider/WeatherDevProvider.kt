/*
 * Acts as a trigger rather than a data source: a query on the dev path from an allowed calling
 * package opens DevActivity in a new task. The UriMatcher is filled in the initializer, before any
 * query can run. query always returns null, and insert, delete, update and getType only log and
 * report nothing.
 */
package com.transsion.weather.app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.transsion.weather.app.dev.DevActivity
import app.config.AppInfo

class WeatherDevProvider : ContentProvider() {
    /**
     * The match code for the dev path; any other URI gives UriMatcher.NO_MATCH.
     */
    private val DEV_CODE = 1
    private val LOG_TAG = "Wea/DevProvider"
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    init {
        uriMatcher.addURI("com.transsion.weather.DevProvider", "dev", DEV_CODE)
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // The calling app's package is checked against AppInfo.allowedPackages, and only the log
        // line runs before that check.
        val reqPkgName = callingPackage
        val code = uriMatcher.match(uri)
        Log.d(LOG_TAG, "<query> reqPkgName: $reqPkgName, uri: $uri, code: $code")

        if (!AppInfo.allowedPackages.contains(reqPkgName)) {
            Log.w(LOG_TAG, "<query> request pkg: $reqPkgName, not support, return")
            return null
        }

        // This matches the URI again instead of reusing code, which gives the same result for the
        // same URI.
        if (uriMatcher.match(uri) == DEV_CODE) {
            Log.d(LOG_TAG, "<query> DEV context: $context")
            if (context == null) return null
            context?.let {
                val devIntent = Intent(it, DevActivity::class.java)
                // The provider's context is not an Activity, so startActivity needs this flag to
                // open the activity in a new task.
                devIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.startActivity(devIntent)
            }
        } else {
            Log.d(LOG_TAG, "<query> path err")
        }
        // No cursor is ever returned, so a query's only effect is the activity launch.
        return null
    }

    override fun getType(uri: Uri): String? {
        Log.d(LOG_TAG, "<getType>")
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Log.d(LOG_TAG, "<insert>")
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        Log.d(LOG_TAG, "<delete>")
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        Log.d(LOG_TAG, "<update>")
        return 0
    }
}
