/*
 * Runs one of four int-valued helper calls on the activity manager, activity options, connectivity
 * manager or resource monitor as a task for TranTimeOutOrExceptionExecute. The kind chooses the
 * call, and run casts target and passes value through.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.net.TranThubConnectivityManager;
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager;

public final class ThubMultiRunnable implements
        TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable{
    public final Object target;
    public final int value;
    public final int kind;

    public ThubMultiRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Shortcut for kind 3: the pid goes in value and the string is kept in target, then cast back
     * to String in run.
     */
    public ThubMultiRunnable(int pid, String outPss) {
        this.kind = 3;
        this.value = pid;
        this.target = outPss;
    }

    @Override
    public Object run() {
        Object result;
        // Codes outside 0 to 2 take the resource-monitor path.
        switch (kind){
            case 0:
                result = TranThubActivityManager.intValueAction((TranThubActivityManager) target,
                        value);
                break;
            case 1:
                result = TranThubActivityOptions.optionValueAction((TranThubActivityOptions) target,
                        value);
                break;
            case 2:
                result = TranThubConnectivityManager.connectivityValueAction((TranThubConnectivityManager) target,
                        value);
                break;
            case 3:
            default:
                result = TranThubResMonitorManager.pidValueAction(value,(String) target);
        }
        return result;
    }
}
