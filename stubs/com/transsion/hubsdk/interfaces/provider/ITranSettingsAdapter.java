// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranSettings makes.
package com.transsion.hubsdk.interfaces.provider;

import android.content.ContentResolver;
import android.content.Context;

public interface ITranSettingsAdapter {
    int getSecureIntForUser(String name, int def, int userHandle);
    boolean putSecureIntForUser(String name, int value, int userHandle);
    String getSecureStringForUser(String name, int userHandle);
    float getSystemFloatForUser(String name, float def, int userHandle);
    boolean putSecureStringForUser(String name, String value, int userHandle);
    boolean putSystemFloatForUser(String name, float value, int userHandle);
    int getSecureIntForUser(ContentResolver cr, String name, int def, int userHandle);
    String getSecureStringForUser(ContentResolver cr, String name, int userHandle);
    float getSystemFloatForUser(ContentResolver cr, String name, float def, int userHandle);
    boolean putSecureIntForUser(ContentResolver cr, String name, int value, int userHandle);
    boolean putSecureStringForUser(ContentResolver cr, String name, String value, int userHandle);
    boolean putSystemFloatForUser(ContentResolver cr, String name, float value, int userHandle);
    boolean putGlobalInt(Context context, String name, int value);
    boolean putSecureInt(Context context, String name, int value);
}
