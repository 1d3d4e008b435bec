/*
 * Reads each saved switch and writes the same value back, so the settings themselves do not
 * change; the writes are what arm or cancel the alarms. The two calls do not depend on each
 * other's order.
 */
package com.velsatec.weathers.utils;

import android.content.Context;

import app.weather.NotificationSettings;

/**
 * Sets the app's scheduled work up again, written from the boot receiver's call: the alarms of
 * the daily and abnormal-weather notifications, which the system drops on reboot, are set again
 * through NotificationSettings as its switches stand (a switch that is off cancels its alarm).
 */
public final class WeatherScheduler {
    private WeatherScheduler() {
    }

    public static void schedule(Context context) {
        NotificationSettings settings = NotificationSettings.INSTANCE;
        settings.setDailyNotification(settings.getDailyNotificationEnabled());
        settings.setAbnormalNotification(settings.getAbnormalNotificationEnabled());
    }
}
