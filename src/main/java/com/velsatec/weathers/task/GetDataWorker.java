/*
 * WorkManager coroutine worker that, on each run, logs its id and tags and asks the application
 * view model to refresh data if one exists. doWork returns its result right away without
 * suspending. It reports success in every case, including when there is no view model, so a
 * missing view model never counts as a failed run.
 */
package com.velsatec.weathers.task;

import android.content.Context;
import android.util.Log;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velsatec.weathers.app.AppApplication;

import java.util.Set;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetDataWorker extends CoroutineWorker {
    public static final Companion Companion = new Companion(null);

    public GetDataWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "parameter");
    }

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        UUID uuid = getId();
        Set set = getTags();

        Log.i("ScheduledGetDataManager/GetDataWorker", "doWork... id = " + uuid + ", tags = " + set);

        // When hasAppVM reports none, the refresh is skipped instead of calling getAppVM.
        if (AppApplication.Companion.hasAppVM()) {
            AppApplication.Companion.getAppVM().refreshData();
        }

        // Success is returned no matter what refreshData did; no failure or retry path exists
        // here.
        ListenableWorker.Result result = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(result, "success()");
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
