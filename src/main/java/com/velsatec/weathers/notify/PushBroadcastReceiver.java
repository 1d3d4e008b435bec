package com.velsatec.weathers.notify;

import android.content.Context;
import android.util.Log;

import com.transsion.push.PushManager;
import com.transsion.push.broadcast.IPushBroadcastReceiver;

public class PushBroadcastReceiver extends IPushBroadcastReceiver {

    private static final String TAG = PushBroadcastReceiver.class.getSimpleName();

    @Override
    public void onMessageReceive(Context context, long result, String message) {
        Log.d(TAG, context.getPackageName() + " ，PUSH onMessageReceive =" + message);

        // Every received message is reported as both shown and clicked at once, using the result
        // id the callback passes in.
        PushManager.getInstance().trackShow(result);
        PushManager.getInstance().trackClick(result);
    }

    @Override
    public void onSdkInitSuccess(Context context, String s, String s1) {
        Log.d(TAG, context.getPackageName() + ",PUSH init complete s:" + s + ", s1:" + s1);
    }
}
