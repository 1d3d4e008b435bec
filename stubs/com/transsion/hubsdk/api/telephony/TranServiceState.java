// Stand-in for the vendor system-SDK's service-state value (com.transsion.hubsdk, not served): it carries the
// framework's android.telephony.ServiceState that TranAospTelephonyManager reads.
package com.transsion.hubsdk.api.telephony;

import android.telephony.ServiceState;

public class TranServiceState {
    public final ServiceState state;

    public TranServiceState(ServiceState state) {
        this.state = state;
    }
}
