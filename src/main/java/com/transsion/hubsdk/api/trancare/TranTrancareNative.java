/*
 * Exposes static native logging and value-setting calls, each selecting an
 * ITranTrancareNativeAdapter by core version and forwarding its arguments to it.
 * Singleton.getService is given the version the calling method needs. If that Thub core version is
 * integrated, it returns the TranThubTrancareNative held in a static field; otherwise it returns
 * the TranAospTrancareNative. Each adapter is created on first use. Most methods ask for 33121,
 * but localLogKeepReplace asks for 33171, so it can resolve to a different adapter than the
 * others.
 */
package com.transsion.hubsdk.api.trancare;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.aosp.trancare.TranAospTrancareNative;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.trancare.TranThubTrancareNative;
import com.transsion.hubsdk.interfaces.trancare.ITranTrancareNativeAdapter;

import java.util.Objects;

public final class TranTrancareNative {
    private static final String SERVICE_EXCEPTION = "service is Null";
    private static final String TAG = TranTrancareNative.class.getSimpleName();
    /**
     * Public operation codes numbered 1 to 5; this class itself never reads them.
     */
    public static final int TRANLOG_OP_ADD = 2;
    public static final int TRANLOG_OP_DIV = 5;
    public static final int TRANLOG_OP_MUL = 4;
    public static final int TRANLOG_OP_NONE = 1;
    public static final int TRANLOG_OP_SUB = 3;
    /**
     * Cached adapters, one of each kind. Both can exist at once when different methods resolve to
     * different kinds.
     */
    private static TranAospTrancareNative sAospService;
    private static TranThubTrancareNative sThubService;

    public static class Singleton {
        @VisibleForTesting
        public static ITranTrancareNativeAdapter getService(String available) {
            if (TranVersion.isIntegratedThubCore(available)) {
                TranSdkLog.i(TranTrancareNative.TAG, "TranThubTrancareNative");
                if (TranTrancareNative.sThubService == null) {
                    TranTrancareNative.sThubService = new TranThubTrancareNative();
                }
                return TranTrancareNative.sThubService;
            }
            TranSdkLog.i(TranTrancareNative.TAG, "TranAospTrancareNative");
            if (TranTrancareNative.sAospService == null) {
                TranTrancareNative.sAospService = new TranAospTrancareNative();
            }
            return TranTrancareNative.sAospService;
        }
    }

    /**
     * Forwards module and text unchecked; only the adapter is checked for null.
     */
    public static void localLog(String module, String text) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.localLog(module, text);
    }

    public static void localLogImmediately(String module, String text) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.localLogImmediately(module, text);
    }

    /**
     * Takes a tag instead of a module, and forwards it with text unchanged.
     */
    public static void localLogKeep(String tag, String text) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.localLogKeep(tag, text);
    }

    /**
     * Needs core 33171 rather than 33121, and is the only method here declaring
     * TranThubIncompatibleException, raised by the adapter call.
     */
    public static void localLogKeepReplace(String tag, String text) throws TranThubIncompatibleException {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33171);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.localLogKeepReplace(tag, text);
    }

    public static void localRaw(String module, String text) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.localRaw(module, text);
    }

    /**
     * name, value and vval go to the adapter unchanged. The float, int and long variants differ
     * only in value type.
     */
    public static void setNvFloat(String name, float value, int vval) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.setNvFloat(name, value, vval);
    }

    public static void setNvInt(String name, int value, int vval) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.setNvInt(name, value, vval);
    }

    public static void setNvLong(String name, long value, int vval) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.setNvLong(name, value, vval);
    }

    /**
     * The only setter without a vval argument; name and value are forwarded as given.
     */
    public static void setNvString(String name, String value) {
        ITranTrancareNativeAdapter service = Singleton.getService(TranVersion.Core.VERSION_33121);
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.setNvString(name, value);
    }
}
