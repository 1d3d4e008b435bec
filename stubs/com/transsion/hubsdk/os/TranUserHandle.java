// Stand-in for the vendor "Thub" core's user-handle helper (com.transsion.hubsdk.os, not served): no Thub core exists
// here, so TranThubUserHandleManager is never picked; each call refuses.
package com.transsion.hubsdk.os;

import android.os.UserHandle;

public class TranUserHandle {
    public int getUserIdentifier(UserHandle userHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static int getIdentifier() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
