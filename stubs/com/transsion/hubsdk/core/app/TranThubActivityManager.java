// Stand-in for the vendor system-SDK's Thub activity-manager back-end (com.transsion.hubsdk, a vendor system service,
// not served): only the Thub call bodies that the merged runnables (ActivityManagerRunnable, ThubCallRunnable,
// ThubMultiRunnable, ThubDelegateRunnable) run; no Thub core exists here (TranVersion says so), so each call refuses.
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.api.app.TranTaskStackListener;

public class TranThubActivityManager {
    public static Object keyguardIsShowingMsgCmd(TranThubActivityManager manager) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object keyguardIsShowingAction(TranThubActivityManager manager) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object taskIdAction(TranThubActivityManager manager, int taskId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object intValueAction(TranThubActivityManager manager, int value) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object taskStackListenerAction(TranThubActivityManager manager, TranTaskStackListener listener) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
