// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranInputMethodManager makes.
package com.transsion.hubsdk.interfaces.view.inputmethod;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import java.util.List;

public interface ITranInputMethodManagerAdapter {
    void commitConnectKeyAndText(KeyEvent keyEvent, String text);

    void freeSoftInputViewsLeaks(Context ctx, Window window);

    void updateSecurityInputBlackList(List<String> blackList);
}
