// Stand-in for the ad mediation SDK's load timer (com.zero), absent from the first commit: calls back once the scheduled time passes.
package com.zero.common.utils;

import android.os.Handler;
import android.os.Looper;

public class RunTimer {
    public interface TimeOutCallback {
        void isTimeOut();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long scheduleTime;
    private TimeOutCallback callback;
    private final Runnable task = () -> {
        if (callback != null) callback.isTimeOut();
    };

    public void setScheduleTime(long scheduleTime) { this.scheduleTime = scheduleTime; }
    public void setTimeOutCallback(TimeOutCallback callback) { this.callback = callback; }

    public void runTimerTask() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, scheduleTime);
    }

    public void resetTimerTask() {
        handler.removeCallbacks(task);
    }
}
