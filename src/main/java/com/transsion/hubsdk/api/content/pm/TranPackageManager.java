/*
 * Exposes package-manager operations and forwards each to an ITranPackageManagerAdapter. These
 * cover enabling components and apps, listing installed apps and packages per user, querying
 * intents, installing and deleting packages, and setting default and home apps. Each method names
 * a fixed version constant. getService checks it with TranVersion.isIntegratedThubCore to choose a
 * TranThubPackageManager or a TranAospPackageManager, built lazily and cached in instance fields.
 * Several methods check the package name or user id first and throw IllegalArgumentException
 * before any adapter is touched. The delete calls wrap the caller's observer, so a null observer
 * is tolerated.
 */
package com.transsion.hubsdk.api.content.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubPackageManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageManagerAdapter;

import java.util.List;

public class TranPackageManager {
    private static final String TAG = TranPackageManager.class.getSimpleName();
    /**
     * Also used as the message when setComponentEnabledSetting gets a null ComponentName.
     */
    public static final String PACKAGE_NAME_ARGUMENT_EXCEPTION = "package name should not be null";
    public static final String USERID_ARGUMENT_EXCEPTION = "userId is wrong";

    public static final int DELETE_SYSTEM_APP = 0x00000004;
    public static final int INSTALL_SUCCEEDED = 1;

    /**
     * Each permission flag is a single bit, from 1 << 2 = 4 up to 1 << 13 = 8192, so several can
     * be combined with | and tested with &.
     */
    public static final int FLAG_PERMISSION_POLICY_FIXED = 1 << 2;
    public static final int FLAG_PERMISSION_SYSTEM_FIXED = 1 << 4;
    public static final int FLAG_PERMISSION_GRANTED_BY_DEFAULT = 1 << 5;
    public static final int FLAG_PERMISSION_REVIEW_REQUIRED = 1 << 6;
    public static final int FLAG_PERMISSION_USER_SENSITIVE_WHEN_GRANTED = 1 << 8;
    public static final int FLAG_PERMISSION_USER_SENSITIVE_WHEN_DENIED = 1 << 9;
    public static final int FLAG_PERMISSION_RESTRICTION_INSTALLER_EXEMPT = 1 << 11;

    public static final int FLAG_PERMISSION_RESTRICTION_SYSTEM_EXEMPT = 1 << 12;

    public static final int FLAG_PERMISSION_RESTRICTION_UPGRADE_EXEMPT = 1 << 13;

    public static final int MATCH_ANY_USER = 0x00400000;

    public static final int MATCH_HIDDEN_UNTIL_INSTALLED_COMPONENTS = 0x20000000;
    private ITranPackageManagerAdapter mThubService;
    private ITranPackageManagerAdapter mAospService;

