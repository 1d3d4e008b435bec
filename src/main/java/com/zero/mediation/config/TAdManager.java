/*
 * Holds the process-wide ad SDK configuration and runs SDK start-up. An AdConfigBuilder collects
 * settings and splits combined token and id strings; build() copies them into an AdConfig. init
 * stores the first AdConfig in a static field that the static getters read, and they return fixed
 * defaults before that. init runs on the main thread only: it sets up logging, analytics tracking,
 * the server mode in ServerManager and the attribution display flag, then starts the TaskRunner.
 * Last, it initialises mediation through AdRegistry unless the silence check, which keeps its own
 * static flag and values persisted in SpUtil, holds it back.
 */
package com.zero.mediation.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.core.SdkContext;
import com.transsion.tracking.AlthenaTracker;
import com.zero.common.constant.Constants;
import com.zero.common.event.EventTrack;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AdUtil;
import com.zero.common.utils.SpUtil;
import com.zero.mediation.task.TaskRunner;
import com.zero.mediation.util.AdRegistry;
import com.zero.mediation.util.AdSettings2;

public final class TAdManager {

    /**
     * Set by init and shared by every static accessor; it is null before init and after
     * resetConfig, when the getters fall back to their defaults.
     */
    private static AdConfig adConfig;
    /**
     * Starts true so the first checkSilence runs the full check; once that check finds no silence,
     * the flag becomes false and later checks return false at once.
     */
    private static boolean silenceActive = true;

    public static String getAppToken() {
        if (adConfig != null)
            return adConfig.appToken;

        return "";
    }


    public static int getAppId() {
        if (adConfig != null)
            return adConfig.appId;

        return -1;
    }

    public static boolean isDebug() {
        if (adConfig != null)
            return adConfig.isDebug;
        return false;
    }

    /**
     * Clears only the stored config so that the next init applies a new one; the silence flag,
     * server mode, tracking flags and the already started TaskRunner keep their state.
     */
    public static void resetConfig() {
        adConfig = null;
    }

    /**
     * Does nothing before init; after it, the config and the logger are updated together so they
     * stay in step.
     */
    public static void setDebug(boolean debug) {
        if (adConfig != null) {
            adConfig.isDebug = debug;
            AdLogUtil.Log().setIsDebug(adConfig.isDebug);
        }
    }

    /**
     * The AdUtil flag changes even without a config, but the config and the tracker change only
     * after init, and AlthenaTracker is called only when enabling.
     */
    public static void enableTrack(boolean enable) {
        AdUtil.enableAlthena = enable;
        if (adConfig != null) {
            adConfig.enableGdpr = enable;
            if (enable) {
                AlthenaTracker.setTrackEnabled(enable);
            }
        }
    }

    public static boolean isStrictMode() {
        if (adConfig != null)
            return adConfig.strictMode;

        return false;
    }

    /**
     * Returns 0 when there is no config, although AdConfig itself defaults silenceDays to -1.
     */
    public static int getSilenceDays() {
        if (adConfig != null)
            return adConfig.silenceDays;
        return 0;
    }

    /**
     * Reflects the last checkSilence result, and is true before init has run.
     */
    public static boolean isSilence() {
        return silenceActive;
    }

    /**
     * Initialises SdkContext first, because the config-only overload later reads
     * SdkContext.getContext() for analytics and mediation.
     */
    public static void init(Context context, AdConfig config) {
        SdkContext.init(context);
        init(config);
    }

    /**
     * Must run on the main thread and acts only on the first config; any later call returns with
     * no change until resetConfig. The config object passed in is stored as is and altered in
     * place (isDebug, lite).
     */
    public static void init(AdConfig config) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("only can call in main thread");

        if (adConfig != null)
            return;

        // A requested debug flag stays on; otherwise it is switched on when the Android log level
        // for tag ADSDK allows DEBUG.
        if (!config.isDebug)
            config.isDebug = Log.isLoggable("ADSDK", Log.DEBUG);

        // Assigned before the steps below because initAnalytics and checkSilence both read
        // adConfig.
        adConfig = config;

        Log.i("ADSDK", "isLogable = " + adConfig.isDebug);

        AdLogUtil.Log().setIsDebug(adConfig.isDebug);

        // Both the global flag and the config are forced to false, whatever the builder held.
        Constants.LITE = false;
        adConfig.lite = false;

        initAnalytics();

        // Only TEST or APP_RELEASE is chosen here; PRE_RELEASE is reached only by calling
        // ServerManager directly.
        ServerManager.setAppModle(config.testServer ? ServerManager.TEST : ServerManager.APP_RELEASE);

