package com.velsatec.weathers.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.velsatec.weathers.service.UpdateWeatherService;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.WeatherPrefs;

public class ScreenStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("ScreenStatusReceiver", "onReceive: " + intent.getAction());
        if (intent.getAction() != null) {
            // Only screen-on is handled; other actions, or a null action, do nothing.
            if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                long lastTime = WeatherPrefs.getInstance(context).getLastUpdateTime();
                long systemTime = System.currentTimeMillis();
                Logger.d("ScreenStatusReceiver", "onReceive: lastTime = " + lastTime + " systemTime = " + systemTime);
                // Refreshes at most once an hour per screen-on, e.g. last update 40 minutes ago
                // means no refresh.
                if (systemTime - lastTime >= AlarmManager.INTERVAL_HOUR) {
                    Intent serviceIntent = new Intent(context, UpdateWeatherService.class);
                    // Tells the service the start came from here, like a widget start.
                    serviceIntent.putExtra("widget_start", true);
                    // From API 26 a background start must be a foreground service, which
                    // UpdateWeatherService satisfies by calling startForeground.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                } else {
                    Log.d("ScreenStatusReceiver", "onReceive: ");
                }
            }
        }

    }
}
