/*
 * Keeps ad on/off switches in a private preferences file named AdFlag and answers placement
 * queries from it. Unless the process runs under a monkey test or has no network, getMediaInfo
 * starts a thread that fetches remote config. On success it activates the config, copies the
 * ad_home_site string to a file and stores the ad_flag JSON in preferences. Each status getter
 * combines a per-placement boolean with a global flag that defaults to open, so results only
 * change after a successful sync. A single instance, built on the first getInstance call, owns the
 * context, preferences and editor.
 */
package com.transsion.ssp.adsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.transsion.json.JsonUtils;
import com.transsion.ssp.adsdk.bean.AdFlagBean;
import com.transsion.ssp.adsdk.bean.AdSiteBean;

/**
 * ads control utils
 */

public class AdUtils {

    /**
     * Advertising open
     */
    private static final int AD_OPEN = 1;

    private static final String AD_FLAG = "ad_flag";
    private static final String FLAG_AD = "ad_flag";
    private static final String FLAG_AD_OS = "ad_flag_os";
    private static final String AD_SPLASH_NATIVE_GP = "ad_splash_native_gp";
    private static final String AD_SPLASH_NATIVE_OS = "ad_splash_native_os";
    private static final String AD_HOME_NATIVE_GP = "ad_home_native_gp";
    private static final String AD_HOME_NATIVE_OS = "ad_home_native_os";
    private static final String AD_HOME_DIALOG_GP = "ad_home_dialog_gp";
    private static final String AD_HOME_SITE      = "ad_home_site";
    private static final String AD_SITE_GP        = "ad_site_gp";
    private static final String AD_SITE_OS        = "ad_site_os";
    /**
     * File name under which syncFireBaseAdSiteList stores the raw ad_home_site JSON and
     * getFireBaseAdSiteList reads it back.
     */
    private static String AD_HOME_SITE_FILE = "ad_home_site.txt";
    private static final String AD_HOME_DIALOG_OS = "ad_home_dialog_os";
    private static final String AD_HOME_DIALOG_INTERVAL_GP = "ad_home_dialog_interval_gp";
    private static final String AD_HOME_DIALOG_INTERVAL_OS = "ad_home_dialog_interval_os";

    private static final int LOCAL_AD_SILENCE_DAY_GP = 1;
    public static final int LOCAL_AD_SILENCE_DAY_OS = 30;
    public static final int LOCAL_SPREAD_SILENCE_DAY_OS = 30;
    public static final int LOCAL_AD_HOME_DIALOG_INTERVAL     = 12;

    private static boolean adIsSilence = true;
    private static boolean spreadIsSilence = true;
    /**
     * Set by getMediaInfo and false until that runs. While it is true, isAdFlagStatus reports off,
     * so every status getter returns false.
     */
    private static boolean mMonkey;

    private static final int AD_SUC = 1;
    private        Context        mContext;
    private        SharedPreferences mPreferences;
    private        SharedPreferences.Editor        mEditor;
    private static boolean                         AD_SDK_INIT;
    private static AdUtils                         INSTANCE;
    private boolean spreadOrAdCanShow        = false;  // Whether to display


    /**
     * private constructor
     *
     * @param context context
     */
    private AdUtils(Context context) {
        setApplicationContext(context);
    }