    /**
     * Both adapters are built on first need and then reused. A log line is written on every call,
     * naming the chosen branch.
     */
    public ITranPackageManagerAdapter getService(String version) {
        ITranPackageManagerAdapter iService;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubPackageManager");
            if (mThubService == null) {
                mThubService = new TranThubPackageManager();
            }
            iService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPackageManager");
            if (mAospService == null) {
                mAospService = new TranAospPackageManager();
            }
            iService = mAospService;
        }
        return iService;
    }

    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) {
        if (componentName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        // Only Integer.MIN_VALUE and Integer.MAX_VALUE are rejected, so a negative id such as -1
        // passes here. getInstalledApplicationsAsUser, by contrast, requires 0 or more.
        if (userId <= Integer.MIN_VALUE || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        getService(TranVersion.Core.VERSION_33161).setComponentEnabledSetting(componentName, newState, flags, userId);
    }

    public int getApplicationEnabledSetting(String packageName) {
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        // Only a null name is rejected; an empty string passes through to the adapter.
        return getService(TranVersion.Core.VERSION_33161).getApplicationEnabledSetting(packageName);
    }

    public void setApplicationEnabledSettingForPM(String packageName, int newState, int userId) {
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        getService(TranVersion.Core.VERSION_33161).setApplicationEnabledSettingForPM(packageName, newState, userId);
    }

    public List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) {
        // userId must lie in 0 to Integer.MAX_VALUE - 1. For example, -1 throws and 0 is
        // forwarded.
        if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        return getService(TranVersion.Core.VERSION_33161).getInstalledApplicationsAsUser(flags, userId);
    }

    public List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId) {
        if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        return getService(TranVersion.Core.VERSION_33161).queryIntentActivitiesAsUser(intent, flags, userId);
    }

    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws PackageManager.NameNotFoundException {
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        // Only the package name is checked; flags and userId reach the adapter unvalidated.
        return getService(TranVersion.Core.VERSION_33161).getApplicationInfoAsUser(packageName, flags, userId);
    }

    public int installExistingPackageAsUser(String packageName, int userId) {
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        // The package name is checked first, so a null name paired with a bad user id reports the
        // package-name message.
        if (userId < 0 || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        return getService(TranVersion.Core.VERSION_33161).installExistingPackageAsUser(packageName, userId);
    }

    public void deletePackageAsUser(String packageName, ITranPackageDeleteObserver observer, int flags, int userId) {
        if (packageName == null) {
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        }
        // Same range as setComponentEnabledSetting: negative ids other than Integer.MIN_VALUE are
        // allowed.
        if (userId <= Integer.MIN_VALUE || userId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        }
        // The adapter receives a lambda instead of the caller's observer. Its callback is routed
        // through notifyPackageDeletedAsUser, which drops the result when the observer is null.
        getService(TranVersion.Core.VERSION_33161).deletePackageAsUser(packageName,
                (deletedPackage, returnCode) -> notifyPackageDeletedAsUser(observer, deletedPackage, returnCode),
                flags, userId);
    }

    /**
     * No validation; both arguments go straight to the adapter.
     */
    public List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {
        return getService(TranVersion.Core.VERSION_33161).getInstalledPackagesAsUser(flags, userId);
    }

    /**
     * Callback given the deleted package name and the return code passed back by the adapter.
     */
    public interface ITranPackageDeleteObserver {
        void packageDeleted(String packageName, int returnCode);
    }

    /**
     * A null observer means nobody is notified and no exception is raised.
     */
    private static void notifyPackageDeletedAsUser(ITranPackageDeleteObserver mOberver, String packageName, int returnCode) {
        if (null != mOberver) {
            mOberver.packageDeleted(packageName, returnCode);
        }
    }

    private static void notifyPackageDeletedAsOOBE(ITranPackageDeleteObserver mOberver, String packageName, int returnCode) {
        if (null != mOberver) {
            mOberver.packageDeleted(packageName, returnCode);
        }
    }

    /**
     * Nothing is validated here. The call uses a different version constant from
     * deletePackageAsUser and routes results through notifyPackageDeletedAsOOBE, which also skips
     * a null observer.
     */
    public void deletePackageAsOOBE(String packageName, ITranPackageDeleteObserver observer, int flags) {
        getService(TranVersion.Core.VERSION_33181).deletePackageAsOOBE(packageName,
                (deletedPackage, returnCode) -> notifyPackageDeletedAsOOBE(observer, deletedPackage, returnCode),
                flags);
    }

    @TranLevel(level = 2)
    public String[] getAllHiddenApps() {
        return getService(TranVersion.Core.VERSION_33121).getAllHiddenApps();
    }

    public String getDefaultGallerPackageNameAsUser(int userId) {
        return getService(TranVersion.Core.VERSION_33181).getDefaultGallerPackageNameAsUser(userId);
    }

    public boolean setDefaultBrowserPackageNameAsUser(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33181).setDefaultBrowserPackageNameAsUser(packageName, userId);
    }

    /**
     * Returns a boxed Boolean straight from the adapter, while setDefaultBrowserPackageNameAsUser
     * returns a primitive boolean.
     */
    public Boolean setDefaultGallerPackageNameAsUser(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33181).setDefaultGallerPackageNameAsUser(packageName, userId);
    }

    @TranLevel(level = 1)
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return getService(TranVersion.Core.VERSION_33111).getPackageInfo(packageName, flags, userId);
    }

    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        return getService(TranVersion.Core.VERSION_33171).queryIntentServicesAsUser(intent, flags, userId);
    }

    public void replacePreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity, int userId) {
        getService(TranVersion.Core.VERSION_33151).replacePreferredActivity(filter, match, set, activity, userId);
    }

    /**
     * The caller's list goes to the adapter as given, and the returned ComponentName comes back
     * unchanged.
     */
    public ComponentName getHomeActivities(List<ResolveInfo> outActivities) {
        return getService(TranVersion.Core.VERSION_33111).getHomeActivities(outActivities);
    }

    @TranLevel(level = 3)
    public void setHomeActivity(ComponentName componentName, int userId) {
        getService(TranVersion.Core.VERSION_33111).setHomeActivity(componentName, userId);
    }

    /**
     * Unlike setApplicationEnabledSettingForPM, this method has no null check. It also takes flags
     * and a calling package, and resolves its backend with a different version constant.
     */
    public void setApplicationEnabledSetting(String packageName, int newState, int flags, int userId, String callingPackage) {
        getService(TranVersion.Core.VERSION_33121).setApplicationEnabledSetting(packageName, newState, flags, userId, callingPackage);
    }

    public String getPermissionControllerPackageName() {
        return getService(TranVersion.Core.VERSION_33171).getPermissionControllerPackageName();
    }
}
