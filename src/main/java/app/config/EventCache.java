/*
 * Manages stored analytics events through a DbHelper and the app's files directory: inserting
 * events, saving app ids, deleting events from the database and from disk, and uploading event
 * files. uploadEvents lists the event files for one id and sorts them. It claims each file by
 * renaming it with "upload" plus a timestamp, builds an UploadTarget with a per-app or default
 * URL, and hands a task to the uploader reached through the listener. Database calls report
 * StorageException to ErrorReporter instead of throwing it. The constructor needs AppContextHolder
 * to hold a context already.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import com.transsion.athena.data.AppIdData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import appcontext.AppContextHolder;

import database.DbCallback;
import database.DbHelper;

import device.info.ErrorReporter;
import errors.StorageException;

import app.remoteconfig.ConfigKeys;
import app.remoteconfig.GlobalConfig;
import app.remoteconfig.RemoteTrigger;
import settings.UploadTarget;

public final class EventCache {
    public DbHelper db;
    public String filesDir;

    public interface UploadListener {
    }

    public EventCache() {
        AppInfo.checkInit();
        LogHelper.init();
        this.db = new DbHelper(AppContextHolder.getContext());
        this.filesDir = AppContextHolder.getContext().getFilesDir().getPath();
    }

    /**
     * The helper is closed before its file is deleted, and each step has its own try block, so a
     * failed database delete still lets both directories be removed.
     */
    public final void deleteDB() {
        Log.d("DbHelper", "deleteDB");
        try {
            DbHelper.OpenHelper openHelper = this.db.openHelper;
            openHelper.close();
            openHelper.dbFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String str = File.separator;
            IoUtils.deletePath(this.filesDir + str + ConfigKeys.eventDirName);
            IoUtils.deletePath(this.filesDir + str + ConfigKeys.cacheDirName);
        } catch (Exception e) {
            LogHelper.logger.error(Log.getStackTraceString(e));
        }
    }

    public final void uploadEvents(long id, UploadListener listener) {
        File file;
        String str = this.filesDir + File.separator + ConfigKeys.eventDirName;
        if (new File(str).exists()) {
            ArrayList arraysList = new ArrayList();
            IoUtils.listFiles(str, arraysList, String.valueOf(id));
            if (arraysList.size() > 0) {
                // Files are handed to the uploader in UploadFileComparator order; an empty list is
                // not sorted.
                Collections.sort(arraysList, new UploadFileComparator());
            }
            for (File candidate : (ArrayList<File>) arraysList) {
                String url = null;
                // Names already containing "upload" were claimed by an earlier call and are
                // resubmitted without another rename.
                if (candidate.getName().contains("upload")) {
                    file = candidate;
                } else if (candidate.getName().startsWith("f_") || candidate.getName().startsWith("r_")) {
                    // Mark the file as being uploaded by renaming it
                    File renamed = new File(candidate.getPath() + "upload" + System.currentTimeMillis());
                    // If the rename fails, file stays null and this candidate is skipped; names
                    // with any other prefix are skipped as well.
                    file = candidate.renameTo(renamed) ? renamed : null;
                } else {
                    file = null;
                }
                if (file != null) {
                    ConfigManager manager = AppInfo.getInstance().manager;
                    UploadTarget target = new UploadTarget();
                    GlobalConfig config = manager.configStore.config;
                    String key = String.valueOf(id);
                    // Per-app upload host, falling back to the default one
                    JSONObject appUrls = config.appUrls;
                    // The URL falls back in three steps: the appUrls entry for this id, then
                    // config.defaultUrl, then ConfigKeys.getBaseUrl(true). For example, id 42 with
                    // no "42" key and an empty defaultUrl ends with the base URL.
                    if (appUrls != null && appUrls.has(key)) {
                        try {
                            url = config.appUrls.getString(key);
                        } catch (Exception e) {
                            LogHelper.logger.error(Log.getStackTraceString(e));
                        }
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = config.defaultUrl;
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = ConfigKeys.getBaseUrl(true);
                    }
                    target.url = androidx.activity.d_2.c(url).append(ConfigKeys.uploadPath).toString();
                    target.params = manager.getParams();
                    target.options = manager.configStore.config.options;
                    UploadTask task = new UploadTask(id, file, target);
                    // The listener must be an EventTracker.UploadHandler, or the cast throws
                    // ClassCastException; when its uploader is null the task is dropped.
                    Uploader uploader = ((EventTracker.UploadHandler) listener).outer.uploader;
                    if (uploader != null) {
                        uploader.submit(task);
                    }
                }
            }
        }
        // The cache directory is removed whether or not any event file existed or was sent.
        String str2 = this.filesDir + File.separator + ConfigKeys.cacheDirName;
        if (new File(str2).exists()) {
            try {
                IoUtils.deletePath(str2);
            } catch (Exception e) {
                LogHelper.logger.error(Log.getStackTraceString(e));
            }
        }
    }

    public final void saveAppId(AppIdData appIdData) {
        try {
            this.db.saveAppId(appIdData);
        } catch (StorageException e) {
            ErrorReporter.instance.report(e);
        }
    }

    /**
     * onlyFiles true deletes matching event files and the cache directory as well; the database
     * rows for eventIds are deleted in either case.
     */
    public final void cleanupEvents(List<Long> eventIds, boolean onlyFiles, DbCallback<String> callback) {
        if (onlyFiles) {
            String str = this.filesDir + File.separator + ConfigKeys.eventDirName;
            if (new File(str).exists()) {
                ArrayList arraysList = new ArrayList();
                IoUtils.listFiles(str, arraysList, null);
                if (arraysList.size() > 0) {
                    try {
                        // A sort failure is only logged, and the loop then runs over the unsorted
                        // list.
                        Collections.sort(arraysList, new CleanupFileComparator());
                    } catch (Exception e) {
                        LogHelper.logger.error(Log.getStackTraceString(e));
                    }
                }
                for (File file : (ArrayList<File>) arraysList) {
                    String name = file.getName();
                    if (name.startsWith("f_") || name.startsWith("r_")) {
                        // The event id sits between the prefix and the first '-'
                        if (eventIds.contains(Long.parseLong(name.substring(2, name.indexOf(45))))) {
                            boolean deleted = IoUtils.deleteFile(file);
                            LogHelper.logger.debug("cleanupEvents deleteFile " + name + " " + deleted);
                        }
                    } else {
                        // Files without an f_ or r_ prefix are deleted whatever their id.
                        boolean deleted = IoUtils.deleteFile(file);
                        LogHelper.logger.debug("cleanupEvents deleteFile " + name + " " + deleted);
                    }
                }
            }
            String str2 = this.filesDir + File.separator + ConfigKeys.cacheDirName;
            if (new File(str2).exists()) {
                try {
                    IoUtils.deletePath(str2);
                } catch (Exception e2) {
                    LogHelper.logger.error(Log.getStackTraceString(e2));
                }
            }
        }
        try {
            this.db.deleteEvents(eventIds, callback);
        } catch (StorageException e3) {
            ErrorReporter.instance.report(e3);
        }
    }

    public final void insertEvent(RemoteTrigger evt, boolean insertHead) {
        try {
            // insertHead is passed on unchanged to DbHelper, which decides where the event goes.
            this.db.insertEvent(evt, insertHead);
        } catch (StorageException e) {
            ErrorReporter.instance.report(e);
        }
    }
}