    /**
     * Public method for obtaining instances
     *
     * @param context context
     * @return instance
     */
    public static AdUtils getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (INSTANCE == null) {
            INSTANCE = new AdUtils(context);
        }
        return INSTANCE;
    }

    /**
     * private method to avoid memory leaks
     *
     * @param context context
     */
    private void setApplicationContext(Context context) {
        // Preferences are opened only once. The application context is kept so that the long-lived
        // singleton does not hold an activity.
        if (mContext == null) {
            mContext = context.getApplicationContext();
            mPreferences = context.getSharedPreferences("AdFlag", Context.MODE_PRIVATE);
            mEditor = mPreferences.edit();
        }
    }

    /**
     * obtain advertisement switch information
     */
    public void getMediaInfo() {
        mMonkey = ActivityManager.isUserAMonkey();
        // Under a monkey test no fetch is started, and the flag set above also blocks every ad
        // status.
        if (mMonkey) return;
        if(NetworkUtils.isNetworkAvailable(mContext)) {
            new FirebaseSyncThread(mContext).start();
        }
    }


    /**
     * 同步FireBase数据
     *
     * @param config instance remote-config
     */
    private void syncFireBaseData(FirebaseRemoteConfig config) {
        // An exception from the site-list write skips the flag sync, because the caller catches
        // both calls together.
        syncFireBaseAdSiteList(config);
        syncFireBaseAdFlag(config);
    }

    private void syncFireBaseAdSiteList(FirebaseRemoteConfig config) {
        if (config == null) {
            return;
        }
        String adSiteJson = config.getString(AD_HOME_SITE);
        if (TextUtils.isEmpty(adSiteJson)) {
            return;
        }
        // The JSON text is stored unparsed and parsed only on read. An empty remote value returns
        // early and leaves the previous file in place.
        FileUtils.writeFile(mContext, AD_HOME_SITE_FILE, adSiteJson);
    }

    public AdSiteBean getFireBaseAdSiteList(){
        try {
            // Any throwable, such as a missing file or malformed JSON, yields a new empty
            // AdSiteBean instead of an error.
            String adSiteJson = FileUtils.readFile(mContext, AD_HOME_SITE_FILE);
            return JsonUtils.fromJson(adSiteJson, AdSiteBean.class);
        }catch (Throwable ignore){
            return new AdSiteBean();
        }
    }

    private void syncFireBaseAdFlag(FirebaseRemoteConfig config) {
        if (config == null) {
            return;
        }
        String configJson = config.getString(FLAG_AD);
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        // All values are queued on the shared editor and written by one apply at the end. A parse
        // error or a null ads_config therefore stops before apply, and the throwable is swallowed.
        try {
            AdFlagBean adFlagBean = JsonUtils.fromJson(configJson, AdFlagBean.class);
            AdFlagBean.AdsConfigBean adsConfigBean = adFlagBean.getAds_config();
            int ad_flag = adFlagBean.getAd_flag();// Is the advertising switch open
            mEditor.putInt(FLAG_AD, ad_flag);
            int ad_flag_os = adFlagBean.getAd_flag_os();
            mEditor.putInt(FLAG_AD_OS, ad_flag_os);
            boolean ad_splash_native_gp = adsConfigBean.isAd_splash_native_gp();
            mEditor.putBoolean(AD_SPLASH_NATIVE_GP, ad_splash_native_gp);
            boolean ad_splash_native_os = adsConfigBean.isAd_splash_native_os();
            mEditor.putBoolean(AD_SPLASH_NATIVE_OS, ad_splash_native_os);
            boolean ad_home_native_gp = adsConfigBean.isAd_home_native_gp();
            mEditor.putBoolean(AD_HOME_NATIVE_GP, ad_home_native_gp);
            boolean ad_home_native_os = adsConfigBean.isAd_home_native_os();
            mEditor.putBoolean(AD_HOME_NATIVE_OS, ad_home_native_os);
            boolean ad_home_dialog_gp = adsConfigBean.isAd_home_dialog_gp();
            mEditor.putBoolean(AD_HOME_DIALOG_GP, ad_home_dialog_gp);
            boolean ad_home_dialog_os = adsConfigBean.isAd_home_dialog_os();
            mEditor.putBoolean(AD_HOME_DIALOG_OS, ad_home_dialog_os);
            boolean ad_site_gp = adsConfigBean.isAd_site_gp();
            mEditor.putBoolean(AD_SITE_GP, ad_site_gp);
            boolean ad_site_os = adsConfigBean.isAd_site_os();
            mEditor.putBoolean(AD_SITE_OS, ad_site_os);

            int ad_home_dialog_interval_gp = adsConfigBean.getAd_home_dialog_interval_gp();
            mEditor.putInt(AD_HOME_DIALOG_INTERVAL_GP, ad_home_dialog_interval_gp);
            int ad_home_dialog_interval_os = adsConfigBean.getAd_home_dialog_interval_os();
            mEditor.putInt(AD_HOME_DIALOG_INTERVAL_OS, ad_home_dialog_interval_os);
            // apply writes to disk in the background, but mPreferences returns the new values in
            // memory straight away.
            mEditor.apply();
        } catch (Throwable e) {
        }
    }

    /**
     * get ad splash status
     */
    public boolean adSplashStatus() {
        // Both this switch and the global flag must hold. Before any sync the switch defaults to
        // false, so splash ads stay off.
        boolean flag = mPreferences.getBoolean(AD_SPLASH_NATIVE_GP, false);
        return flag && isAdFlagStatus();

    }

    /**
     * get home dialog interval
     */
    public int getHomeDialogAdInterval() {
        // Returns 12 until a sync writes the key. A synced value is passed through without a range
        // check.
        return mPreferences.getInt(AD_HOME_DIALOG_INTERVAL_GP,LOCAL_AD_HOME_DIALOG_INTERVAL);
    }

    /**
     * get ad native status
     */
    public boolean adHomeNativeStatus() {
        // Same rule as adSplashStatus, using the home-native switch.
        boolean flag = mPreferences.getBoolean(AD_HOME_NATIVE_GP, false);
        return flag && isAdFlagStatus();

    }

    /**
     * get ad home dialog status
     */
    public boolean adHomeDialogStatus() {
        boolean flag = mPreferences.getBoolean(AD_HOME_DIALOG_GP, false);
        return flag && isAdFlagStatus();
    }
    /**
     * get ad site status
     */
    public boolean adSiteStatus() {
        boolean flag = mPreferences.getBoolean(AD_SITE_GP, false);
        return flag && isAdFlagStatus();
    }

    /**
     * get  native Ad Flag Status
     */
    private boolean isAdFlagStatus() {
        // Example: with no stored ad_flag, the default 1 equals AD_OPEN and this returns true. A
        // synced 0 or 2 returns false.
        if (mMonkey) return false;
        int flag = mPreferences.getInt(FLAG_AD, AD_OPEN);
        return flag == AD_OPEN;
    }

    /**
     * get firebase data Thread
     */
    private class FirebaseSyncThread extends Thread {
        private final Context context;
        private FirebaseSyncThread(Context context){
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // This thread only starts the fetch. onComplete is registered without an executor,
                // so the Tasks library delivers it on the main thread, where the sync writes
                // happen.
                final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(); // init firebase instance
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false) // Developer mode off
                        .build();
                config.setConfigSettings(settings);
                // Developer mode was disabled just above, so this reads false. The fetch then
                // passes 3600 seconds as the cache expiry, so cached values less than an hour old
                // satisfy it without a new download.
                final boolean configLaunched = config.getInfo().getConfigSettings().isDeveloperModeEnabled();
                config.fetch(configLaunched ? 1L : 3600L) //  one second or one hour
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // Fetched values become visible to getString only after
                                    // activation, so this call must come before the sync.
                                    config.activateFetched();
                                    try {
                                        syncFireBaseData(config); // Synchronize all data
                                    }catch (Throwable ignore) {
                                    }
                                } else {
                                    // On failure nothing is written, and the getters keep the last
                                    // synced values or their defaults.
                                    Log.e("AdUtils-Request Thread => Firebase", "!! sync FireBase has error! " + task.getException());
                                }
                            }
                        });
            } catch (Exception e) {
                // Setup errors are only logged. getMediaInfo has already returned and receives no
                // signal.
                Log.e("AdUtils-Request Thread => Firebase", String.valueOf(e.getCause()));
                Log.d("AdUtils-Request Thread => Firebase", "AdUtils: " + e);
            }
        }
    }
}
