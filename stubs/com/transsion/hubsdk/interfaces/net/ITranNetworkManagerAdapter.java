// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranNetworkManager makes.
package com.transsion.hubsdk.interfaces.net;

import com.transsion.hubsdk.api.net.TranInterfaceConfiguration;

public interface ITranNetworkManagerAdapter {
    TranInterfaceConfiguration getInterfaceConfig(String iface);

    boolean isActive(String iface);

    boolean isBandwidthControlEnabled();

    boolean isTetheringStarted();

    String[] listInterfaces();

    String[] listTetheredInterfaces();

    void startInterfaceForwarding(String fromIface, String toIface);

    void stopInterfaceForwarding(String fromIface, String toIface);
}
