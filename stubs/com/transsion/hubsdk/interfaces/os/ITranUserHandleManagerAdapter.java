// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranThubUserHandleManager implements.
package com.transsion.hubsdk.interfaces.os;

import android.os.UserHandle;

public interface ITranUserHandleManagerAdapter {
    int getUserIdentifier(UserHandle userHandle);

    int getIdentifier();
}
