/*
 * Sets up crash, ANR and startup reporting for an Application and sends the results as analytics
 * events. init must run first: it records the application, app id and start time that CrashHandler
 * and the issue listener read, and installs CrashHandler once. When ANR or startup tracing is
 * enabled, it also builds a Matrix with one trace plugin. That plugin's reports reach
 * onReportIssue, which turns SIGNAL_ANR issues into deduplicated ANR events and Trace_StartUp
 * issues into a performance event. getStackKey and getStackTagMd5 give each stack a readable key
 * and a digit-insensitive hash, and both crash and ANR reports use them.
 */
package app.trace;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.matrix.Matrix;

import com.tencent.matrix.lifecycle.i_2;
import com.transsion.athena.data.TrackData;

import common.SdkLog;

import config.MatrixConfigBuilder;

import device.info.Analytics;

import plugin.MatrixPlugin;
import plugin.PluginListener;

import report.IssueInfo;

import tracer.TracePlugin;

import util.Logger;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class TransApm {
    /**
     * The single shared instance; init returns it on every path.
     */
    public static final TransApm INSTANCE = new TransApm();
    /**
     * These are static so that CrashHandler can read them; they stay zero until init runs.
     */
    public static int appId;
    public static long startTime;
    /**
     * Null until init runs; once it is set, later init calls do nothing but log an error.
     */
    public Application application = null;

    public static Bundle getDeviceInfo() {
        Bundle bundle = new Bundle();
        // An exception while filling the bundle is logged, and the partly filled bundle is still
        // returned.
        try {
            bundle.putString("abi", Build.CPU_ABI);
            bundle.putInt("api", Build.VERSION.SDK_INT);
            bundle.putString("platform", Build.HARDWARE);
        } catch (Exception e10) {
            TransApmLog.logger.error(Log.getStackTraceString(e10));
        }
        return bundle;
    }

    // Returns the first frame of the app's own package, else the cause, else the exception of the first line.
    public static String getStackKey(Context context, String threadStack) {
        String pkg = androidx.activity.d_2.c("\tat ").append(context.getPackageName()).toString();
        String causeBy = null;
        try {
            String[] stackLines = threadStack.split("\n");
            for (String line : stackLines) {
                // Example: with package com.example.app, the line "\tat
                // com.example.app.Main.run(Main.java:10)" gives start 1 and an end at the "(", so
                // the result is "com.example.app.Main.run".
                if (line.startsWith(pkg)) {
                    int start = line.indexOf(context.getPackageName());
                    int end = line.indexOf("(");
                    Log.d("TransApm", "getStackKey start = " + start + ", end = " + end);
                    return line.substring(start, end);
                } else if (causeBy == null && line.startsWith("Caused by:")) {
                    causeBy = line.split(": ")[1];
                }
            }
            if (causeBy == null) {
                // Fallback example: "java.lang.IllegalStateException: bad" yields
                // "java.lang.IllegalStateException", while "java.lang.OutOfMemoryError: ..." has
                // no "Exception" in its name and leaves the result null.
                String exception = stackLines[0].split(": ")[0];
                if (exception != null && exception.contains("Exception")) {
                    causeBy = exception;
                }
            }
        } catch (Exception e10) {
            // A parse failure, such as a bare "Caused by:" line, is logged, and whatever was found
            // so far, possibly null, is returned.
            TransApmLog.logger.error(Log.getStackTraceString(e10));
        }
        return causeBy;
    }
    public static String getStackTagMd5(String stackTrack) {
        if (TextUtils.isEmpty(stackTrack)) {
            return "";
        }
        // Removing every run of digits makes stacks that differ only in line numbers, ids or
        // addresses hash alike: "Foo.java:42" and "Foo.java:57" both become "Foo.java:".
        String threadStackTag = stackTrack.replaceAll("\\d+", "");
        try {
            StringBuilder sb2 = new StringBuilder();
            // getBytes here uses the platform default charset.
            byte[] mdBytes = MessageDigest.getInstance("MD5").digest(threadStackTag.getBytes());

            for (byte b : mdBytes) {
                int bt = b & 255;
                String hex = Integer.toHexString(bt);
                // Pads bytes that give one hex digit, so 10 becomes "0a" and a successful digest
                // always gives 32 hex characters.
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }

                sb2.append(hex);
            }

            return sb2.toString();
        } catch (Exception ignored) {
            // Any digest failure yields "", the same result as empty input.
            return "";
        }
    }

    /**
     * Must be called after init has set application, because the log directory comes from
     * this.application, not from the parameter.
     */
    public final void initMatrix(Application application, TransApmConfig config) {
        MatrixConfigBuilder builder = new MatrixConfigBuilder();
        builder.startUpEnabled = config.startUpEnabled;
        // One config flag drives both ANR settings of the builder.
        builder.anrTracerEnabled = builder.anrEnabled = config.anrEnabled;
        builder.dir = new File(this.application.getFilesDir(), "trans_apm_log").getAbsolutePath();
        String version = config.version;
        if (version == null) {
            version = "";
        }
        builder.version = version;

        i_2 lifecycle = new i_2();

        // Starts empty and only ever receives the trace plugin added below.
        HashSet<MatrixPlugin> plugins = new HashSet<>();
        PluginListener listener = new PluginListener() {
            @Override
            public void onInit(MatrixPlugin plugin) {}

            @Override
            public void onReportIssue(IssueInfo info) {
                // Every issue is logged before any filtering; issues with null or empty content
                // stop here.
                TransApmLog.logger.info(androidx.activity.d_2.c("onReportIssue : ").append(info.toString()).toString());
                JSONObject content = info.content;
                if (content == null || content.length() < 1) {
                    return;
                }

                // ANR issues are recognised by the content's detail field and startup issues by
                // the issue tag; any other issue is only logged.
                if (TextUtils.equals("SIGNAL_ANR", content.optString("detail"))) {
                    String threadStack = content.optString("threadStack");
                    String process = content.optString("process");
                    String scene = content.optString("scene");
                    int isForeground = content.optBoolean("isProcessForeground") ? 1 : 0;
                    Bundle mem = new Bundle();
                    // Integer division shrinks both values before they are sent: mem 3145728
                    // becomes 3 and mem_free 2048 becomes 2.
                    mem.putLong("mem", content.optLong("mem") / 1048576L);
                    mem.putLong("mem_free", content.optLong("mem_free") / 1024L);
                    Context context = TransApm.this.application;
                    String lastStackTag = null;
                    // If the preferences fail to open, prefs stays null, so the full event is sent
                    // every time and no tag is saved.
                    SharedPreferences prefs;
                    try {
                        prefs = context.getSharedPreferences("TransApm", 0);
                    } catch (Exception exception) {
                        TransApmLog.logger.error(Log.getStackTraceString(exception));
                        prefs = null;
                    }
                    if (prefs != null) {
                        // ANR tags use their own preference entry, so crash and ANR deduplication
                        // do not affect each other.
                        lastStackTag = prefs.getString("apm_last_anr_stack_tag", null);
                    }
                    try {
                        String stackKey = TransApm.getStackKey(TransApm.this.application, threadStack);
                        String stackTag = TransApm.getStackTagMd5(threadStack);
                        Analytics analytics = Analytics.getInstance(appId);
                        TrackData data = new TrackData();
                        data.f("stackTag", stackTag);
                        data.f("stackKey", stackKey);
                        analytics.track("athena_anr_simple", data, appId);
                        // The full report is sent only when the stack differs from the last one sent.
                        if (lastStackTag == null || !lastStackTag.equals(stackTag)) {
                            TrackData data2 = new TrackData();
                            data2.c("pid", android.os.Process.myPid(), 0);
                            data2.f("process", process);
                            data2.e("mem", mem, 0);
                            data2.f("stackTrace", threadStack);
                            data2.f("stackTag", stackTag);
                            data2.f("stackKey", stackKey);
                            // XOR flips the flag, so a foreground process gives 0 and a background
                            // one gives 1, the same values the crash report uses.
                            data2.c("status", isForeground ^ 1, 0);
                            data2.f("scene", scene);
                            data2.d("start_time", startTime);
                            data2.e("device_ext", TransApm.getDeviceInfo(), 0);
                            Analytics.getInstance(appId).track("athena_anr_full", data2, appId);
                            if (prefs != null) {
                                // The tag is saved only after the full event is tracked; a failure
                                // before this point keeps the old tag.
                                prefs.edit().putString("apm_last_anr_stack_tag", stackTag).apply();
                            }
                        }
                    } catch (Exception exception) {
                        TransApmLog.logger.error(Log.getStackTraceString(exception));
                    }
                } else if (TextUtils.equals(info.tag, "Trace_StartUp")) {
                    try {
                        if (content.length() >= 1) {
                            TrackData data = new TrackData();
                            data.f("url", content.optString("activityName", ""));
                            data.c("s_t", content.optInt("launchType", 0), 0);
                            boolean warmStartUp = content.optBoolean("is_warm_start_up");
                            try {
                                // If storing the warm-start flag fails, the error is logged
                                // through SdkLog and the rest of the event is still built and
                                // sent.
                                data.d.put("_warm_ind", warmStartUp);
                            } catch (Exception exception) {
                                SdkLog.logger.error(Log.getStackTraceString(exception));
                            }
                            data.d("app_ct", content.optLong("application_create"));
                            // Time from application creation to the first activity: with values
                            // 1200 and 1500, this is 300.
                            data.d("furl_ct",
                                    content.optLong("first_activity_create") - content.optLong("application_create"));
                            // splsh_ct is passed 0 unconditionally.
                            data.c("splsh_ct", 0, 0);
                            data.d("ttl_ct", content.optLong("startup_duration"));
                            Analytics.getInstance(appId).track("athena_performance_trace", data, appId);
                        }
                    } catch (Exception exception) {
                        TransApmLog.logger.error(Log.getStackTraceString(exception));
                    }
                }
            }

            @Override
            public void onDestroy(MatrixPlugin plugin) {}
        };

        TracePlugin tracePlugin = new TracePlugin(builder);
        for (MatrixPlugin matrixPlugin : plugins) {
            if ("Trace".equals(matrixPlugin.getTag())) {
                throw new RuntimeException(String.format("plugin with tag %s is already exist", "Trace"));
            }
        }

        plugins.add(tracePlugin);
        Logger.printer = null;
        Matrix matrix = new Matrix(application, listener, plugins, lifecycle, null);
        // The first Matrix to be set wins; a later call keeps the existing instance and only logs
        // a warning.
        synchronized(Matrix.class) {
            if (Matrix.instance == null) {
                Matrix.instance = matrix;
            } else {
                Logger.warn("Matrix.Matrix", "Matrix instance is already set. this invoking will be ignored");
            }
        }

        // Plugins are started through Matrix.getInstance() rather than the local matrix, and only
        // after the instance slot is settled.
        Matrix matrix2 = Matrix.getInstance();
        Iterator<MatrixPlugin> it2 = matrix2.listeners.iterator();
        while (it2.hasNext()) {
            it2.next().init();
        }
    }

    /**
     * Only the first call takes effect; later calls log an error and return INSTANCE without
     * reading config.
     */
    public final TransApm init(@NonNull Application application, @NonNull TransApmConfig config) {
        if (this.application != null) {
            TransApmLog.logger.error("TransApm already inited!");
            return INSTANCE;
        }
        // application must be set before initMatrix and before any crash or issue report, because
        // all of them read it.
        this.application = application;
        // appId and startTime are set before the handler is installed, so any crash report carries
        // them.
        appId = 4985;
        startTime = System.currentTimeMillis();
        Application context = this.application;
        // The double check under a lock means concurrent init calls create only one CrashHandler;
        // the handler is installed whatever the config says.
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler(context);
                }
            }
        }
        // Matrix is built only when ANR or startup tracing is wanted. If building it fails, the
        // error is logged and init still returns with crash handling in place.
        if (config.anrEnabled || config.startUpEnabled) {
            try {
                initMatrix(application, config);
            } catch (Exception e10) {
                TransApmLog.logger.log(6, "TransApm", Log.getStackTraceString(e10));
            }
        }

        TransApmLog.logger.log(3, "TransApm", " =====> TransApm init success, version : 1.0.0.3 <=====");
        return INSTANCE;
    }
}
