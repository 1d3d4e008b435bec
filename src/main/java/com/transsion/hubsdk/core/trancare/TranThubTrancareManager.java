/*
 * Forwards each trancare adapter call to a static method elsewhere. Log callback registration goes
 * to TranThubTrancareCallbackWrapper, TelteVik callback registration goes to
 * TranThubTelteVikCallbackWrapper, and feedback, typed key/value reads and writes, enable
 * switches, server logging and config lookups go to TranTrancareManager. Every method builds a
 * fresh TranTimeOutOrExceptionExecute, gives it a lambda holding the one forwarded call plus the
 * tag "trancare", and returns whatever the helper yields. The class has no fields, so it keeps no
 * state between calls and needs no call order; any shared state lives in the static targets.
 */
package com.transsion.hubsdk.core.trancare;

import android.content.Context;
import android.os.Bundle;

import com.transsion.hubsdk.api.trancare.ITranTelteVikCallback;
import com.transsion.hubsdk.api.trancare.TranTrancareCallback;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.trancare.ITranTrancareManagerAdapter;
import com.transsion.hubsdk.trancare.trancare.TranTrancareManager;

import java.util.ArrayList;

/**
 * Works purely by delegation: no method adds checks, defaults or conversions, so argument
 * validation and null handling are left to the forwarded target and to the execution helper.
 */
