/*
 * Wraps either a package-state call on TranThubActivityManager or a boolean put through
 * TranThubTrancareManager as a task for TranTimeOutOrExceptionExecute. Each constructor sets the
 * kind along with the name, target and flag that run passes on.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;

public final class ThubTrancareRunnable implements
        TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable{
    public final String name;
    public final Object target;
    public final boolean flag;
    public final int kind;

    public ThubTrancareRunnable(TranThubActivityManager manager,
                                String packageName, boolean restoring) {
        this.kind = 0;
        this.target = manager;
        this.name = packageName;
        this.flag = restoring;
    }

    /**
     * Kind 1 keeps the namespace in the Object target field, so run casts it back to String.
     */
    public ThubTrancareRunnable(String promptWindowName, String namespace,
                                boolean monitor) {
        this.kind = 1;
        this.name = promptWindowName;
        this.target = namespace;
        this.flag = monitor;
    }

    @Override
    public Object run() {
        Object result;
        // Any kind other than 0 takes the trancare path.
        switch (kind){
            case 0:
                result = TranThubActivityManager.packageStateAction((TranThubActivityManager) target,
                        name, flag);
                break;
            case 1:
            default:
                result = TranThubTrancareManager.callPutAsBoolean(name, (String) target, flag);
                break;
        }
        return result;
    }
}
