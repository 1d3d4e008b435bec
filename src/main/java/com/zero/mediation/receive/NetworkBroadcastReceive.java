/*
 * Receives system broadcasts and, for connectivity-change intents only, reads the current
 * connection state, logs it and passes it to an optional listener. Every other action is ignored.
 */
package com.zero.mediation.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.transsion.core.utils.NetworkState;
import com.zero.common.utils.AdLogUtil;

public class NetworkBroadcastReceive extends BroadcastReceiver {

    /**
     * Callback for connectivity changes. While it is null, broadcasts are only logged.
     */
    private NetworkChangeListener networkListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The state is re-read through NetworkState instead of being taken from the intent's
            // extras.
            boolean isConnect2Network = NetworkState.isConnected();
            AdLogUtil.Log().d("NetworkBroadcastReceive", "network connect:" + isConnect2Network);
            if (null != networkListener) {
                networkListener.onChange(isConnect2Network);
            }
        }

    }

    public interface NetworkChangeListener {
        void onChange(boolean available);
    }
}
