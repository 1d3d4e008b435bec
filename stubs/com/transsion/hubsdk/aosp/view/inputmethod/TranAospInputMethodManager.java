// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the vendor input-method calls have no framework member, so each refuses.
package com.transsion.hubsdk.aosp.view.inputmethod;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import java.util.List;

import com.transsion.hubsdk.interfaces.view.inputmethod.ITranInputMethodManagerAdapter;

public class TranAospInputMethodManager implements ITranInputMethodManagerAdapter {
    @Override
    public void commitConnectKeyAndText(KeyEvent keyEvent, String text) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void freeSoftInputViewsLeaks(Context ctx, Window window) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void updateSecurityInputBlackList(List<String> blackList) {
        throw new UnsupportedOperationException("no framework member");
    }
}
