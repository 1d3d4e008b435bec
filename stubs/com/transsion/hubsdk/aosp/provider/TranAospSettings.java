// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): per-user settings through the hidden calls of android.provider.Settings.
package com.transsion.hubsdk.aosp.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import com.transsion.hubsdk.TranHubSdkManager;

import com.transsion.hubsdk.interfaces.provider.ITranSettingsAdapter;

public class TranAospSettings implements ITranSettingsAdapter {
    @Override
    public int getSecureIntForUser(String name, int def, int userHandle) {
        return Settings.Secure.getIntForUser(TranHubSdkManager.getContext().getContentResolver(), name, def, userHandle);
    }

    @Override
    public boolean putSecureIntForUser(String name, int value, int userHandle) {
        return Settings.Secure.putIntForUser(TranHubSdkManager.getContext().getContentResolver(), name, value, userHandle);
    }

    @Override
    public String getSecureStringForUser(String name, int userHandle) {
        return Settings.Secure.getStringForUser(TranHubSdkManager.getContext().getContentResolver(), name, userHandle);
    }

    @Override
    public float getSystemFloatForUser(String name, float def, int userHandle) {
        return Settings.System.getFloatForUser(TranHubSdkManager.getContext().getContentResolver(), name, def, userHandle);
    }

    @Override
    public boolean putSecureStringForUser(String name, String value, int userHandle) {
        return Settings.Secure.putStringForUser(TranHubSdkManager.getContext().getContentResolver(), name, value, userHandle);
    }

    @Override
    public boolean putSystemFloatForUser(String name, float value, int userHandle) {
        return Settings.System.putFloatForUser(TranHubSdkManager.getContext().getContentResolver(), name, value, userHandle);
    }

    @Override
    public int getSecureIntForUser(ContentResolver cr, String name, int def, int userHandle) {
        return Settings.Secure.getIntForUser(cr, name, def, userHandle);
    }

    @Override
    public String getSecureStringForUser(ContentResolver cr, String name, int userHandle) {
        return Settings.Secure.getStringForUser(cr, name, userHandle);
    }

    @Override
    public float getSystemFloatForUser(ContentResolver cr, String name, float def, int userHandle) {
        return Settings.System.getFloatForUser(cr, name, def, userHandle);
    }

    @Override
    public boolean putSecureIntForUser(ContentResolver cr, String name, int value, int userHandle) {
        return Settings.Secure.putIntForUser(cr, name, value, userHandle);
    }

    @Override
    public boolean putSecureStringForUser(ContentResolver cr, String name, String value, int userHandle) {
        return Settings.Secure.putStringForUser(cr, name, value, userHandle);
    }

    @Override
    public boolean putSystemFloatForUser(ContentResolver cr, String name, float value, int userHandle) {
        return Settings.System.putFloatForUser(cr, name, value, userHandle);
    }

    @Override
    public boolean putGlobalInt(Context context, String name, int value) {
        return Settings.Global.putInt(context.getContentResolver(), name, value);
    }

    @Override
    public boolean putSecureInt(Context context, String name, int value) {
        return Settings.Secure.putInt(context.getContentResolver(), name, value);
    }
}
