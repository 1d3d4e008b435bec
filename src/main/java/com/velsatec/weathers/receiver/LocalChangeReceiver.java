/*
 * Logs every broadcast action it receives. For android.intent.action.LOCALE_CHANGED only, it tells
 * the application view model that the locale changed and then reloads its data. Other non-null
 * actions are only logged, and a null action returns right after the log line.
 */
package com.velsatec.weathers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velsatec.weathers.app.AppApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.DateFormatter;

public final class LocalChangeReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Log.d("LocalChangeStatusReceiver", "onReceive: " + intent.getAction());
        if (intent.getAction() == null) {
            return;
        }

        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.LOCALE_CHANGED")) {
            // onLocaleChanged runs before reloadData. The logged language is whatever
            // DateFormatter reports when the broadcast arrives.
            Log.e("LocalChangeStatusReceiver", "onReceive: ---------- language " + DateFormatter.instance.getLanguage());
            AppApplication.Companion.getAppVM().onLocaleChanged();
            AppApplication.Companion.getAppVM().reloadData();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
