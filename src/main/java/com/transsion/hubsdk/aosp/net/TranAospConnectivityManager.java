/*
 * Adapts the hub SDK's connectivity interface to the platform ConnectivityManager. Most methods
 * look up a ConnectivityManager method through TranDoorMan at call time, by name and parameter
 * types, and invoke it on the single manager fetched in the constructor. The query methods turn
 * the untyped result into a typed value, falling back to null or false when the result has another
 * type. Starting tethering goes instead to a TranAospConnectivityManagerExt built with the same
 * context, and the SDK callback is wrapped so its remote calls are forwarded.
 */
package com.transsion.hubsdk.aosp.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import androidx.appcompat.app.e_2;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.net.ITranConnectivityManagerAdapter;
import com.transsion.hubsdk.net.ITranOnStartTetheringCallback;

import java.lang.reflect.Method;

public class TranAospConnectivityManager implements ITranConnectivityManagerAdapter{
    private static final String TAG = "TranAospConnectivityManager";

    /**
     * Fetched once in the constructor and shared by every reflective call below.
     */
    private ConnectivityManager mConnectivityManager;
    private Context mContext;
    private TranAospConnectivityManagerExt mTranAospConnectivityManagerExt;

    /**
     * Reads the SDK context first, because both the service lookup and the Ext helper use it.
     */
    public TranAospConnectivityManager(){
        mContext = TranHubSdkManager.getContext();
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        mTranAospConnectivityManagerExt = new TranAospConnectivityManagerExt(mContext);
    }

    @Override
    public String[] getTetherableWifiRegexs() {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "getTetherableWifiRegexs");
        Object res = TranDoorMan.invokeMethod(method, mConnectivityManager);
        // Any result that is not a String array, including null, gives null rather than an empty
        // array, so callers must check for null.
        if (res instanceof String[]) {
            return (String[]) res;
        }
        return null;
    }

    @Override
    public boolean isNetworkSupported(final int networkType) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "isNetworkSupported", int.class);
        // As in isTetheringSupported, any result that is not a Boolean, such as null, yields false.
        Object res = TranDoorMan.invokeMethod(method, mConnectivityManager, networkType);
        return res instanceof Boolean && (Boolean) res;
    }

    @Override
    public boolean isTetheringSupported() {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "isTetheringSupported");
        Object res = TranDoorMan.invokeMethod(method, mConnectivityManager);
        // A null or non-Boolean result reports tethering as unsupported.
        if (res instanceof Boolean) {
            return (boolean) res;
        }
        return false;
    }

    @Override
    public boolean requestRouteToHost(final int networkType, final int hostAddress) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "requestRouteToHost", int.class, int.class);
        Object res = TranDoorMan.invokeMethod(method,  mConnectivityManager,
                networkType, hostAddress);
        // Uses the same Boolean guard as isNetworkSupported, and hostAddress is passed through
        // unchanged as an int.
        return res instanceof Boolean && (Boolean) res;
    }

    @Override
    public void setAirplaneMode(boolean enable) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "setAirplaneMode", boolean.class);
        // The invoke result is discarded, so callers get no sign of whether airplane mode actually
        // changed; the same holds for setUsbTethering and stopTethering.
        TranDoorMan.invokeMethod(method, mConnectivityManager, enable);
    }

    @Override
    public void setUsbTethering(boolean enable) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "setUsbTethering", boolean.class);
        TranDoorMan.invokeMethod(method, mConnectivityManager, enable);
    }

    @Override
    public void stopTethering(int type) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "stopTethering", int.class);
        TranDoorMan.invokeMethod(method, mConnectivityManager, type);
    }

    @Override
    public void startTethering(int type, boolean showProvisioningUi, ITranOnStartTetheringCallback callback) {
        // Wraps the SDK callback in the Ext helper's own callback type, so the helper never deals
        // with RemoteException.
        mTranAospConnectivityManagerExt.startTethering(type, showProvisioningUi, new TranAospConnectivityManagerExt.TranOnStartTetheringCallback() {
            @Override
            public void onTetheringFailed() {
                // A null callback is allowed, and the tethering result is then dropped.
                if(callback!=null){
                    try {
                        callback.onTetheringFailed();
                    }catch(RemoteException e){
                        e_2.e("onTetheringFailed fail ", e, TAG);
                    }
                }
            }

            @Override
            public void onTetheringStarted() {
                if(callback!=null){
                    try {
                        callback.onTetheringStarted();
                    }catch(RemoteException e){
                        e_2.e("onTetheringStarted fail ", e, TAG);
                    }
                }
            }
        });
    }

    @Override
    public void startTetheringExt(int type, boolean showProvisioningUi, TranAospConnectivityManagerExt.TranOnStartTetheringCallback callback) {
        // Passes the Ext callback straight through, without the null check or RemoteException
        // handling that startTethering adds.
        mTranAospConnectivityManagerExt.startTethering(type, showProvisioningUi,callback);
    }
}
