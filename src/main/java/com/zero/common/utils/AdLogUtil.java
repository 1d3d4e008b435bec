/*
 * Process-wide logger that filters messages and forwards them to a LogUtils instance under an
 * "ADSDK__" tag prefix. Each level method (v, d, i, w, e, wtf) leads into logWithThrowable. That
 * method drops a message unless setIsDebug(true) has been called and its priority is at least the
 * configured level. With the defaults, level VERBOSE and debug off, nothing is written until
 * setIsDebug is called.
 */
package com.zero.common.utils;

import com.transsion.core.SdkContext;
import com.transsion.base.log.LogUtils;

public class AdLogUtil {
    private static AdLogUtil adLogUtil;
    private final String gloableTag = "ADSDK";
    /**
     * Lowest priority that passes shouldLog. The default 2 equals VERBOSE, so every level passes
     * until setLoggingLevel raises it.
     */
    private int mLoggingLevel = 2;
    /**
     * < Log level for AdLog.VERBOSE messages.
     */
    public static final int VERBOSE = 2;
    /**
     * < Log level for AdLog.DEBUG messages.
     */
    public static final int DEBUG = 3;
    /**
     * < Log level for AdLog.INFO messages.
     */
    public static final int INFO = 4;
    /**
     * < Log level for AdLog.WARN messages.
     */
    public static final int WARN = 5;
    /**
     * < Log level for AdLog.ERROR messages.
     */
    public static final int ERROR = 6;
    /**
     * < Log level for AdLog.WTF messages. (What a Terrible Failure)
     */
    public static final int WTF = 8;

    /**
     * Returns the lazily created single instance that all callers share.
     */
    public static synchronized AdLogUtil Log() {
        if (adLogUtil == null) {
            synchronized (AdLogUtil.class) {
                if (adLogUtil == null) {
                    adLogUtil = new AdLogUtil();
                }
            }
        }
        return adLogUtil;
    }

    /**
     * Master switch, checked together with the level; off by default.
     */
    private boolean isDebug = false;

    private final LogUtils logUtils;

    private AdLogUtil() {
        logUtils = new LogUtils.Builder()
                .tag("ObjectLogUtils")
                .showThreadInfo(true)
                .showStackTrace(false)
                .build();
        // This sets the level on the LogUtils instance itself; this class does its own filtering
        // in logWithThrowable.
        logUtils.setLevel(3);
    }

    /**
     * Example: with the level set to WARN (5), DEBUG (3) is dropped and ERROR (6) passes.
     */
    private boolean shouldLog(int level) {
        return level >= mLoggingLevel;
    }

    public void d(String tag, int resId) {
        // Resolves the string resource through SdkContext's context, so resId must be a valid
        // string resource.
        log(DEBUG, tag, SdkContext.getContext().getString(resId));
    }

    public void d(String tag, String message) {
        log(DEBUG, tag, message);
    }

    public void d(String tag, String message, Throwable throwable) {
        log(DEBUG, tag, message);
    }

    public void e(String tag, String message) {
        // Error text is framed by six asterisks on each side, so "fail" becomes
        // "******fail******".
        log(ERROR, tag, "******" + message + "******");
    }

    public void e(String tag, String message, Throwable throwable) {
        logWithThrowable(ERROR, tag, "******" + message + "******", null);
    }

    public int getLoggingLevel() {
        return mLoggingLevel;
    }

    public void i(String tag, String message) {
        log(INFO, tag, message);
    }

    public void i(String tag, String message, Throwable throwable) {
        logWithThrowable(INFO, tag, message, null);
    }

    public void log(int priority, String tag, String message) {
        logWithThrowable(priority, tag, message, null);
    }

    public void logWithThrowable(int priority, String tag, String message, Throwable throwable) {
        if (!shouldLog(priority) || !isDebug) {
            return;
        }

        // For the tag "TimeUtil" the LogUtils tag becomes "ADSDK__TimeUtil".
        String builderTag = gloableTag + "__" + tag;

        switch (priority) {
            case VERBOSE:
                // A non-null throwable is passed as a second argument after the message.
                logUtils.verbose(builderTag, throwable != null ? new Object[]{message, throwable} : new Object[]{
                        message});
                break;
            case DEBUG:
                logUtils.debug(builderTag, throwable != null ? new Object[]{message, throwable} : new Object[]{message});
                break;
            case INFO:
                logUtils.info(builderTag, throwable != null ? new Object[]{message, throwable} : new Object[]{message});
                break;
            case WARN:
                logUtils.warn(builderTag, throwable != null ? new Object[]{message, throwable} : new Object[]{message});
                break;
            case ERROR:
                logUtils.error(builderTag, throwable != null ? new Object[]{message, throwable} : new Object[]{message});
                break;
        }
    }


    /**
     * Must be true for any output, whatever the logging level.
     */
    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setLoggingLevel(int level) {
        mLoggingLevel = level;
    }

    public void v(String tag, String message) {
        log(VERBOSE, tag, message);
    }

    public void v(String tag, String message, Throwable throwable) {
        logWithThrowable(VERBOSE, tag, message, null);
    }

    public void w(String tag, String message) {
        log(WARN, tag, message);
    }

    public void w(String tag, String message, Throwable throwable) {
        logWithThrowable(WARN, tag, message, null);

    }

    public void wtf(String tag, String message) {
        log(WTF, tag, message);
    }

    public void wtf(String tag, String message, Throwable throwable) {
        logWithThrowable(WTF, tag, message, null);
    }

}
