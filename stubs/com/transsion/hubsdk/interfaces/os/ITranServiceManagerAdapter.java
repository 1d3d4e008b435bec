// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospServiceManager` implements.
package com.transsion.hubsdk.interfaces.os;

import android.os.IBinder;

public interface ITranServiceManagerAdapter {
    IBinder checkService(String serviceName);
    String[] listServices();
}
