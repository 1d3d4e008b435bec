/*
 * Runs as a short-lived screen that reinitialises the push manager, makes the status and
 * navigation bars transparent, then either hands a notification-click intent to the click handler
 * or passes a JSON push message to the target intent service with service type "message". It
 * finishes itself on every path, including after an exception, because finish sits in the finally
 * block.
 */
package com.transsion.pushui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.core.SdkContext;
import com.transsion.json.JsonUtils;
import com.transsion.push.PushManager;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.utils.NotificationClickUtils;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.StatusBarUtils;

public class TransparentActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PushLogUtils.LOG.debug("Transparent pages onCreate");
            PushManager.getInstance().init(getApplicationContext());
            // Set up transparent status bar
            StatusBarUtils.setStatusBarColor(this, android.R.color.transparent);
            StatusBarUtils.setStatusBarLightMode(getWindow(), true);
            StatusBarUtils.setNavigationBarColor(this, android.R.color.transparent);
            StatusBarUtils.setNavigationBarLightMode(this, true);
            // notification click
            boolean notificationClick = getIntent().getBooleanExtra("extra_noti_click", false);
            // The click branch returns before message routing, so an intent that carries both
            // extras is handled only as a click, and finish still runs.
            if (notificationClick) {
                NotificationClickUtils.handleClick(getApplicationContext(), getIntent());
                return;
            }
            // transparent page route
            String message = getIntent().getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                // The string is parsed into PushMessage and serialised again, so the service
                // receives the JSON form JsonUtils produces for that class rather than the raw
                // extra.
                PushMessage pushMessage = JsonUtils.fromJson(message, PushMessage.class);
                Bundle bundle = new Bundle();
                bundle.putString("message", JsonUtils.toJson(pushMessage));
                bundle.putString("service_type", "message");
                ServiceUtils.startTargetIntentService(SdkContext.getContext(), bundle);
            }
        } catch (Exception e) {
            // Any failure in init, bar styling, click handling or parsing is only logged, and the
            // screen still closes.
            PushLogUtils.LOG.error("Transparent page exception，e:" + e.getMessage());
        } finally {
            finish();
        }
    }
}
