/*
 * Provides static entry points for configuration reads and writes, file lookups, feedback, server
 * logging and callback registration, each delegating to an ITranTrancareManagerAdapter obtained
 * from a TranSingletonUtils.Singleton. That singleton's create returns TranThubTrancareManager
 * when Thub core 33101 is integrated and TranAospTrancareManager otherwise. Every method first
 * fetches the adapter and throws NullPointerException with "service is Null" if it is null. Only
 * then does it check callback arguments, where the method takes any. Results come back from the
 * adapter unchanged, with no caching or conversion in this class.
 */
package com.transsion.hubsdk.api.trancare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.aosp.trancare.TranAospTrancareManager;
import com.transsion.hubsdk.api.util.TranSingletonUtils;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;
import com.transsion.hubsdk.interfaces.trancare.ITranTrancareManagerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class TranTrancareManager {
    /**
     * Intent action string offered to receivers; nothing in this class sends or reads it.
     */
    public static final String ACTION_ATHENA_STATE_CHANGED = "com.transsion.log.ATHENA_STATE_CHANGED";
    /**
     * Message for the NullPointerException thrown when a required callback or key argument is
     * missing.
     */
    private static final String PARAMETER_NULL_INFO = "Parameter must not null!!!";
    /**
     * Message used when Singleton.getService yields null.
     */
    private static final String SERVICE_EXCEPTION = "service is Null";
    private static final String TAG = TranTrancareManager.class.getSimpleName();

    public static class Singleton {
        /**
         * Chooses the adapter from the integrated core version and logs which one was picked.
         */
        private static final TranSingletonUtils.Singleton<ITranTrancareManagerAdapter> SINGLETON = new TranSingletonUtils.Singleton<ITranTrancareManagerAdapter>() {
            @Override
            public ITranTrancareManagerAdapter create() {
                if (TranVersion.isIntegratedThubCore(TranVersion.Core.VERSION_33101)) {
                    TranSdkLog.i(TranTrancareManager.TAG, "TranThubTrancareManager");
                    return new TranThubTrancareManager();
                }
                TranSdkLog.i(TranTrancareManager.TAG, "TranAospTrancareManager");
                return new TranAospTrancareManager();
            }
        };

        @VisibleForTesting
        public static ITranTrancareManagerAdapter getService() {
            return SINGLETON.get();
        }

        @VisibleForTesting
        public static void cleanService() {
            SINGLETON.clean();
        }
    }

    /**
     * Passes id straight to the adapter with no range check.
     */
    public static void appRequest(int id) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.appRequestInternal(id);
    }

    public static void feedBack(String content, boolean http) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.feedBackInternal(content, http);
    }

    /**
     * The cateStr and itemStr pair names a setting, and defVal is forwarded unchanged for the
     * adapter to interpret. No argument is checked here, so nulls reach the adapter.
     */
    public static boolean getAsBoolean(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsBooleanInternal(cateStr, itemStr, defVal);
    }

    /**
     * The array comes from the adapter as is; this layer neither copies it nor checks it for null.
     */
    public static boolean[] getAsBooleanArray(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsBooleanArrayInternal(cateStr, itemStr, defVal);
    }

    /**
     * Like getAsBoolean, with an extra key value passed through; the adapter decides how key and
     * defVal combine.
     */
    public static boolean getAsBooleanDef(String cateStr, String itemStr, boolean defVal, boolean key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsBooleanDefInternal(cateStr, itemStr, defVal, key);
    }

    public static long getAsLong(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsLongInternal(cateStr, itemStr, defVal);
    }

    public static long[] getAsLongArray(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsLongArrayInternal(cateStr, itemStr, defVal);
    }

    /**
     * Long form of getAsBooleanDef; key here is a long, passed on unchanged.
     */
    public static long getAsLongDef(String cateStr, String itemStr, boolean defVal, long key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsLongDefInternal(cateStr, itemStr, defVal, key);
    }

    public static String getAsString(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsStringInternal(cateStr, itemStr, defVal);
    }

    public static String[] getAsStringArray(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsStringArrayInternal(cateStr, itemStr, defVal);
    }

    /**
     * String form of getAsBooleanDef; key may be null at this layer.
     */
    public static String getAsStringDef(String cateStr, String itemStr, boolean defVal, String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getAsStringDefInternal(cateStr, itemStr, defVal, key);
    }

    public static String getConfig(String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getConfigInternal(key);
    }

    /**
     * Unlike getConfig, this also hands a Context to the adapter, and ctx is not checked for null.
     */
    public static String getConfigStatic(Context ctx, String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getConfigStaticInternal(ctx, key);
    }

    public static String getDefaultConfig(String key) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getDefaultConfigInternal(key);
    }

    /**
     * Calls a separate adapter method from getFileContent, with the same srcDir and subDir
     * arguments.
     */
    public static String getDefaultFileContent(String srcDir, String subDir) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getDefaultFileContentInternal(srcDir, subDir);
    }

    /**
     * Counterpart of getFilePath that calls the adapter's default-path method instead.
     */
    public static String getDefaultFilePath(String filePath) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getDefaultFilePathInternal(filePath);
    }

    public static boolean getEnabled(String name, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getEnabledInternal(name, defVal);
    }

    /**
     * Takes the cateStr and itemStr pair, while getEnabled takes a single name.
     */
    public static boolean getEnabledAsName(String cateStr, String itemStr, boolean defVal) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getEnabledAsNameInternal(cateStr, itemStr, defVal);
    }

    public static String getFileContent(String srcDir, String subDir) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getFileContentInternal(srcDir, subDir);
    }

    public static String getFilePath(String filePath) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.getFilePathInternal(filePath);
    }

    /**
     * Looks up by numeric id rather than by name; the id is not checked here.
     */
    public static boolean isEnabled(long id) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        return service.isEnabledInternal(id);
    }

    /**
     * Write counterpart of getAsBoolean, using the same cateStr and itemStr pair; nothing is
     * validated before the adapter call.
     */
    public static void putAsBoolean(String cateStr, String itemStr, boolean value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putAsBooleanInternal(cateStr, itemStr, value);
    }

    /**
     * The array reference goes to the adapter as is, and null or empty arrays are not rejected
     * here.
     */
    public static void putAsBooleanArray(String cateStr, String itemStr, boolean[] values) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putAsBooleanArrayInternal(cateStr, itemStr, values);
    }

    public static void putAsLong(String cateStr, String itemStr, long value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putAsLongInternal(cateStr, itemStr, value);
    }

    public static void putAsLongArray(String cateStr, String itemStr, long[] values) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putAsLongArrayInternal(cateStr, itemStr, values);
    }

    public static void putAsString(String cateStr, String itemStr, String value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putAsStringInternal(cateStr, itemStr, value);
    }

    public static void putAsStringArray(String cateStr, String itemStr, String[] values) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putAsStringArrayInternal(cateStr, itemStr, values);
    }

    /**
     * Write counterpart of getConfig; key and value are passed on without checks.
     */
    public static void putConfig(String key, String value) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.putConfigInternal(key, value);
    }

    /**
     * Only cb is checked, and only after the adapter check. Key and path may be null or empty at
     * this layer, unlike in unregTelteVikCallback.
     */
    public static void regTelteVikCallback(String key, String path, ITranTelteVikCallback cb) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        Objects.requireNonNull(cb, PARAMETER_NULL_INFO);
        service.regTelteVikCallbackInternal(key, path, cb);
    }

    /**
     * A null callback fails with PARAMETER_NULL_INFO before the adapter is called.
     */
    public static void regTranLogCallback(TranTrancareCallback callback) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        Objects.requireNonNull(callback, PARAMETER_NULL_INFO);
        service.regTranLogCallbackInternal(callback);
    }

    /**
     * The serverLog overloads differ by int or long dataCollect and by whether a type, file list
     * and content Bundle are given. Each one maps onto the adapter overload with the same
     * parameter types.
     */
    public static void serverLog(int dataCollect, String module, int type, Bundle content) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.serverLogInternal(dataCollect, module, type, content);
    }

    /**
     * Throws NullPointerException for a null cb and also for a null or empty key, because
     * TextUtils.isEmpty returns true for both null and an empty string. The adapter check still
     * runs first, so a missing adapter is reported before bad arguments.
     */
    public static void unregTelteVikCallback(String key, ITranTelteVikCallback cb) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        if (cb == null || TextUtils.isEmpty(key)) {
            throw new NullPointerException(PARAMETER_NULL_INFO);
        }
        service.unregTelteVikCallbackInternal(key, cb);
    }

    /**
     * Mirrors regTranLogCallback, rejecting a null callback before the adapter is called.
     */
    public static void unregTranLogCallback(TranTrancareCallback callback) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        Objects.requireNonNull(callback, PARAMETER_NULL_INFO);
        service.unregTranLogCallbackInternal(callback);
    }

    /**
     * Java picks this overload for a long dataCollect and the int one for an int.
     */
    public static void serverLog(long dataCollect, String module, int type, Bundle content) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.serverLogInternal(dataCollect, module, type, content);
    }

    /**
     * fileList and content go through unchecked; a null or empty list is left to the adapter.
     */
    public static void serverLog(long dataCollect, String module, int type, ArrayList<Bundle> fileList, Bundle content) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.serverLogInternal(dataCollect, module, type, fileList, content);
    }

    public static void serverLog(int dataCollect, String module, int type, ArrayList<Bundle> fileList, Bundle content) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.serverLogInternal(dataCollect, module, type, fileList, content);
    }

    /**
     * Shortest form, carrying only dataCollect and module, with no type or content.
     */
    public static void serverLog(int dataCollect, String module) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.serverLogInternal(dataCollect, module);
    }

    public static void serverLog(long dataCollect, String module) {
        ITranTrancareManagerAdapter service = Singleton.getService();
        Objects.requireNonNull(service, SERVICE_EXCEPTION);
        service.serverLogInternal(dataCollect, module);
    }
}
