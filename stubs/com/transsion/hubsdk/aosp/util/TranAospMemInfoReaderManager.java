// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): /proc/meminfo through com.android.internal.util.MemInfoReader.
package com.transsion.hubsdk.aosp.util;

import com.android.internal.util.MemInfoReader;

import com.transsion.hubsdk.interfaces.util.ITranMemInfoReaderAdapter;

public class TranAospMemInfoReaderManager implements ITranMemInfoReaderAdapter {
    private final MemInfoReader reader = new MemInfoReader();

    @Override
    public void readMemInfo() {
        reader.readMemInfo();
    }

    @Override
    public long getCachedSize() {
        return reader.getCachedSize();
    }

    @Override
    public long getFreeSize() {
        return reader.getFreeSize();
    }
}
