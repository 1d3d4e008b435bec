// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospAppGlobals` implements.
package com.transsion.hubsdk.interfaces.app;

public interface ITranAppGlobals {
    int getIntCoreSetting(String key, int defValue);
}