public class TranThubTrancareManager implements ITranTrancareManagerAdapter {
    /**
     * Registration and unregistration both hand the callback to static methods of
     * TranThubTrancareCallbackWrapper, so whatever pairs the two calls is kept there, not in this
     * class.
     */
    @Override
    public void regTranLogCallbackInternal(TranTrancareCallback callback) {
        // A new helper instance is made for each call rather than shared. The type argument Void
        // matches the void return of the interface method.
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranThubTrancareCallbackWrapper.regTranLogCallback(callback);
            // The helper runs a value-returning lambda, so even a void forward must return
            // something; with type Void the only possible value is null, and the result is then
            // dropped.
            return null;
        }, "trancare");
    }

    @Override
    public void unregTranLogCallbackInternal(TranTrancareCallback callback) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranThubTrancareCallbackWrapper.unRegTranLogCallback(callback);
            return null;
        }, "trancare");
    }

    /**
     * Registration takes a type, a resName and the callback, and passes all three on unchanged.
     */
    @Override
    public void regTelteVikCallbackInternal(String type, String resName, ITranTelteVikCallback callback) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranThubTelteVikCallbackWrapper.regTelteVikCallback(type, resName, callback);
            return null;
        }, "trancare");
    }

    /**
     * Unregistration forwards only resName and the callback, so the wrapper receives no type to
     * match against what was given at registration.
     */
    @Override
    public void unregTelteVikCallbackInternal(String resName, ITranTelteVikCallback callback) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranThubTelteVikCallbackWrapper.unregTelteVikCallback(resName, callback);
            return null;
        }, "trancare");
    }

    /**
     * Sends feedback for one event; eventID and isPositive reach TranTrancareManager.feedBack
     * unchanged.
     */
    @Override
    public void feedBackInternal(String eventID, boolean isPositive) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.feedBack(eventID, isPositive);
            return null;
        }, "trancare");
    }

    @Override
    public boolean getAsBooleanInternal(String resName, String key, boolean fromCloud) {
        // The helper's Boolean result is unboxed to boolean on return, so a null coming back from
        // the helper would throw NullPointerException here. The same holds for every boolean- or
        // long-returning method below.
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsBoolean(resName, key, fromCloud);
        }, "trancare");
    }

    /**
     * fromCloud is passed straight through, as in the other typed getters; this layer never
     * chooses between sources itself.
     */
    @Override
    public boolean[] getAsBooleanArrayInternal(String resName, String key, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<boolean[]>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsBooleanArray(resName, key, fromCloud);
        }, "trancare");
    }

    @Override
    public String getAsStringInternal(String resName, String key, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsString(resName, key, fromCloud);
        }, "trancare");
    }

    @Override
    public String[] getAsStringArrayInternal(String resName, String key, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<String[]>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsStringArray(resName, key, fromCloud);
        }, "trancare");
    }

    @Override
    public long getAsLongInternal(String resName, String key, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<Long>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsLong(resName, key, fromCloud);
        }, "trancare");
    }

    @Override
    public long[] getAsLongArrayInternal(String resName, String key, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<long[]>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsLongArray(resName, key, fromCloud);
        }, "trancare");
    }

    /**
     * Unlike getFilePathInternal, which forwards only resName, this lookup needs both a type and a
     * resName.
     */
    @Override
    public String getFileContentInternal(String type, String resName) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getFileContent(type, resName);
        }, "trancare");
    }

    @Override
    public String getFilePathInternal(String resName) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getFilePath(resName);
        }, "trancare");
    }

    /**
     * The typed put methods mirror the getters, one per value type. They return nothing, so the
     * caller learns about a write's outcome only through what the helper lets propagate.
     */
    @Override
    public void putAsBooleanArrayInternal(String resName, String key, boolean[] value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putAsBooleanArray(resName, key, value);
            return null;
        }, "trancare");
    }

    @Override
    public void putAsBooleanInternal(String resName, String key, boolean value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putAsBoolean(resName, key, value);
            return null;
        }, "trancare");
    }

    @Override
    public void putAsStringArrayInternal(String resName, String key, String[] value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putAsStringArray(resName, key, value);
            return null;
        }, "trancare");
    }

    @Override
    public void putAsStringInternal(String resName, String key, String value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putAsString(resName, key, value);
            return null;
        }, "trancare");
    }

    @Override
    public void putAsLongArrayInternal(String resName, String key, long[] value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putAsLongArray(resName, key, value);
            return null;
        }, "trancare");
    }

    @Override
    public void putAsLongInternal(String resName, String key, long value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putAsLong(resName, key, value);
            return null;
        }, "trancare");
    }

    /**
     * Three enable checks follow. This one is keyed by a long module id, the next by event name
     * plus fromCloud, and the third adds a switch name.
     */
    @Override
    public boolean isEnabledInternal(long moduleId) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.isEnabled(moduleId);
        }, "trancare");
    }

    @Override
    public boolean getEnabledInternal(String eventName, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getEnabled(eventName, fromCloud);
        }, "trancare");
    }

    @Override
    public boolean getEnabledAsNameInternal(String eventName, String switchName, boolean fromCloud) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getEnabledAsName(eventName, switchName, fromCloud);
        }, "trancare");
    }

    /**
     * requestLevel is forwarded as an int without range checks; any meaning of its values is
     * defined by TranTrancareManager.appRequest.
     */
    @Override
    public void appRequestInternal(int requestLevel) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.appRequest(requestLevel);
            return null;
        }, "trancare");

    }

    /**
     * The first two serverLog overloads differ only in int versus long moduleId. Each passes its
     * argument with its own declared type, so Java picks the target overload at compile time from
     * that type.
     */
    @Override
    public void serverLogInternal(int moduleId, String msg) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(moduleId, msg);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(long moduleId, String msg) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(moduleId, msg);
            return null;
        }, "trancare");
    }

    /**
     * The four-argument forms call their first two parameters moduleId/eventName in the int
     * version and version/type in the long version. Both forward the arguments positionally in the
     * same order, together with enableCloudControl and one Bundle.
     */
    @Override
    public void serverLogInternal(int moduleId, String eventName, int enableCloudControl, Bundle data) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(moduleId, eventName, enableCloudControl, data);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(long version, String type, int enableCloudControl, Bundle data) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(version, type, enableCloudControl, data);
            return null;
        }, "trancare");
    }

    /**
     * This form and the next carry a list of Bundles plus a separate event Bundle; both are handed
     * on by reference exactly as received.
     */
    @Override
    public void serverLogInternal(int moduleId, String eventName, int enableCloudControl, ArrayList<Bundle> data, Bundle event) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(moduleId, eventName, enableCloudControl, data, event);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(long version, String type, int enableCloudControl, ArrayList<Bundle> data, Bundle event) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(version, type, enableCloudControl, data, event);
            return null;
        }, "trancare");
    }

    /**
     * The config methods are keyed by a single string. getConfig, putConfig and getDefaultConfig
     * each forward the key, and putConfig also forwards the value.
     */
    @Override
    public String getConfigInternal(String key) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getConfig(key);
        }, "trancare");
    }

    @Override
    public void putConfigInternal(String key, String value) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.putConfig(key, value);
            return null;
        }, "trancare");
    }

    @Override
    public String getDefaultConfigInternal(String key) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getDefaultConfig(key);
        }, "trancare");
    }

    /**
     * The only method that takes a Context; it is passed along as given to the static config
     * lookup.
     */
    @Override
    public String getConfigStaticInternal(Context context, String key) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getConfigStatic(context, key);
        }, "trancare");
    }

    /**
     * Default file path and content lookups follow. The path is keyed by a name alone, the content
     * by resName plus key.
     */
    @Override
    public String getDefaultFilePathInternal(String name) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getDefaultFilePath(name);
        }, "trancare");
    }

    @Override
    public String getDefaultFileContentInternal(String resName, String key) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getDefaultFileContent(resName, key);
        }, "trancare");
    }

    /**
     * The Def getters forward defValue together with the other arguments. This layer never
     * substitutes defValue itself, so whether and when the default is used is decided inside
     * TranTrancareManager.
     */
    @Override
    public String getAsStringDefInternal(String resName, String key,boolean fromCloud, String defValue) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsStringDef(resName, key,fromCloud, defValue);
        }, "trancare");
    }

    @Override
    public boolean getAsBooleanDefInternal(String resName, String key, boolean fromCloud,boolean defValue) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsBooleanDef(resName, key,fromCloud, defValue);
        }, "trancare");
    }

    @Override
    public long getAsLongDefInternal(String resName, String key,boolean fromCloud, long defValue) {
        // As with the Boolean getters, the Long result is unboxed on return, so it must be
        // non-null for this method to return normally.
        return new TranTimeOutOrExceptionExecute<Long>().timeOutAndExceptionRun(() -> {
            return TranTrancareManager.getAsLongDef(resName, key,fromCloud, defValue);
        }, "trancare");
    }
}
