// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import java.util.List;

import com.transsion.hubsdk.interfaces.os.ITranNvramServiceAdapter;

public class TranThubNvramManager implements ITranNvramServiceAdapter {
    @Override
    public String readFileByName(String fileName, int size) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public byte writeFileByNamevec(String fileName, int i, List dataList) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
