/*
 * Adapts six static helper calls on the activity, task, package, resource-monitor and wallpaper
 * managers to the TimeOutAndExceptionRunnable shape, so that TranTimeOutOrExceptionExecute can run
 * them. The caller supplies an untyped target and argument plus a kind code. run casts both to the
 * types that kind expects before delegating.
 */
package com.transsion.hubsdk.core.app;

import android.content.ComponentName;
import android.os.Bundle;

import com.transsion.hubsdk.api.app.TranTaskStackListener;
import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.content.pm.TranThubPackageManager;
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager;
import com.transsion.hubsdk.core.wallpaper.TranThubWallpaperManager;

import java.util.List;

public final class ThubDelegateRunnable implements
        TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable{

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * No checks happen here, so the kind must match the runtime types of target and argument. A
     * mismatch shows up as a ClassCastException inside run.
     */
    public ThubDelegateRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object run() {
        Object result;
        switch (kind) {
            case 0:
                result = TranThubActivityManager.taskStackListenerAction((TranThubActivityManager) target,
                        (TranTaskStackListener) argument);
                break;
            case 1:
                result = TranThubActivityTaskManager.taskIdsAction((TranThubActivityTaskManager) target,
                        (int[]) argument);
                break;
            case 2:
                result = TranThubPackageManager.packageListAction((TranThubPackageManager) target,
                        (List) argument);
                break;
            case 3:
                result = TranThubResMonitorManager.resMonitorCallbackAction((TranThubResMonitorManager) target,
                        (ITranResMonitorCallback) argument);
                break;
            // Kind 4 is the only case whose target is a Bundle rather than a manager instance.
            case 4:
                result = TranThubResMonitorManager.asyncCallbackAction((Bundle) target,
                        (ITranResmonitorAsyncCallback) argument);
                break;
            // Kind 5 and any unlisted code fall through to the wallpaper call.
            case 5:
            default:
                result = TranThubWallpaperManager.componentAction((TranThubWallpaperManager) target,
                        (ComponentName) argument);
                break;
        }
        return result;
    }
}
