/*
 * Static helpers for the bus's cross-process plumbing. They turn process descriptor strings (JSON,
 * '#'-separated or ';'-separated key=value) into ProcessInfo objects, check whether the service
 * provider authority can be acquired, and list class names under a package by scanning the app's
 * dex files. isAppServiceProcessStarted and submit share one fixed pool of ten threads and bound
 * each wait with a timeout, so callers get null or false instead of blocking.
 * getFileNameByPackageName depends on getSourcePaths, which checks VM multidex support and reads
 * multidex preferences to find extracted secondary dex zips. Posting helpers send runnables either
 * to the main looper or to the shared work handler.
 */
package com.transsion.kolun.oxygenbus.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ProcessInfo;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OxygenBusUtils {
    public static final String PREFIX_CLIENT = "client_";
    /**
     * Milliseconds isAppServiceProcessStarted waits when called off the main looper; on the main
     * looper it waits 300 instead.
     */
    public static final int GET_PROVIDER_TIMEOUT = 1000;
    private static final String TAG = "OxygenBusUtils";
    public static final String APP_SERVICE_CHANNEL = "APPService";
    /**
     * Bound to the main looper when the class loads, so postRunnable always runs its task on the
     * main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Backs submit and is exposed through threadPool(). At most ten callables run at once and the
     * rest queue, and time spent queued counts against submit's timeout.
     */
    private static final ExecutorService threadPool = Executors.newFixedThreadPool(10);

    public static final String OXYGENBUS_PROCESS = "com.transsion.kolun.aiservice";
    public static final String AUTHORITY = "com.transsion.kolun.oxygenbus2.serviceBinder";
    public static final String OXYGENBUS_PROVIDER = "com.transsion.kolun.oxygenbus.OxygenBusProvider";
    public static final String KEY_SERVICE_BIND_FLAGS = "bindServiceFlags";
    public static final ComponentName APP_SERVICE_COMPONENT = new ComponentName(OXYGENBUS_PROCESS,
            "com.transsion.kolun.aiservice.OxygenBusServer");
    public static final String[] OXYGENBUS_INIT_SERVICE = new String[]{
            "OpenServiceCore",
            "KolunRouter",
            "KolunAbility",
            "KolunLiving"
    };

    /**
     * Appends the caller's pid after '#', e.g. channel "APPService" in pid 1234 gives
     * "APPService#1234". parseSubscribePid reverses this by taking the part after the first '#'.
     */
    public static String channelSubscribeKey(String channelName) {
        return channelName + "#" + Process.myPid();
    }

    /**
     * Builds a ProcessInfo with one channel. A null or empty version falls back to "1.2.100", and
     * a null or empty channel is not stored.
     */
    private static final ProcessInfo create(String process, String pid, String packageName,
                                            String channel, String version) {
        if (version == null || "".equals(version)) {
            version = "1.2.100";
        }
        if (pid == null || "".equals(pid)) {
            version = "1.2.100";
        }
        ProcessInfo info = new ProcessInfo(process, pid, packageName, version);
        if (channel != null && !"".equals(channel)) {
            info.putChannel(channel);
        }
        return info;
    }

    /**
     * List variant used for JSON input. It applies the same version default and hands any non-null
     * channel list to setChannels as is.
     */
    private static final ProcessInfo create(String process, String pid, String packageName, List<String> channels,
                                            String version) {
        if (version == null || "".equals(version)) {
            version = "1.2.100";
        }
        if (pid == null || "".equals(pid)) {
            version = "1.2.100";
        }
        ProcessInfo info = new ProcessInfo(process, pid, packageName, version);
        if (channels != null && !"".equals(channels)) {
            info.setChannels(channels);
        }
        return info;
    }

    /**
     * Returns the name of the running process entry whose pid matches this process. Returns ""
     * when the activity manager or the process list is unavailable, and falls back to the package
     * name when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            ApiInvokeLog.logWarning("ClassUtils", "getCurProcessName 1, activityManager == null");
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager
                .getRunningAppProcesses();
        if (processInfoList == null || processInfoList.size() == 0) {
            ApiInvokeLog.logWarning("ClassUtils", "getCurProcessName 2, activityManager == null");
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return context.getPackageName();
    }

    /**
     * Scans each source path on its own thread and collects dex entries whose names start with
     * packageName. For example, prefix "com.a.b" matches "com.a.b.Foo" and also "com.a.bc.Bar".
     * The call blocks until every thread finishes.
     */
    public static Set<String> getFileNameByPackageName(Context context, final String packageName) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        final Set<String> classNames = new HashSet<>();

        List<String> paths = getSourcePaths(context);
        // One count per path. Each worker counts down in finally, so await still returns when a
        // dex fails to open or parse.
        final CountDownLatch parserCtl = new CountDownLatch(paths.size());

        for (final String path : paths) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;

                    try {
                        // Extracted secondary dexes are zips, loaded through loadDex with an
                        // output file at the same path plus ".tmp". The APK itself is opened
                        // directly.
                        if (path.endsWith(EXTRACTED_SUFFIX)) {
                            dexFile = DexFile.loadDex(path, path + ".tmp", 0);
                        } else {
                            dexFile = new DexFile(path);
                        }
                        Enumeration<String> dexEntries = dexFile.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            if (className.startsWith(packageName)) {
                                classNames.add(className);
                            }
                        }
                    } catch (Throwable ignore) {
                        // The error is only logged: that path adds no names and the other threads
                        // carry on.
                        ApiInvokeLog.logWarning(TAG, "Scan map file in dex files made error." + ignore);
                    } finally {
                        if (null != dexFile) {
                            try {
                                dexFile.close();
                            } catch (Throwable ignore) {
                            }
                        }
                        parserCtl.countDown();
                    }
                }
            }).start();
        }

        // Waits with no timeout; an interrupt here propagates as InterruptedException to the
        // caller.
        parserCtl.await();
        Log.d(TAG, "Filter " + classNames.size() + " classes by packageName <" + packageName + ">");

        return classNames;
    }

    /**
     * Maps a uid to a package name through getNameForUid and keeps only the part before ':' or
     * '#', so "name:1000" gives "name". Returns "" if the uid has no name or the lookup throws.
     */
    public static String getPackageNameByUid(Context context, int uid) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            String uidName = pm.getNameForUid(uid);
            if (TextUtils.isEmpty(uidName)) {
                return packageName;
            }
            if (uidName.contains(":")) {
                packageName = uidName.split(":")[0];
            } else if (uidName.contains("#")) {
                packageName = uidName.split("#")[0];
            } else {
                packageName = uidName;
            }
        } catch (Exception e) {
            ApiInvokeLog.logError(TAG, "getPackageNameByPid error, exception " + e.getMessage());
        }
        return packageName;
    }

    /**
     * Folder under the app data dir where extracted secondary dex zips are expected;
     * getSourcePaths builds file names inside it.
     */
    private static final String SECONDARY_FOLDER_NAME = "code_cache" +
            File.separator + "secondary-dexes";

    private static final String EXTRACTED_NAME_EXT = ".classes";
    private static final String EXTRACTED_SUFFIX = ".zip";
    private static final String KEY_DEX_NUMBER = "dex.number";
    private static final String PREFS_FILE = "multidex.version";

    /**
     * Returns the APK's sourceDir first. Only on VMs without native multidex does it then add each
     * extracted secondary zip, numbered 2 up to the stored dex count. For base.apk with dex.number
     * 3 this adds base.apk.classes2.zip and base.apk.classes3.zip. A missing file throws
     * IOException instead of being skipped.
     */
    public static List<String> getSourcePaths(Context context)
            throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        List<String> sourcePaths = new ArrayList<String>();
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path
        String extractedFilePrefix = sourceApk.getName() + EXTRACTED_NAME_EXT;

        // Without native multidex support, the secondary dex files are read from the extracted zips
        if (!isVMMultidexCapable()) {
            //the total dex numbers
            int totalDexFilenum = getMultiDexPreferences(context).getInt(KEY_DEX_NUMBER, 1);
            File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);

            // Starts at 2 because the first dex is inside the APK. With the default count of 1 the
            // loop adds nothing.
            for (int secondaryNumber = 2; secondaryNumber <= totalDexFilenum; secondaryNumber++) {
                String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
                File extractedFile = new File(dexDir, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                } else {
                    throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                }
            }
        }
        return sourcePaths;
    }

    private static SharedPreferences getMultiDexPreferences(Context context) {
        // MODE_MULTI_PROCESS has the preferences reloaded when the file changed on disk, so a dex
        // count written by another process is picked up.
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_MULTI_PROCESS);

    }

    /**
     * Returns "" when the key is missing or its value can't be read as a string, so callers never
     * get null.
     */
    private static String getStringJson(JSONObject json, String key) {
        String value = "";
        try {
            if (json.has(key)) {
                value = json.getString(key);
            }
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * Returns an empty list when the key is absent. If an element fails to read, the elements
     * before it are kept and the rest are dropped.
     */
    private static List<String> getStringListJson(JSONObject json, String key) {
        List<String> array = new ArrayList<>();
        try {
            if (json.has(key)) {
                JSONArray jsonArray = json.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    array.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
        }
        return array;
    }

    /**
     * Created on the first call and reused afterwards, keeping the context from that first call.
     */
    private static ProviderClientCallable providerGetCall;
    /**
     * Runs the provider check on the pool, so the caller waits at most 300 ms on the main looper
     * or GET_PROVIDER_TIMEOUT ms elsewhere. A timeout, interrupt or failure makes submit return
     * null, which is reported here as false.
     */
    public static boolean isAppServiceProcessStarted(Context context) {
        if (context == null) {
            return false;
        }
        boolean isMainLooper = Looper.getMainLooper() == Looper.myLooper();
        if (providerGetCall == null) {
            providerGetCall = new ProviderClientCallable(context);
        }
        int timeout = GET_PROVIDER_TIMEOUT;
        long currentTimeMillis = SystemClock.elapsedRealtime();
        Boolean bool;
        if (isMainLooper) {
            timeout = 300;
            bool = submit(providerGetCall, timeout);
        } else {
            bool = submit(providerGetCall, timeout);
        }
        ApiInvokeLog.logWarning(TAG, "isAppServiceProcessStarted, isMainLooper:" + isMainLooper + ", timeout:" + timeout + ", started:" + bool + ", cost:" + (SystemClock.elapsedRealtime() - currentTimeMillis) + "ms");
        return bool != null && bool;
    }

    public static class ProviderClientCallable implements Callable<Boolean> {

        private Context context;
        /**
         * Keeps the application context when one exists, so the static field holds that rather
         * than the caller's context.
         */
        private ProviderClientCallable(Context context) {
            this.context = context;
            if (this.context != null) {
                if (this.context.getApplicationContext() != null) {
                    this.context = context.getApplicationContext();
                }
            }
        }

        @Override
        public Boolean call() {
            ContentProviderClient client = null;
            try {
            // com.transsion.kolun.oxygenbus2.serviceBinder
            client = context.getContentResolver().acquireUnstableContentProviderClient(AUTHORITY);
            return client != null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (client != null) {
                        client.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }


    /**
     * Parses java.vm.version as major.minor[.patch] and reports native multidex when it is at
     * least 2.1. For example, "2.1.0" gives true, "1.6.0" gives false, and a missing or
     * unparseable version gives false.
     */
    private static boolean isVMMultidexCapable() {
        boolean isMultidexCapable = false;
        String vmName = null;

        try {
            vmName = "'Android'";
            String versionString = System.getProperty("java.vm.version");
            if (versionString != null) {
                Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
                if (matcher.matches()) {
                    try {
                        int major = Integer.parseInt(matcher.group(1));
                        int minor = Integer.parseInt(matcher.group(2));
                        isMultidexCapable = major > VM_WITH_MULTIDEX_VERSION_MAJOR
                                || major == VM_WITH_MULTIDEX_VERSION_MAJOR && minor >= VM_WITH_MULTIDEX_VERSION_MINOR;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }

        ApiInvokeLog.logInfo(TAG, "VM with name " + vmName + (isMultidexCapable ? " has multidex support" : " does not have multidex support"));
        return isMultidexCapable;
    }

    private static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;

    private static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;

    /**
     * Tries each format in order: a brace-wrapped JSON object, then '#'-separated, then
     * ';'-separated key=value pairs, and otherwise the whole string as a bare process name.
     * Invalid JSON is logged and falls through to the later checks. A null argument throws
     * NullPointerException.
     */
    public static ProcessInfo parseInfo(String process) {
        if (process.startsWith("{") && process.endsWith("}")) {
            try {
                JSONObject json = new JSONObject(process);
                return create(getStringJson(json, "process"),
                        getStringJson(json, "pid"),
                        getStringJson(json, "packageName"),
                        getStringListJson(json, "channels"),
                        getStringJson(json, "version"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (process.contains("#")) {
            return parseOldVersion(process);
        } else if (process.contains(";")) {
            return parseProcessNewVersion(process);
        } else {
            return new ProcessInfo(process);
        }
    }

    /**
     * Fields are positional: channel#pid#process#version. For example, "ch#123#proc#2.0" gives
     * channel ch, pid 123, process proc and version 2.0. Fields past the fourth are ignored. A
     * string that splits into one piece, such as "abc#", becomes the process name as a whole.
     */
    private static ProcessInfo parseOldVersion(String process) {
        String prefix = "";
        String suffix = "";
        String channel = "";
        String version = "";
        String[] processes = process.split("#");
        if (processes.length <= 1) {
            prefix = process;
        } else {
            for (int i = 0; i < processes.length; i++) {
                if (i == 0) {
                    channel = processes[0];
                } else if (i == 1) {
                    suffix = processes[1];
                } else if (i == 2) {
                    prefix = processes[2];
                } else if (i == 3) {
                    version = processes[3];
                }
            }
        }
        return create(prefix, suffix, "", channel, version);
    }

    /**
     * Each ';' part is key=value, split at the first '=' so values may contain '='. For example,
     * "pid=12;process=a:b;version=2" gives pid 12, process a:b and version 2. Unknown parts are
     * logged and skipped, and a repeated key keeps its last value.
     */
    private static ProcessInfo parseProcessNewVersion(String process) {
        String versionInfo[] = process.split(";");
        String pid = "";
        String name = "";
        String packageName = "";
        String channel = "";
        String version = "";
        for (String oneVersion : versionInfo) {
            if (oneVersion.startsWith("pid=")) {
                pid = oneVersion.split("=", 2)[1];
            } else if (oneVersion.startsWith("process=")) {
                name = oneVersion.split("=", 2)[1];
            } else if (oneVersion.startsWith("packageName=")) {
                packageName = oneVersion.split("=", 2)[1];
            } else if (oneVersion.startsWith("version=")) {
                version = oneVersion.split("=", 2)[1];
            } else if (oneVersion.startsWith("channel=")) {
                channel = oneVersion.split("=", 2)[1];
            } else {
                ApiInvokeLog.logWarning("ProcessInfo", " error parse string " + oneVersion);
            }
        }

        return create(name, pid, packageName, channel, version);
    }

    /**
     * Returns the text after the first '#', e.g. "APPService#1234" gives "1234". If there is no
     * '#', or nothing follows it ("abc#" splits to one piece and index 1 throws), the key is
     * returned unchanged.
     */
    public static String parseSubscribePid(String key) {
        String pid = key;
        try {
            if (key.contains("#")) {
                pid = key.split("#")[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
            pid = key;
        }

        return pid;
    }


    public static void postWorkRunnable(Runnable runnable) {
        postWorkRunnable(runnable, 0L);
    }

    /**
     * Runs the callable on the shared pool and waits up to millis. On timeout the task is not
     * cancelled and keeps its pool thread. Returns null on timeout, on interrupt, or when the
     * callable throws.
     */
    public static <T> T submit(Callable<T> callable, int millis) {
        try {
            Future<T> future = threadPool.submit(callable);
            return future.get(millis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            ApiInvokeLog.logError(TAG, "submit execute timeout " + callable.getClass().getName() + " " + e);
        }
        return null;
    }

    /**
     * The handler comes from the InvokeWorkHandler singleton. removeWorkRunnable cancels a pending
     * post only when given the same Runnable instance.
     */
    public static void postWorkRunnable(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }

    private static Handler getWorkHandler() {
        return InvokeWorkHandler.getInstance().getWorkHandler();
    }

    public static void postRunnable(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void removeWorkRunnable(Runnable runnable) {
        getWorkHandler().removeCallbacks(runnable);
    }

    public static ExecutorService threadPool() {
        return threadPool;
    }
}
