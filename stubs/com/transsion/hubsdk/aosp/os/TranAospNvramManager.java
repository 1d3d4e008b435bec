// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): NVRAM files belong to a vendor service no framework
// member reaches: a read answers null, a write refuses.
package com.transsion.hubsdk.aosp.os;

import java.util.List;

import com.transsion.hubsdk.interfaces.os.ITranNvramServiceAdapter;

public class TranAospNvramManager implements ITranNvramServiceAdapter {
    @Override
    public String readFileByName(String fileName, int size) {
        return null;
    }

    @Override
    public byte writeFileByNamevec(String fileName, int i, List dataList) {
        throw new UnsupportedOperationException("no framework member");
    }
}
