/*
 * Reports uncaught exceptions to analytics, then hands them to the handler that was installed
 * before, or kills the process if there was none. Constructing the object installs it as the
 * process-wide default handler. Each reported crash sends a short event with a stack tag and key
 * from TransApm. A full event follows only when the tag differs from the one last saved in
 * preferences, so the same crash twice in a row is sent in full only the first time. The app id
 * and start time come from static fields that TransApm.init sets.
 */
package app.trace;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.transsion.athena.data.TrackData;

import device.info.Analytics;

import java.util.Iterator;
import java.util.List;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * TransApm.init sets this under a lock, so only one handler is created per process.
     */
    public static CrashHandler instance;
    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        // The previous handler must be read before this one is installed; in the reverse order,
        // defaultHandler would point at this object and delegation would loop.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Timeouts, remote service failures and a dead system are passed on without a report.
        if ("java.util.concurrent.TimeoutException".equals(throwable.getClass().getName())) {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, throwable);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
            return;
        }

        // The DeadSystemException test matches only when the outermost exception is a
        // RuntimeException whose message starts with that exception's name.
        if ("android.app.RemoteServiceException".equals(throwable.getClass().getName()) ||
                Log.getStackTraceString(throwable).startsWith("java.lang.RuntimeException: android.os.DeadSystemException")) {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, throwable);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
            return;
        }

        String stackTrace = Log.getStackTraceString(throwable);
        // If the preferences cannot be opened, the error is logged and prefs stays null. Reporting
        // then runs with no last tag, so the full event is sent and nothing is saved.
        SharedPreferences prefs = null;
        try {
            prefs = this.context.getSharedPreferences("TransApm", 0);
        } catch (Exception exception) {
            TransApmLog.logger.error(Log.getStackTraceString(exception));
        }
        // Tag of the last crash sent in full, or null when none was saved.
        String lastStackTag = prefs != null ? prefs.getString("apm_last_crash_stack_tag", null) : null;
        try {
            String stackKey = TransApm.getStackKey(this.context, stackTrace);
            String stackTag = TransApm.getStackTagMd5(stackTrace);
            long appId = TransApm.appId;
            Analytics analytics = Analytics.getInstance(appId);
            TrackData data = new TrackData();
            data.f("stackTag", stackTag);
            data.f("stackKey", stackKey);
            analytics.track("athena_crash_simple", data, appId);
            // The tag ignores digits, so a crash that differs only in line numbers counts as the
            // same one and skips the full event.
            if (lastStackTag == null || !lastStackTag.equals(stackTag)) {
                TrackData data2 = new TrackData();
                int pid = android.os.Process.myPid();
                data2.c("pid", pid, 0);
                String message = throwable.getMessage();
                data2.f("message", message);
                data2.f("stackTrace", stackTrace);
                data2.f("stackTag", stackTag);
                data2.f("stackKey", stackKey);
                Context appContext = this.context;
                ActivityManager am = (ActivityManager) appContext.getSystemService("activity");
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                // Starts true and turns false only when a running process whose name matches the
                // package, ignoring case, has importance 100. A null process list leaves it true,
                // so status is sent as 1.
                boolean isBackgroundProcess = true;
                if (runningProcesses != null) {
                    String packageName = appContext.getApplicationInfo().packageName;
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcesses.iterator();

                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        if (packageName.equalsIgnoreCase(info.processName) && info.importance == 100) {
                            isBackgroundProcess = false;
                            break;
                        }
                    }
                }

                data2.c("status", isBackgroundProcess ? 1 : 0, 0);
                data2.d("start_time", TransApm.startTime);
                data2.e("device_ext", TransApm.getDeviceInfo(), 0);
                Analytics.getInstance(appId).track("athena_crash_full", data2, appId);
                if (prefs != null) {
                    // The tag is saved only after the full event is tracked, so a failure while
                    // building or tracking it keeps the old tag, and the next crash is tried in
                    // full again.
                    prefs.edit().putString("apm_last_crash_stack_tag", stackTag).apply();
                }
            }
        } catch (Exception ignored) {
        }
        // Any reporting exception is swallowed above, so this one-second pause and the handoff
        // below still run.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        // Delegating last lets the earlier handler, if any, finish the crash the same way it would
        // without this one.
        if (this.defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
