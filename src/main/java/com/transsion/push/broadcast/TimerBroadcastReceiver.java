/*
 * Handles the push alarm broadcast by checking two report conditions one after the other and, for
 * each that holds, starting the target intent service with a "service_type" extra that picks the
 * work: "sync_config" when active reporting lags, "report_tracker" when a tracker report is due.
 * Broadcasts with any other action are ignored.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.push.PushManager;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.PushReportConditions;

public class TimerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("tpush.intent.action.PUSH_ALARM".equals(intent.getAction())) {
            // Check whether the active reporting is delayed
            if (PushReportConditions.isActiveReportLagging()) {
                // The push manager is initialised only on the lagging branch, before the config
                // sync service starts.
                PushManager.getInstance().init(context.getApplicationContext());
                PushLogUtils.LOG.log("broadcast, Active reporting lags behind, active reporting");
                Bundle bundle = new Bundle();
                bundle.putString("service_type", "sync_config");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
            }
            // Check if it is time to report Tracker
            if (PushReportConditions.isReportTrackerDue()) {
                // The second check does not depend on the first, so one alarm can start the
                // service twice, once for each type.
                Bundle bundle = new Bundle();
                bundle.putString("service_type", "report_tracker");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
            }
        }

    }
}
