package com.transsion.hubsdk.api.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceControl;

import com.transsion.hubsdk.aosp.app.TranAospActivityTaskManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityTaskManager;
import com.transsion.hubsdk.interfaces.app.ITranActivityTaskManagerAdapter;

import java.util.List;

/**
 * Facade over the task manager adapters; most methods check arguments here and throw
 * IllegalArgumentException before any adapter is created or called.
 */
public class TranActivityTaskManager {
    private static final String TAG = TranActivityTaskManager.class.getSimpleName();
    private TranAospActivityTaskManager mAospService;
    private TranThubActivityTaskManager mThubService;

    public TranActivityTaskManager() {
    }

    /**
     * Lazily creates and caches one adapter per branch; unsynchronized, so concurrent first calls
     * may each build an instance.
     */
    public ITranActivityTaskManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActivityTaskManager");
            if (mThubService == null) {
                mThubService = new TranThubActivityTaskManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityTaskManager");
            if (mAospService == null) {
                mAospService = new TranAospActivityTaskManager();
            }
            return mAospService;
        }
    }

    public boolean activityInMultiWindow(String pkgName) {
        if (pkgName == null) {
            throw new IllegalArgumentException("pkgName cannot be null");
        }
        // A null package name is rejected here rather than passed on to the adapter.
        return getService(TranVersion.Core.VERSION_33141).activityInMultiWindow(pkgName);
    }

    /**
     * Add a transparent layer in fullscreen mode to protect the layer behind and prevent
     * any interaction with the foreground window during animation.
     *
     * @param animationIconLayer the surface control of the animation layer
     */
    public void addAnimationIconLayer(SurfaceControl animationIconLayer) {
        if (animationIconLayer == null) {
            throw new IllegalArgumentException("illegal parameter surface control");
        }

        getService(TranVersion.Core.VERSION_33171).addAnimationIconLayer(animationIconLayer);
    }

    /**
     * Applies the boost specified by {@param scene} when responding to the resulting input event.
     * the range of {@param scene} value is [0, Integer.MAX_VALUE).
     *
     * @param scene boost scene value.
     */
    public void boostSceneStart(int scene) {
        // Valid scenes are 0 up to Integer.MAX_VALUE - 1; for example -1 and 2147483647 both
        // throw.
        if (scene < 0 || scene >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("illegal parameter scene");
        }

        getService(TranVersion.Core.VERSION_33171).boostSceneStart(scene);
    }

    /**
     * Ends the boost specified by {@param scene}.
     * the range of {@param scene} value is [0, Integer.MAX_VALUE).
     *
     * @param scene boost scene value.
     */
    public void boostSceneEnd(int scene) {
        if (scene < 0 || scene >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("illegal parameter scene");
        }

        // Same range check as boostSceneStart, but this call is routed with a different version
        // key, so start and end may reach different adapters.
        getService(TranVersion.Core.VERSION_33181).boostSceneEnd(scene);
    }

    /**
     * Creates a new surface containing the STATE_DRAG_AND_ZOOM background image
     * which can be used as the leash. Once you're done with the leash, you mus
     * {@link SurfaceControl#release} it. The caller is responsible for managing
     * the lifecycle of the leash.
     *
     * @param width     the width of first hotseat icon
     * @param height    the height of first hotseat icon
     * @param cornerRadius the corner radius of first icon
     * @param backgroundColor the backgroudColor of first icon
     * @param supportBlur support BackgroundBlurRadius or not
     */
    public SurfaceControl getDragAndZoomBgLeash(
            int width, int height, int cornerRadius, int backgroundColor, boolean supportBlur) {
        // Zero width or height passes this check; only negatives throw.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("illegal parameters width or height");
        }

        return getService(TranVersion.Core.VERSION_33171).getDragAndZoomBgLeash(
                width, height, cornerRadius, backgroundColor, supportBlur);
    }

    @TranLevel(level = 1)
    public String getFocusedWinPkgName() {
        Log.i(TAG, "tran getFocusedWinPkgName");
        return getService(TranVersion.Core.VERSION_33101).getFocusedWinPkgName();
    }

    @TranLevel(level = 1)
    public ComponentName getTopActivityComponent() {
        Log.i(TAG, "tran getTopActivityComponent");
        return getService(TranVersion.Core.VERSION_33101).getTopActivityComponent();
    }

    /**
     * Get top visible leaf task  by display id.
     */
    public ActivityManager.RunningTaskInfo getTopTask(int windowingMode) {
        // Rejects only the two extreme int values; every other windowing mode is passed through.
        if (windowingMode >= Integer.MAX_VALUE || windowingMode <= Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Illegal parameters");
        }

        return getService(TranVersion.Core.VERSION_33171).getTopTask(windowingMode);
    }

    public Rect hookGetMultiWindowDefaultRect(int orientation) {
        // only -1, 0 and 1 are accepted as orientation types
        if (orientation != -1 &&
                orientation != 0 &&
                orientation != 1) {
            throw new IllegalArgumentException("invalid orientation type");
        }
        // The check above has already limited orientation to -1, 0 or 1.
        return getService(TranVersion.Core.VERSION_33141).hookGetMultiWindowDefaultRect(orientation);
    }

    public void hookSetMultiWindowDefaultRectResult(Rect rect) {
        if (rect == null) {
            throw new IllegalArgumentException("illegal parameter rect");
        }
        getService(TranVersion.Core.VERSION_33171).hookSetMultiWindowDefaultRectResult(rect);
    }

    /**
     * @param resultCode  the result to pass to the initiating Activity's
     *                    onActivityResult(), or START_TASK_TO_FRONT
     */
    public void hookStartActivityResult(int resultCode, Rect inMultiWindowMode) {
        if (inMultiWindowMode == null) {
            throw new IllegalArgumentException("illegal parameter location");
        }
        getService(TranVersion.Core.VERSION_33171).hookStartActivityResult(resultCode, inMultiWindowMode);
    }

    /**
     * Start the given task in multi window.
     */
    public void hookStartMultiWindow(int taskId, Rect bounds, TranWindowContainerTransactionCallback callback) {
        // Task id 0 is accepted; only negative ids throw. bounds and callback are not
        // null-checked.
        if (taskId < 0) {
            throw new IllegalArgumentException("invalid task id");
        }
        getService(TranVersion.Core.VERSION_33141).hookStartMultiWindow(taskId, bounds, callback);
    }

    /**
     *  start multi window and make own animation
     */
    public void hookStartMultiWindowAndMakeOwnAnimation(int taskId, int windowingMode, int animationType,
                Rect startBound, TranWindowContainerTransactionCallback callback) {
        // Only startBound is checked; taskId, modes and callback go through unchecked.
        if (startBound == null) {
            throw new IllegalArgumentException("invalid startBound");
        }
        getService(TranVersion.Core.VERSION_33181).hookStartMultiWindowAndMakeOwnAnimation(
            taskId, windowingMode, animationType, startBound, callback);
    }

    /**
     * calling method inMultiWindowMode() of RootTask
     *
     */
    @TranLevel(level = 2)
    public boolean inMultiWindowMode() {
        Log.i(TAG, "tran inMultiWindowMode");
        return getService(TranVersion.Core.VERSION_33101).inMultiWindowMode();
    }

    @TranLevel(level = 1)
    public boolean isIMEShowing() {
        Log.i(TAG, "tran isIMEShowing");
        return getService(TranVersion.Core.VERSION_33101).isIMEShowing();
    }

    /**
     * Remove a transparent layer in fullscreen mode.
     */
    public void removeAnimationIconLayer(SurfaceControl animationIconLayer) {
        if (animationIconLayer == null) {
            throw new IllegalArgumentException("illegal parameter surface control");
        }

        getService(TranVersion.Core.VERSION_33171).removeAnimationIconLayer(animationIconLayer);
    }

    /**
     * This method is a no-op if the task is not a leaf task or if the device doesn't support
     * multiple display areas. Removes one task whose taskId is valid.
     *
     */
    @TranLevel(level = 2)
    public boolean removeTask(int taskId) {
        Log.i(TAG, "tran removeTask");
        return getService(TranVersion.Core.VERSION_33101).removeTask(taskId);
    }

    public void reparentActivity(int fromDisplayId, int destDisplayId, boolean onTop) {
        // Both display ids reject only Integer.MIN_VALUE and Integer.MAX_VALUE; the source is
        // checked before the destination.
        if (fromDisplayId <= Integer.MIN_VALUE || fromDisplayId >= Integer.MAX_VALUE){
            throw new IllegalArgumentException("illegal parameter fromDisplayId");
        }

        if (destDisplayId <= Integer.MIN_VALUE || destDisplayId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("illegal parameter destDisplayId");
        }

        getService(TranVersion.Core.VERSION_33181).reparentActivity(fromDisplayId, destDisplayId, onTop);
    }

    public void setConnectBlackListToSystem(List<String> connectBlacklists) {
        // Unlike the other list setters, an empty list throws here too, even though the message
        // only mentions null.
        if (connectBlacklists == null || connectBlacklists.isEmpty()) {
            throw new IllegalArgumentException ("List cannot be null");
        }

        getService(TranVersion.Core.VERSION_33181).setConnectBlackListToSystem(connectBlacklists);
    }

    /**
     * Record the surface position and alpha of the main window. This will affect the firstBounds
     * variable displayed on the front end when fix rotation ends. After the screen rotates,
     * an animation is added from firstBounds to lastBounds.
     *
     * @param windowSurfaceControl main window surface control
     * @param lastBounds           main window frame in the rotated coordinate system
     * @param sourceFrameHint      main window frame in the original coordinate system
     * @param displayId            the display id of the main window in
     */
    public void setFinishFixedRotationWithTransaction(SurfaceControl windowSurfaceControl,
            float[] lastBounds, float[] sourceFrameHint, int displayId) {
        // displayId is not checked, and the float arrays are checked for null only, not for
        // length.
        if (windowSurfaceControl == null || lastBounds == null || sourceFrameHint == null) {
            throw new IllegalArgumentException("illegal parameters");
        }

        getService(TranVersion.Core.VERSION_33171).setFinishFixedRotationWithTransaction(
                windowSurfaceControl, lastBounds, sourceFrameHint, displayId);
    }

    /**
     * Control the focus of the freeform window through the front end.
     *
     * @param windowingMode Freeform window mode.
     * @param isNeedFocus <code>true</code> Request focus when starting.
     *                    <code>false</code> Do not request focus when starting.
     */
    public void setMultiWindowAcquireFocus(int windowingMode, boolean isNeedFocus) {
        // Same extreme-value check as getTopTask; the message names multiWindowId although the
        // argument is windowingMode.
        if (windowingMode >= Integer.MAX_VALUE || windowingMode <= Integer.MIN_VALUE) {
            throw new IllegalArgumentException("multiWindowId has exceeded the maximum value ");
        }
        getService(TranVersion.Core.VERSION_33171).setMultiWindowAcquireFocus(windowingMode, isNeedFocus);
    }

    /**
     *  store black list in system
     */
    public void setMultiWindowBlackListToSystem(List<String> dropnames) {
        // An empty list is accepted here; only null throws.
        if (dropnames == null) {
            throw new IllegalArgumentException("illegal parameter list");
        }
        getService(TranVersion.Core.VERSION_33171).setMultiWindowBlackListToSystem(dropnames);
    }

    /**
     * Set the config for resizeable activity.
     *
     * @param prefixOfKey the index of key of package settings.
     * @param values The value for resize supporting activity.
     */
    public void setMultiWindowConfigToSystem(String prefixOfKey, List<String> values) {
        // Both the key prefix and the value list must be non-null; empty values are passed on.
        if (values == null || prefixOfKey == null) {
            throw new IllegalArgumentException("illegal parameters");
        }

        getService(TranVersion.Core.VERSION_33171).setMultiWindowConfigToSystem(
                prefixOfKey, values);
    }

    public void setMultiWindowParams(Bundle data) {
        if (data == null) {
            throw new IllegalArgumentException("params cannot be null");
        }
        getService(TranVersion.Core.VERSION_33181).setMultiWindowParams(data);
    }

    /**
     *  store white list in system
     */
    public void setMultiWindowWhiteListToSystem(List<String> names) {
        // Null throws; an empty list is passed to the adapter as is.
        if (names == null) {
            throw new IllegalArgumentException("illegal parameter list");
        }
        getService(TranVersion.Core.VERSION_33171).setMultiWindowWhiteListToSystem(names);
    }

    /**
     * can not be used if not in multiwindow
     */
    public boolean taskInMultiWindowById(int taskId) {
        // Same id rule as hookStartMultiWindow: zero is accepted, negatives throw.
        if (taskId < 0) {
            throw new IllegalArgumentException("invalid task id");
        }
        return getService(TranVersion.Core.VERSION_33141).taskInMultiWindowById(taskId);
    }

    /**
     * This function allows tracking the current multi-window state.
     * The zBoostTaskId represents the last focused leaf task in split mode,
     * it sets the temporary zOrder of ActivityRecord. The zBoostTaskId will be
     * set to INVALID_TASK_ID when exiting split mode.
     *
     * @param zBoostTaskId The last focused leaf task ID in split mode.
     */
    public void updateZBoostTaskIdWhenToSplit(int zBoostTaskId) {
        // Rejects only the int extremes, so negative ids such as -1 are still passed on.
        if (zBoostTaskId >= Integer.MAX_VALUE || zBoostTaskId <= Integer.MIN_VALUE) {
            throw new IllegalArgumentException("taskID is out of bounds");
        }
        getService(TranVersion.Core.VERSION_33171).updateZBoostTaskIdWhenToSplit(zBoostTaskId);
    }

    /**
     * Clear the surface position and alpha of the main window.
     */
    public void clearFinishFixedRotationWithTransaction() {
        getService(TranVersion.Core.VERSION_33171).clearFinishFixedRotationWithTransaction();
    }

    public SurfaceControl getDefaultRootLeash() {
        return getService(TranVersion.Core.VERSION_33171).getDefaultRootLeash();
    }

    /**
     * The methods from here on pass their arguments straight through with no checks.
     */
    public int getGivenPkgWindowMode(String clsName) {
        return getService(TranVersion.Core.VERSION_33141).getGivenPkgWindowMode(clsName);
    }

    public int getGivenPkgWindowModeForCls(String pkgName, String clsName) {
        return getService(TranVersion.Core.VERSION_33141).getGivenPkgWindowModeForCls(pkgName, clsName);
    }

    public HardwareBuffer getHardwareBuffer(int mTaskID, boolean mIsLowResolution) {
        return getService(TranVersion.Core.VERSION_33141).getHardwareBuffer(mTaskID, mIsLowResolution);
    }

    public int getMaxRecentTasksStatic() {
        return getService(TranVersion.Core.VERSION_33181).getMaxRecentTasksStatic();
    }

    /**
     * Get multi display area top package.
     *
     * @param displayId Shows the displayId of different screens.
     * @param multiWindowId The ID of the freeform window.
     * @return The topmost package name of the current display.
     */
    public String getMultiDisplayAreaTopPackageV4(int displayId, int multiWindowId) {
        return getService(TranVersion.Core.VERSION_33171).getMultiDisplayAreaTopPackageV4(
                displayId, multiWindowId);
    }

    /**
     * Get multi display area top task.
     *
     * @param displayId the display id of top task being retrieved.
     * @param windowId The ID of the freeform window.
     * @return The topmost task info of the current display.
     */
    public ActivityManager.RunningTaskInfo getMultiWinTopTask(int displayId, int windowId) {
        return getService(TranVersion.Core.VERSION_33171).getMultiWinTopTask(displayId, windowId);
    }

    public List<String> getMultiWindowBlackList() {
        return getService(TranVersion.Core.VERSION_33141).getMultiWindowBlackList();
    }

    public Bundle getMultiWindowParams(String clsName) {
        return getService(TranVersion.Core.VERSION_33161).getMultiWindowParams(clsName);
    }

    public String getMultiWindowVersion() {
        return getService(TranVersion.Core.VERSION_33141).getMultiWindowVersion();
    }

    /**
     * Is task surface mute or not, true indicates mute ,otherwise false.
     *
     * @param windowingMode Freeform window mode.
     */
    public boolean getMuteStateV4(int windowingMode) {
        return getService(TranVersion.Core.VERSION_33171).getMuteStateV4(windowingMode);
    }

    public boolean getNeedExit(String packname) {
        return getService(TranVersion.Core.VERSION_33141).getNeedExit(packname);
    }

    public int getPackageUserId(String pkgName) {
        return getService(TranVersion.Core.VERSION_33141).getPackageUserId(pkgName);
    }

    /**
     * Gets a list of the tasks that have been recently launched, both recents and running tasks.
     *
     * @param maxNum the maximum number of entries to return in the list.
     * @param flags additional flags to return.
     * @param userId the profile of the user of the tasks query.
     */
    @TranLevel(level = 1)
    public List<ActivityManager.RecentTaskInfo> getRecentTasks(int maxNum, int flags, int userId) {
        return getService(TranVersion.Core.VERSION_33101).getRecentTasks(maxNum, flags, userId);
    }

    /**
     * Returns the first visible task which in given display and in given {@link WindowingMode}
     * and whose {@link ActivityType} is not {@link ACTIVITY_TYPE_HOME}.
     *
     * @param displayId     The id of the display.
     * @param windowingMode The integer based windowing mode.
     * @param activityType  The integer based activity type.
     */
    public TranRootTaskInfo getRootTaskInfoOnDisplay(int displayId, int windowingMode,
            int activityType) {
        return getService(TranVersion.Core.VERSION_33161).getRootTaskInfoOnDisplay(displayId,
                windowingMode, activityType);
    }

    public int getStackInfoTaskId(String pkg) {
        return getService(TranVersion.Core.VERSION_33141).getStackInfoTaskId(pkg);
    }

    public Rect getTaskBounds(int winModeId){
        return getService(TranVersion.Core.VERSION_33171).getTaskBounds(winModeId);
    }

    public int getTaskIdByPkg(String pkg) {
        return getService(TranVersion.Core.VERSION_33141).getTaskIdByPkg(pkg);
    }

    /**
     * Get the orientation of task.
     *
     * @param mWindowMode The ID of the freeform window.
     * @return The orientation of task.
     */
    public int getTaskOrientation(int mWindowMode) {
        return getService(TranVersion.Core.VERSION_33171).getTaskOrientation(mWindowMode);
    }

    public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum,
            boolean filterOnlyVisibleRecents, boolean keepIntentExtra) {
        return getService(TranVersion.Core.VERSION_33171).getTasks(
                maxNum, filterOnlyVisibleRecents, keepIntentExtra);
    }

    public boolean getVideoNotFullscreen(String packName) {
        return getService(TranVersion.Core.VERSION_33141).getVideoNotFullscreen(packName);
    }

    //是否有多窗口
    /**
     * Returns true if more than one window is visible.
     */
    public boolean hasMultiWindow() {
        return getService(TranVersion.Core.VERSION_33161).hasMultiWindow();
    }

    /**
     * Reparents a Task to the default DisplayArea on a specific display.
     *
     * @param taskId    The ID of the Task to reparent to the target display.
     * @param displayId The displayId of the target display.
     */
    public void hookReparentToDefaultDisplay(int taskId, int displayId) {
        getService(TranVersion.Core.VERSION_33171).hookReparentToDefaultDisplay(taskId, displayId);
    }

    /**
     * Clear the transparent layer of the freeform window.
     */
    public void hookShowBlurLayerFinish() {
        getService(TranVersion.Core.VERSION_33171).hookShowBlurLayerFinish();
    }

    public boolean isKeyguardLocking(){
        return getService(TranVersion.Core.VERSION_33171).isKeyguardLocking();
    }

    /**
     * @return whether the display is in pinned-mode.
     */
    public boolean isPinnedMode() {
        return getService(TranVersion.Core.VERSION_33171).isPinnedMode();
    }

    public boolean isSecureWindow() {
        return getService(TranVersion.Core.VERSION_33181).isSecureWindow();
    }

    /**
     *  perception feature
     *
     */
    public boolean isSplitScreen() {
        return getService(TranVersion.Core.VERSION_33181).isSplitScreen();
    }

    /**
     * 判断当前应用是否支持分屏
     *
     */
    public boolean isSupportMultiWindow() {
        return getService(TranVersion.Core.VERSION_33141).isSupportMultiWindow();
    }

    public boolean isTheMainScreen(String pkg, String mode) {
        return getService(TranVersion.Core.VERSION_33141).isTheMainScreen(pkg, mode);
    }

    /**
     * This method is a no-op if the task is not a root task.
     */
    @TranLevel(level = 2)
    public void removeRootTasksInWindowingModes(int[] windowingModes) {
        // The array is neither null-checked nor copied before being handed to the adapter.
        getService(TranVersion.Core.VERSION_33101).removeRootTasksInWindowingModes(windowingModes);
    }


    /**
     * Registers an ActivityController, the ActivityController will receive callback before the atms
     * execute method, and can choose whether to intercept the method.
     *
     * if intercept is true, then the intercepting method's param will all return, please pay
     * attention to android version, we strongly not recommend you to do the extra op which may
     * influent the invoke of origin method, which initial in atms or atmSer.
     *
     * @param watcher        AMS.mController
     * @param imAms          whether watcher is an ActivityController in am
     */
    public void  setActivityController(ITranActivityController watcher, boolean imAms) {
        // Routed with the 33101 key; the imAms flag is passed unchanged.
        getService(TranVersion.Core.VERSION_33101).setActivityController(watcher, imAms);
    }

    /**
     * Set Mute state of task surface(s).
     *
     * @param mute set task surface alpha 0(true,mute状态)/1(false,取消mute状态).
     * @param windowingMode Freeform window mode.
     */
    public void setMuteStateV4(boolean mute, int windowingMode) {
        getService(TranVersion.Core.VERSION_33171).setMuteStateV4(mute, windowingMode);
    }

    /**
     * start a def package in multi window is windowingmode not support
     *
     */
    public void setStartInMultiWindow(String pkg, int windowMode, int launchWindMode, int windowid) {
        getService(TranVersion.Core.VERSION_33171).setStartInMultiWindow(
                pkg, windowMode, launchWindMode, windowid);
    }

    /**
     * start a def package in multi window as user and return status
     *
     */
    public void setStartInMultiWindowAsUser(String pkg, int windowMode,
                            int launchWindMode, int windowId, int userId) {
        getService(TranVersion.Core.VERSION_33171).setStartInMultiWindowAsUser(
                pkg, windowMode, launchWindMode, windowId, userId);
    }

    public void setTbSpecialLayerState(boolean pipModeChanged, int posX) {
        getService(TranVersion.Core.VERSION_33181).setTbSpecialLayerState(pipModeChanged, posX);
    }

    public void startCurrentAppInMultiWindow(boolean frost_enable, int explicitType) {
        getService(TranVersion.Core.VERSION_33141).startCurrentAppInMultiWindow(frost_enable, explicitType);
    }

    /**
     * Scene value for boostSceneStart and boostSceneEnd; it lies in the accepted range [0,
     * Integer.MAX_VALUE).
     */
    public static final int BOOST_SCENE_4 = 4;
    /**
     * Callback type taken by the multi window start methods, which receive an id and a
     * SurfaceControl.Transaction.
     */
    public interface TranWindowContainerTransactionCallback {
        void onTransactionReady(int id, SurfaceControl.Transaction t);
    }
}
