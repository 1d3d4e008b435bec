// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import java.io.File;

import com.transsion.hubsdk.interfaces.os.ITranSELinuxAdapter;

public class TranThubSELinux implements ITranSELinuxAdapter {
    @Override
    public boolean restorecon(File file) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
