/*
 * Supplies the adapter's data-access, encryption and keyguard calls with fixed empty results
 * instead of reaching any provider. Every method ignores its arguments, including cr and context,
 * and returns null for strings, URIs and cursors, 0 for times and row counts, and false for the
 * keyguard check, so callers must handle those values.
 */
package com.transsion.hubsdk.aosp.trancare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.transsion.hubsdk.interfaces.trancare.ITranTrancarePrividerAdapter;

public class TranAospTrancareProvider implements ITranTrancarePrividerAdapter {
    /**
     * Both string transforms give null for any input, so passing a value through encryptionString
     * and then deEncryptionString yields null, not the original text.
     */
    @Override
    public String deEncryptionString(String srcString) {
        return null;
    }

    @Override
    public String encryptionString(String orgString) {
        return null;
    }

    @Override
    public long getLastDataTime(ContentResolver cr, long uid, String module) {
        return 0;
    }

    @Override
    public long getLastDataTime(ContentResolver cr, String module) {
        return 0;
    }

    /**
     * Each initDataSheet overload returns null whatever uid, pid or uniqueId are passed, so no
     * sheet URI comes back.
     */
    @Override
    public Uri initDataSheet(ContentResolver cr, long uid, String module, long pid) {
        return null;
    }

    @Override
    public Uri initDataSheet(ContentResolver cr, long uid, String module, long pid, long uniqueId) {

        return null;
    }

    @Override
    public Uri initDataSheet(ContentResolver cr, String module, long pid) {
        return null;
    }

    @Override
    public Uri initDataSheet(ContentResolver cr, String module, long pid, long uniqueId) {
        return null;
    }

    /**
     * insert and insertCache return null without reading values, so there is no row URI to follow
     * up on.
     */
    @Override
    public Uri insert(ContentResolver cr, long uid, String module, ContentValues values) {
        return null;
    }

    @Override
    public Uri insert(ContentResolver cr, String module, ContentValues values) {
        return null;
    }

    @Override
    public Uri insertCache(ContentResolver cr, long uid, String module, ContentValues values) {
        return null;
    }

    @Override
    public Uri insertCache(ContentResolver cr, String module, ContentValues values) {
        return null;
    }

    @Override
    public boolean isKeyGuardUnlocked(Context context) {
        return false;
    }

    /**
     * Both query overloads return a null cursor, so callers must null-check before moving or
     * closing it.
     */
    @Override
    public Cursor query(
            ContentResolver cr, long uid, String module, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Cursor query(
            ContentResolver cr, String module, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(ContentResolver cr, long uid, String module, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(ContentResolver cr, String module, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
