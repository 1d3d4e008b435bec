/*
 * Wraps a keyguard query on a TranThubActivityManager as a task that TranTimeOutOrExceptionExecute
 * can run, picking one of two static helpers by an integer kind.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;

public final class ActivityManagerRunnable implements
        TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable{
    public final TranThubActivityManager manager;
    public final int kind;

    public ActivityManagerRunnable(TranThubActivityManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object run() {
        // Kind 0 uses the message-command helper; 1 and any other value use the action helper.
        switch (kind){
            case 0:
                return TranThubActivityManager.keyguardIsShowingMsgCmd(manager);
            case 1:
            default:
                return TranThubActivityManager.keyguardIsShowingAction(manager);
        }
    }
}
