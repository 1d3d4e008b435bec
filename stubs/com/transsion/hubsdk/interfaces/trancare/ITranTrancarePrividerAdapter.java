// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospTrancareProvider` implements.
package com.transsion.hubsdk.interfaces.trancare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface ITranTrancarePrividerAdapter {
    String deEncryptionString(String srcString);
    String encryptionString(String orgString);
    long getLastDataTime(ContentResolver cr, long uid, String module);
    long getLastDataTime(ContentResolver cr, String module);
    Uri initDataSheet(ContentResolver cr, long uid, String module, long pid);
    Uri initDataSheet(ContentResolver cr, long uid, String module, long pid, long uniqueId);
    Uri initDataSheet(ContentResolver cr, String module, long pid);
    Uri initDataSheet(ContentResolver cr, String module, long pid, long uniqueId);
    Uri insert(ContentResolver cr, long uid, String module, ContentValues values);
    Uri insert(ContentResolver cr, String module, ContentValues values);
    Uri insertCache(ContentResolver cr, long uid, String module, ContentValues values);
    Uri insertCache(ContentResolver cr, String module, ContentValues values);
    boolean isKeyGuardUnlocked(Context context);
    Cursor query( ContentResolver cr, long uid, String module, String[] projection, String selection, String[] selectionArgs, String sortOrder);
    Cursor query( ContentResolver cr, String module, String[] projection, String selection, String[] selectionArgs, String sortOrder);
    int update(ContentResolver cr, long uid, String module, ContentValues values, String selection, String[] selectionArgs);
    int update(ContentResolver cr, String module, ContentValues values, String selection, String[] selectionArgs);
}
