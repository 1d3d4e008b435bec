/*
 * Packs one of two unrelated calls into a single task type for TranTimeOutOrExceptionExecute: each
 * constructor fixes the kind and stores its inputs in shared fields, and run casts them back to
 * dispatch.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager;

public final class ThubCallRunnable implements
        TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable{
    public final Object argument;
    public final int value;
    public final int kind;

    /**
     * Kind 0: argument holds the activity manager and value holds the task id.
     */
    public ThubCallRunnable(TranThubActivityManager manager, int taskId) {
        this.kind = 0;
        this.argument = manager;
        this.value = taskId;
    }

    /**
     * Kind 1: value holds the pid and argument holds the string, which run casts back to String.
     */
    public ThubCallRunnable(int pid, String outPss) {
        this.kind = 1;
        this.value = pid;
        this.argument = outPss;
    }

    @Override
    public Object run() {
        Object result;
        switch (kind) {
            case 0:
                result = TranThubActivityManager.taskIdAction((TranThubActivityManager) argument, value);
                break;
            case 1:
            default:
                result = TranThubResMonitorManager.pidNameAction(value, (String) argument);
                break;
        }
        return result;
    }
}
