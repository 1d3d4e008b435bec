// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.provider;

import android.content.ContentResolver;
import android.content.Context;

import com.transsion.hubsdk.interfaces.provider.ITranSettingsAdapter;

public class TranThubSettings implements ITranSettingsAdapter {
    @Override
    public int getSecureIntForUser(String name, int def, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSecureIntForUser(String name, int value, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getSecureStringForUser(String name, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public float getSystemFloatForUser(String name, float def, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSecureStringForUser(String name, String value, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSystemFloatForUser(String name, float value, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getSecureIntForUser(ContentResolver cr, String name, int def, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getSecureStringForUser(ContentResolver cr, String name, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public float getSystemFloatForUser(ContentResolver cr, String name, float def, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSecureIntForUser(ContentResolver cr, String name, int value, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSecureStringForUser(ContentResolver cr, String name, String value, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSystemFloatForUser(ContentResolver cr, String name, float value, int userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putGlobalInt(Context context, String name, int value) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean putSecureInt(Context context, String name, int value) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
