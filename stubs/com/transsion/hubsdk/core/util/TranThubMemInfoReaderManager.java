// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.util;


import com.transsion.hubsdk.interfaces.util.ITranMemInfoReaderAdapter;

public class TranThubMemInfoReaderManager implements ITranMemInfoReaderAdapter {
    @Override
    public void readMemInfo() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public long getCachedSize() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public long getFreeSize() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
