// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.net;

import com.transsion.hubsdk.api.net.TranInterfaceConfiguration;

import com.transsion.hubsdk.interfaces.net.ITranNetworkManagerAdapter;

public class TranThubNetworkManager implements ITranNetworkManagerAdapter {
    @Override
    public TranInterfaceConfiguration getInterfaceConfig(String iface) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isActive(String iface) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isBandwidthControlEnabled() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isTetheringStarted() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String[] listInterfaces() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String[] listTetheredInterfaces() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void startInterfaceForwarding(String fromIface, String toIface) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void stopInterfaceForwarding(String fromIface, String toIface) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
