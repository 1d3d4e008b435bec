/*
 * Adapts the hub SDK's Wi-Fi P2P calls to the platform WifiP2pManager. Deleting a persistent group
 * is done by looking up the system service and invoking its deletePersistentGroup method by
 * reflection. Setting the listen and operating channels goes through a TranAospWifiP2pManagerExt
 * built once from the same context. Before that call, the SDK-level listeners are wrapped in inner
 * classes that forward each callback.
 */
package com.transsion.hubsdk.aosp.net.wifi;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.net.wifi.TranWifiP2pManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiP2pManagerAdapter;

import java.lang.reflect.Method;

public class TranAospWifiP2pManager implements ITranWifiP2pManagerAdapter {
    private static final String TAG = "TranAospWifiP2pManager";
    /**
     * Field initializers run in declaration order, so this must stay above mWifiP2pExt, which is
     * built from it.
     */
    private Context mContext = TranHubSdkManager.getContext();
    private TranAospWifiP2pManagerExt mWifiP2pExt = new TranAospWifiP2pManagerExt(mContext);

    @Override
    public void deletePersistentGroup(WifiP2pManager.Channel c, int netId,
            WifiP2pManager.ActionListener listener) {
        // The service is fetched on every call rather than cached in a field.
        WifiP2pManager wifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        // The lookup matches exact parameter types, so the primitive int.class is needed here;
        // Integer.class would name a different signature.
        Method method = TranDoorMan.getMethod(wifiP2pManager.getClass(), "deletePersistentGroup", new Class[]{
                WifiP2pManager.Channel.class,int.class,
                WifiP2pManager.ActionListener.class});
        // Any return value is discarded, so the outcome reaches the caller only through the
        // listener.
        TranDoorMan.invokeMethod(method,wifiP2pManager,c,netId,listener);
    }

    @Override
    public void setWifiP2pChannels(int listeningChannel, int operatingChannel,
                                   TranWifiP2pManager.TranChannelListener channelListener, TranWifiP2pManager.TranActionListener actionListener){
        TranAospChannelListener channeListener = null;
        TranAospActionListener tranActionListener = null;
        // A null listener stays null instead of being wrapped, so the extension receives null for
        // that callback.
        if(channelListener!=null){
             channeListener = new TranAospChannelListener(channelListener);
        }
        if(actionListener!=null){
            tranActionListener = new TranAospActionListener(actionListener);
        }
        mWifiP2pExt.setWifiP2pChannels(listeningChannel,operatingChannel,channeListener,tranActionListener);
    }

    /**
     * Forwards the extension's disconnect callback to the SDK listener it wraps.
     */
    public class TranAospChannelListener implements TranAospWifiP2pManagerExt.TranChannelListener{
        public TranWifiP2pManager.TranChannelListener mChannelListener;
        public TranAospChannelListener(TranWifiP2pManager.TranChannelListener channelListener){
            mChannelListener = channelListener;
        }
        @Override
        public void onChannelDisconnected() {
            if(mChannelListener!=null){
                mChannelListener.onChannelDisconnected();
            }
        }
    }

    public class TranAospActionListener implements TranAospWifiP2pManagerExt.TranActionListener{
        public TranWifiP2pManager.TranActionListener mTranActionListener;
        public TranAospActionListener(TranWifiP2pManager.TranActionListener actionListener){
            mTranActionListener = actionListener;
        }
        @Override
        public void onFailure(int reason) {
            // The reason code is passed through unchanged.
            if(mTranActionListener!=null){
                mTranActionListener.onFailure(reason);
            }
        }

        @Override
        public void onSuccess() {
            if(mTranActionListener!=null){
                mTranActionListener.onSuccess();
            }
        }
    }
}
