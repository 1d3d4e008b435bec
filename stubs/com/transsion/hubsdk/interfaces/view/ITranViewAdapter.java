// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranView makes.
package com.transsion.hubsdk.interfaces.view;

import android.view.View;
import android.view.Window;

public interface ITranViewAdapter {
    boolean hasSetKeyListener(View view);

    boolean isRecreateDisplayList(View view);

    void setSystemUiVisibility(Window window, int flag);
}
