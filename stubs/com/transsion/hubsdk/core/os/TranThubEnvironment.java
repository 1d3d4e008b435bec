// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import java.io.File;

import com.transsion.hubsdk.interfaces.os.ITranEnvironmentAdapter;

public class TranThubEnvironment implements ITranEnvironmentAdapter {
    @Override
    public File[] buildExternalStorageAppDataDirs(String packageName) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
