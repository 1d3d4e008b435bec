// Stand-in for the vendor "Thub" system core's service registry (com.transsion.hubsdk, a vendor system service, not
// served): no Thub core exists here (TranVersion says so), so no Thub back-end is picked; a look-up refuses.
package com.transsion.hubsdk;

import android.os.IBinder;

public class TranServiceManager {
    public static IBinder getServiceIBinder(String name) {
        throw new UnsupportedOperationException("no Thub core: no service " + name);
    }
}
