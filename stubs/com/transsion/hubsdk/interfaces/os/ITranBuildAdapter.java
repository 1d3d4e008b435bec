// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospBuild` implements.
package com.transsion.hubsdk.interfaces.os;

public interface ITranBuildAdapter {
    String getSerial();
}
