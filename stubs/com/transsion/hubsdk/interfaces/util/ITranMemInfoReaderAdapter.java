// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranMemInfoReaderManager makes.
package com.transsion.hubsdk.interfaces.util;


public interface ITranMemInfoReaderAdapter {
    void readMemInfo();
    long getCachedSize();
    long getFreeSize();
}
