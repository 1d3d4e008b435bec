/*
 * Handles every broadcast it receives without checking the action: it logs the intent and calls
 * WeatherScheduler.schedule with the receiving context.
 */
package com.velsatec.weathers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velsatec.weathers.utils.WeatherScheduler;

public class BootCompleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("BootCompleteBroadcastReceiver", "intent = " + intent);
        WeatherScheduler.schedule(context);
    }
}
