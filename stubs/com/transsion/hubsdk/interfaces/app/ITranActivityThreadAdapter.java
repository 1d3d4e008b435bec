// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospActivityThread` implements.
package com.transsion.hubsdk.interfaces.app;

import android.app.Application;

public interface ITranActivityThreadAdapter {
    Application currentApplication();
    Application getApplication();
}
