// Stand-in for the vendor system-SDK's key check (com.transsion.hubsdk, not served). The check stays in force: no vendor
// key exists here, so verification always fails.
package com.transsion.hubsdk.api.verifykey;

import android.content.Context;

public class TranVerifyKeyManager {
    public static void verify(Context context) {
        throw new SecurityException("no vendor SDK key for " + context.getPackageName());
    }
}
