/*
 * Answers user-id queries by handing them to TranUserHandle, either for a given UserHandle or with
 * no handle argument.
 */
package com.transsion.hubsdk.core.os;

import android.os.UserHandle;

import com.transsion.hubsdk.interfaces.os.ITranUserHandleManagerAdapter;
import com.transsion.hubsdk.os.TranUserHandle;

public class TranThubUserHandleManager implements ITranUserHandleManagerAdapter {
    private static final String TAG = TranThubUserHandleManager.class.getSimpleName();

    @Override
    public int getUserIdentifier(UserHandle userHandle) {
        // A new TranUserHandle is created on every call, and nothing is kept between calls.
        TranUserHandle mTranUserHandle = new TranUserHandle();
        return mTranUserHandle.getUserIdentifier(userHandle);
    }

    @Override
    public int getIdentifier() {
        return TranUserHandle.getIdentifier();
    }
}
