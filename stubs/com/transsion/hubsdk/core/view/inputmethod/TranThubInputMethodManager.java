// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.view.inputmethod;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import java.util.List;

import com.transsion.hubsdk.interfaces.view.inputmethod.ITranInputMethodManagerAdapter;

public class TranThubInputMethodManager implements ITranInputMethodManagerAdapter {
    @Override
    public void commitConnectKeyAndText(KeyEvent keyEvent, String text) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void freeSoftInputViewsLeaks(Context ctx, Window window) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void updateSecurityInputBlackList(List<String> blackList) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