        AdSettings2.adAttrShow = config.adAttrShow;

        // Started before initMediation, which stays the final step so mediation begins after
        // everything else is configured.
        TaskRunner.getInstance().start();

        initMediation();
    }

    private static void initAnalytics() {
        AlthenaTracker.init(SdkContext.getContext(), "SSP", 1026, adConfig.isDebug);
        // The AdUtil flag mirrors the config's track setting, and the tracker is switched on only
        // when that setting is true.
        AdUtil.enableAlthena = adConfig.enableGdpr;
        if (adConfig.enableGdpr) {
            AlthenaTracker.setTrackEnabled(true);
        }
    }

    /**
     * Registers mediation with AdRegistry only when checkSilence reports no silence, so a silenced
     * launch leaves AdRegistry uninitialised for this process.
     */
    protected static void initMediation() {
        if (!checkSilence()) {
            AdRegistry.getInstance().init(SdkContext.getContext(), adConfig);
        }
    }

    /**
     * Returns true while ads are held back.
     */
    private static boolean checkSilence() {
        if (!silenceActive) return false;

        // A stored value of 0 or more overrides the config's silenceDays; -1 means nothing is
        // stored. Example: a config of 3 days with a stored 0 gives 0 days, so there is no
        // silence.
        int silience = SpUtil.getInstance().getInt("silence_days", -1);
        if (silience >= 0) {
            adConfig.silenceDays = silience;
        }

        AdLogUtil.Log().d("TAdManager", "silenceDays is " + adConfig.silenceDays);

        // Zero or negative days, including the -1 default, skip silence entirely.
        if (adConfig.silenceDays > 0) {

            long installTime = SpUtil.getInstance().getLong("silence_millis", 0L);
            // On the first silenced launch no start time exists yet, so the current time is saved
            // and the launch stays silent; later launches defer to AdSettings2.isInSilencePeriod.
            if (installTime == 0L) {
                SpUtil.getInstance().putLong("silence_millis", System.currentTimeMillis());
                silenceActive = true;
                return true;
            } else {
                if (AdSettings2.isInSilencePeriod()) {
                    silenceActive = true;
                    return true;
                }
            }

        }

        // Clearing the flag makes every later call return false at once, so silence does not start
        // again within this process.
        silenceActive = false;
        return false;
    }

    public static void setAdEventTrack(EventTrack.CustomEventTrack track) {
        EventTrack.getInstance().setCustomEventTrack(track);
    }

    /**
     * Collects settings with defaults and hands them to AdConfig. Setters return this for
     * chaining, and each build() call makes a new AdConfig.
     */
    public final static class AdConfigBuilder {
        private String appToken = "";
        private boolean isDebug = false;
        private int appId = -1;
        private String adxToken = "";
        private int adxAppId = -1;
        private boolean testDevice = false;
        private boolean adAttrShow = true;
        private boolean strictMode = false;
        private boolean testServerEnabled;
        private Handler handler;
        private boolean optimization = false;
        private int silenceDays = -1;
        private boolean enableGdpr = true;
        private boolean isInitAlliance = true;
        private boolean isUseMediaView = true;

        public String getAppToken() {
            return appToken;
        }

        public boolean isDebug() {
            return isDebug;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public AdConfigBuilder testDevice(boolean is) {
            testDevice = is;
            return this;
        }

        public AdConfigBuilder strictMode(boolean is) {
            this.strictMode = is;
            return this;
        }

        public AdConfigBuilder optimization(boolean is) {
            this.optimization = is;
            return this;
        }

        public AdConfigBuilder enableTrack(boolean is) {
            this.enableGdpr = is;
            return this;
        }

        /**
         * Empty input throws. "a_b" sets appToken a and adxToken b. Any other part count, such as
         * "a_b_c", leaves both fields unchanged.
         */
        public AdConfigBuilder setAppToken(String token) {
            // accepts appToken or appToken_adxToken
            if (TextUtils.isEmpty(token))
                throw new IllegalArgumentException("please enter useful token");

            String[] tokens = token.split("_");
            if (tokens.length == 1) {
                this.appToken = tokens[0];
                // With a single part, the adx token copies the whole input only if none was set,
                // so calling setAdxToken first keeps that value.
                if (TextUtils.isEmpty(this.adxToken))
                    this.adxToken = token;
            } else if (tokens.length == 2) {
                this.appToken = tokens[0];
                this.adxToken = tokens[1];
            }

            return this;
        }

        public int getAppId() {
            return appId;
        }

        /**
         * Sets only appId and leaves adxAppId as it is, unlike the string overload.
         */
        public AdConfigBuilder setAppId(int id) {
            this.appId = id;
            return this;
        }

        /**
         * "12_34" gives appId 12 and adxAppId 34; "12" gives appId 12 and copies it to adxAppId
         * while that is still -1. Non-numeric parts throw NumberFormatException from
         * Integer.parseInt, and three or more parts change nothing.
         */
        public AdConfigBuilder setAppId(String id) {
            if (TextUtils.isEmpty(id))
                throw new IllegalArgumentException("id is is null");

            String[] ids = id.split("_");
            if (ids.length == 1) {
                this.appId = Integer.parseInt(ids[0]);
                if (adxAppId == -1)
                    adxAppId = appId;
            } else if (ids.length == 2) {
                this.appId = Integer.parseInt(ids[0]);
                this.adxAppId = Integer.parseInt(ids[1]);
            }

            return this;
        }

        @Deprecated
        public AdConfigBuilder setAdxToken(String adxToken) {
            if (TextUtils.isEmpty(adxToken))
                throw new RuntimeException("please enter useful token");
            this.adxToken = adxToken;

            return this;
        }

        @Deprecated
        public String getAdxToken() {
            return adxToken;
        }

        @Deprecated
        public AdConfigBuilder setAdxAppId(int id) {
            this.adxAppId = id;

            return this;
        }

        @Deprecated
        public int getAdxAppId() {
            return adxAppId;
        }

        public AdConfigBuilder setAdAttrShow(boolean is) {
            this.adAttrShow = is;
            return this;
        }

        public AdConfigBuilder testServer(boolean is) {
            this.testServerEnabled = is;
            return this;
        }

        public AdConfigBuilder setHandler(android.os.Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Zero or negative days keep silence off in checkSilence, and a value stored under
         * silence_days overrides this at init.
         */
        public AdConfigBuilder setSilence(int days) {
            this.silenceDays = days;
            return this;
        }

        public AdConfigBuilder initAlliance(boolean isInit) {
            this.isInitAlliance = isInit;
            return this;
        }

        public AdConfigBuilder useMediaView(boolean isUse) {
            this.isUseMediaView = isUse;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }

    /**
     * Settings snapshot read by TAdManager and passed to AdRegistry. TAdManager reads and writes
     * its private fields directly, which Java allows within the enclosing class, while other code
     * sees only the getters.
     */
    public final static class AdConfig {

        private String appToken = "";
        private boolean isDebug = false;
        private int appId = -1;
        private String adxToken = "";
        private int adxAppId = -1;
        private boolean testDevice = false;
        private boolean adAttrShow;
        private boolean enableGdpr;
        private boolean lite;
        private boolean strictMode;
        private boolean testServer;
        private Handler handler;
        private boolean optimization;
        private int silenceDays = -1;
        private boolean isInitAlliance = true;
        private boolean isUseMediaView = true;

        /**
         * Copies each builder field one to one, except lite, which is always false here and is set
         * false again by init.
         */
        public AdConfig(AdConfigBuilder builder) {
            appToken = builder.getAppToken();
            isDebug = builder.isDebug();
            appId = builder.getAppId();
            adxAppId = builder.getAdxAppId();
            adxToken = builder.getAdxToken();
            testDevice = builder.testDevice;
            adAttrShow = builder.adAttrShow;
            enableGdpr = builder.enableGdpr;
            lite = false;
            strictMode = builder.strictMode;
            testServer = builder.testServerEnabled;
            optimization = builder.optimization;
            handler = builder.handler;
            silenceDays = builder.silenceDays;
            isInitAlliance = builder.isInitAlliance;
            isUseMediaView = builder.isUseMediaView;
        }

        public String getAppToken() {
            return appToken;
        }

        public boolean isDebug() {
            return isDebug;
        }

        public int getAppId() {
            return appId;
        }

        public String getAdxToken() {
            return adxToken;
        }

        public int getAdxAppId() {
            return adxAppId;
        }

        public boolean isTestDevice() {
            return testDevice;
        }

        public boolean isAdAttrShow() {
            return adAttrShow;
        }

        public boolean isEnableGDPR() {
            return enableGdpr;
        }

        public boolean isLite() {
            return lite;
        }

        public Handler getHandler() {
            return handler;
        }

        public boolean isOptimization() {
            return optimization;
        }

        public int getSilenceDays() {
            return silenceDays;
        }

        public boolean isInitAlliance() {
            return isInitAlliance;
        }

        public boolean isUseMediaView() {
            return isUseMediaView;
        }
    }


}
