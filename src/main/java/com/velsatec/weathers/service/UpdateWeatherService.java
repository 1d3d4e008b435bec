package com.velsatec.weathers.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.notification.NotificationHelper;
import com.velsatec.weathers.widget.WeatherWidgetProvider;

public class UpdateWeatherService extends Service {

    private static final String TAG = "UpdateWeatherService";

    private boolean mWidgetStart = false;

    private static final String WIDGET_UPDATE_ID = "widget_update_id";
    private static final int WIDGET_NOTIFICATION_ID = 210;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 201 from UpdateScheduler ends the service once the update completes.
            if (msg.what == 201) {
                Logger.d(TAG, "stop self");
                UpdateWeatherService.this.stopSelf();
            }
            return true;
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before onStartCommand posts the foreground notification on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(WIDGET_UPDATE_ID, getResources().getString(R.string.update_time_tip), NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Services started through startForegroundService must call startForeground soon or the
        // system stops the app, so this runs before the update starts.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                startForeground(WIDGET_NOTIFICATION_ID, new Notification.Builder(getApplicationContext(), WIDGET_UPDATE_ID)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.notification_icon_weather)
                        .build());
                NotificationHelper.configureChannel(notificationManager, getApplicationContext(), WIDGET_UPDATE_ID);
            }
        }
        // A restart with a null intent keeps the previous mWidgetStart value.
        if (intent != null) {
            mWidgetStart = intent.getBooleanExtra("widget_start", false);
        }
        Logger.d(TAG, "onStartCommand mWidgetStart = " + mWidgetStart);
        UpdateScheduler.startServiceUpdate(UpdateWeatherService.this, mHandler, mWidgetStart);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Tells WeatherWidgetProvider that this service has stopped.
        Intent intent = new Intent("com.velsatec.weathers.SERVICE_DESTROY");
        intent.setClass(getApplicationContext(), WeatherWidgetProvider.class);
        sendBroadcast(intent);
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
