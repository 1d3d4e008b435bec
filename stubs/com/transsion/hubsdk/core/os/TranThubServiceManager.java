// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import android.os.IBinder;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;

public class TranThubServiceManager implements ITranServiceManagerAdapter {
    @Override
    public IBinder checkService(String serviceName) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String[] listServices() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
