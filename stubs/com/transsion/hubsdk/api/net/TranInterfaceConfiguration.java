// Stand-in for the vendor system-SDK's interface-configuration value (com.transsion.hubsdk, not served): it carries
// the framework's android.net.InterfaceConfiguration that TranAospNetworkManager reads.
package com.transsion.hubsdk.api.net;

import android.net.InterfaceConfiguration;

public class TranInterfaceConfiguration {
    public final InterfaceConfiguration configuration;

    public TranInterfaceConfiguration(InterfaceConfiguration configuration) {
        this.configuration = configuration;
    }
}
