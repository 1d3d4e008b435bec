package com.velsatec.weathers.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.velsatec.weathers.location.LocationClient.LocationListener;
import com.velsatec.weathers.location.LocationHelper;
import com.velsatec.weathers.util.Logger;

/**
 * Job 3001 looks up the device location and hands it to LocationUpdater; the job ends when a 301
 * message reaches the handler.
 */
public class AutoLocationJobService extends JobService {

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 301 carries the JobParameters in obj and ends the job without rescheduling.
            if (msg.what == 301) {
                JobParameters jobParameters = (JobParameters) msg.obj;
                Logger.d("AutoLocationJobService", "AutoLocationJobService handleMessage==>jobFinished");
                AutoLocationJobService.this.jobFinished(jobParameters, false);
            }
            return true;
        }
    });

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        int jobId = jobParameters.getJobId();
        Logger.d("AutoLocationJobService", "onStartJob jobId = " + jobId + " ; expired = " + jobParameters.isOverrideDeadlineExpired());
        Context context = getApplicationContext();

        if (jobId == 3001) {
            PowerManager manager = (PowerManager) context.getSystemService(POWER_SERVICE);
            // With the screen off no location is requested; the job is finished through the
            // handler right away.
            if (!manager.isInteractive()) {
                if (mHandler != null) {
                    Message msg = Message.obtain(mHandler, 301, jobParameters);
                    msg.sendToTarget();
                }
                return true;
            }

            // Returning true below keeps the job alive until a callback, or LocationUpdater
            // through the handler, sends 301.
            LocationHelper.getInstance().requestLocation(context, new LocationListener() {
                @Override
                public void onLocationSuccess(Location location, String provider) {
                    // Rounds to two decimals, e.g. 31.2345 becomes 31.23.
                    float latitude = Math.round(location.getLatitude() * 100) / 100f;
                    float longitude = Math.round(location.getLongitude() * 100) / 100f;
                    String cityLocation = latitude + "," + longitude;
                    Logger.d("AutoLocationJobService", "onLocationSuccess provider = " + provider + " ; cityLocation : " + cityLocation);
                    LocationUpdater.updateLocation(getApplicationContext(), mHandler, jobParameters, cityLocation);
                }

                @Override
                public void onLocationFail(String provider) {
                    Logger.d("AutoLocationJobService", "onLocationFail provider = " + provider);
                    if (mHandler != null) {
                        Message msg = Message.obtain(mHandler, 301, jobParameters);
                        msg.sendToTarget();
                    }
                }
            });
        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Drops any pending 301 so jobFinished is not called after the system stopped the job;
        // false means no retry.
        mHandler.removeCallbacksAndMessages(null);
        return false;
    }

}
