// Stand-in for the vendor system-SDK's user-handle facade (com.transsion.hubsdk.api, not served): the calling user's id
// through the hidden android.os.UserHandle.myUserId().
package com.transsion.hubsdk.api.os;

import android.os.UserHandle;

public class TranUserHandle {
    public static int myUserId() {
        return UserHandle.myUserId();
    }
}
