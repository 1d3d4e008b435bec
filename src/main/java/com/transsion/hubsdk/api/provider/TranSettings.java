/*
 * Reads and writes Android settings values (secure, system and global) for a given user through a
 * swappable backend. Every settings call asks getService for an ITranSettingsAdapter, which
 * TranVersion.isIntegratedThubCore chooses from a version constant, and then forwards its
 * arguments unchanged. The two backends are created lazily and cached in static fields, so all
 * calls share one instance of each. The nested Global and Secure classes only hold key-name
 * strings.
 */
package com.transsion.hubsdk.api.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.transsion.hubsdk.aosp.provider.TranAospSettings;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.provider.TranThubSettings;
import com.transsion.hubsdk.interfaces.provider.ITranSettingsAdapter;

public class TranSettings {
    private static final String TAG = TranSettings.class.getSimpleName();

    /**
     * Created on the first getService call whose version check passes, then reused. It is public
     * and writable, so any assignment changes which object later calls reach.
     */
    public static TranThubSettings sThubService = null;
    /**
     * Created on the first getService call whose version check fails, then reused the same way as
     * sThubService.
     */
    public static TranAospSettings sAospService = null;

    public static final int ZEN_MODE_OFF = 0;
    public static final int ZEN_MODE_IMPORTANT_INTERRUPTIONS = 1;
    public static final String ASSISTANT = "assistant";
    /**
     * Holds the same key strings as the matching constants in Secure, so either name refers to the
     * same setting.
     */
    public static final String MANAGED_PROFILE_CONTACT_REMOTE_SEARCH =
            "managed_profile_contact_remote_search";
    public static final String CROSS_PROFILE_CALENDAR_ENABLED =
            "cross_profile_calendar_enabled";
    public static final String SCREEN_BRIGHTNESS_FLOAT = "screen_brightness_float";

    public static final String SHOW_TOUCHES = "show_touches";

    public static final String USER_SETUP_COMPLETE = "user_setup_complete";

    /**
     * Returns the cached backend for the given version, creating it if needed. Each call logs
     * which backend it picked. For example, if isIntegratedThubCore(VERSION_33141) is true,
     * getSecureIntForUser(name, def, user) runs on TranThubSettings; otherwise it runs on
     * TranAospSettings.
     */
    public static ITranSettingsAdapter getService(String apiLevel) {
        if (TranVersion.isIntegratedThubCore(apiLevel)) {
            TranSdkLog.i(TAG, "TranThubSettings");
            if (sThubService == null) {
                sThubService = new TranThubSettings();
            }
            return sThubService;
        }

        // This is the fallback for any version that is not integrated.
        TranSdkLog.i(TAG, "TranAospSettings");
        if (sAospService == null) {
            sAospService = new TranAospSettings();
        }
        return sAospService;
    }

    /**
     * The default value and the user handle go straight to the adapter, so missing-key behaviour
     * depends entirely on the backend.
     */
    public static int getSecureIntForUser(String name, int def, int userHandle) {
        return getService(TranVersion.Core.VERSION_33141).getSecureIntForUser(name, def, userHandle);
    }

    public static boolean putSecureIntForUser(String name, int value, int userHandle) {
        return getService(TranVersion.Core.VERSION_33141).putSecureIntForUser(name, value, userHandle);
    }

    /**
     * These are instance methods, so callers need a TranSettings object even though they only use
     * the static backends.
     */
    public String getSecureStringForUser(String name, int userHandle) {
        return getService(TranVersion.Core.VERSION_33151).getSecureStringForUser(name, userHandle);
    }

    public float getSystemFloatForUser(String name, float def, int userHandle) {
        return getService(TranVersion.Core.VERSION_33151).getSystemFloatForUser(name, def, userHandle);
    }

    public boolean putSecureStringForUser(String name, String value, int userHandle) {
        return getService(TranVersion.Core.VERSION_33151).putSecureStringForUser(name, value, userHandle);
    }

    public boolean putSystemFloatForUser(String name, float value, int userHandle) {
        return getService(TranVersion.Core.VERSION_33151).putSystemFloatForUser(name, value, userHandle);
    }

    /**
     * The overloads that take a ContentResolver pass the caller's resolver through and use a
     * different version constant, so they may reach a different backend than the overloads without
     * one.
     */
    public static int getSecureIntForUser(ContentResolver cr, String name, int def, int userHandle) {
        return getService(TranVersion.Core.VERSION_33181).getSecureIntForUser(cr, name, def, userHandle);
    }

    public static String getSecureStringForUser(ContentResolver cr, String name, int userHandle) {
        return getService(TranVersion.Core.VERSION_33181).getSecureStringForUser(cr, name, userHandle);
    }

    public static float getSystemFloatForUser(ContentResolver cr, String name, float def, int userHandle) {
        return getService(TranVersion.Core.VERSION_33181).getSystemFloatForUser(cr, name, def, userHandle);
    }

    public static boolean putSecureIntForUser(ContentResolver cr, String name, int value, int userHandle) {
        return getService(TranVersion.Core.VERSION_33181).putSecureIntForUser(cr, name, value, userHandle);
    }

    public static boolean putSecureStringForUser(ContentResolver cr, String name, String value, int userHandle) {
        return getService(TranVersion.Core.VERSION_33181).putSecureStringForUser(cr, name, value, userHandle);
    }

    public static boolean putSystemFloatForUser(ContentResolver cr, String name, float value, int userHandle) {
        return getService(TranVersion.Core.VERSION_33181).putSystemFloatForUser(cr, name, value, userHandle);
    }

    /**
     * The write goes through the supplied Context, and the boolean result is whatever the backend
     * reports.
     */
    public boolean putGlobalInt(Context context, String name, int value) {
        return getService(TranVersion.Core.VERSION_33181).putGlobalInt(context, name, value);
    }

    public boolean putSecureInt(Context context, String name, int value) {
        return getService(TranVersion.Core.VERSION_33181).putSecureInt(context, name, value);
    }

    /**
     * Holds only key names for global settings and adds no behaviour to Settings.NameValueTable.
     */
    public static final class Global extends Settings.NameValueTable {

        public static final String LOW_BATTERY_SOUND ="low_battery_sound";

    }

    /**
     * Holds only key names for secure settings, for use with the Secure-level methods above.
     */
    public static final class Secure extends Settings.NameValueTable {
        public static final String MANAGED_PROFILE_CONTACT_REMOTE_SEARCH =
                "managed_profile_contact_remote_search";
        public static final String CROSS_PROFILE_CALENDAR_ENABLED =
                "cross_profile_calendar_enabled";

        public static final String USER_SETUP_COMPLETE = "user_setup_complete";

        public static final String BACK_GESTURE_INSET_SCALE_LEFT = "back_gesture_inset_scale_left";
        public static final String BACK_GESTURE_INSET_SCALE_RIGHT = "back_gesture_inset_scale_right";
    }
}
