// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): system UI flags through the window's decor view; the key-listener and display-list
// state sit in package-private View fields no member exposes, so those answer false.
package com.transsion.hubsdk.aosp.view;

import android.view.View;
import android.view.Window;

import com.transsion.hubsdk.interfaces.view.ITranViewAdapter;

public class TranAospView implements ITranViewAdapter {
    @Override
    public boolean hasSetKeyListener(View view) {
        return false;
    }

    @Override
    public boolean isRecreateDisplayList(View view) {
        return false;
    }

    @Override
    public void setSystemUiVisibility(Window window, int flag) {
        window.getDecorView().setSystemUiVisibility(flag);
    }
}
