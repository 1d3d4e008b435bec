package com.velsatec.weathers.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.velsatec.weathers.util.Logger;

public class AutoUpdateCompatibleService extends Service {

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 201 marks the update finished, so the service stops itself.
            if (msg.what == 201) {
                Logger.d("AutoUpdate","finish update");
                stopSelf();
            }
            return true;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("AutoUpdate","start auto update");
        // Each start command triggers a new update, which reports back through mHandler with 201.
        UpdateScheduler.startUpdate(AutoUpdateCompatibleService.this, mHandler);
        // Uses the default start mode the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
