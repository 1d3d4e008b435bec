package com.velsatec.weathers.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.WeatherPrefs;

public class AutoUpdateJobService extends JobService {

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 201 carries the JobParameters in obj and ends the job without rescheduling.
            if (msg.what == 201) {
                Logger.e(AutoUpdateJobService.this, "finish update");
                JobParameters jobParameters = (JobParameters) msg.obj;
                AutoUpdateJobService.this.jobFinished(jobParameters, false);
            }
            return true;
        }
    });

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        int jobId = jobParameters.getJobId();
        Logger.e(this,
                "onStartJob jobId = " + jobId + " ; expired = " + jobParameters.isOverrideDeadlineExpired());
        // The first run after the flag is set only clears it and finishes, so no update runs that
        // time.
        if (WeatherPrefs.getInstance(getApplicationContext()).isFirstAutoUpdate()) {
            WeatherPrefs.getInstance(getApplicationContext()).setFirstAutoUpdate(false);
            Logger.e(this, "onStartJob FirstAutoUpdate");
            this.jobFinished(jobParameters, false);
            return true;
        }

        // Other job ids are accepted but never finished here.
        if (jobId == 2001) {
            UpdateScheduler.startJobUpdate(this, mHandler, jobParameters);
        }

        // True keeps the job running until the 201 message arrives from UpdateScheduler.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Pending finish messages are dropped; false means the stopped job is not retried.
        mHandler.removeCallbacksAndMessages(null);
        return false;
    }

}
