// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): calls through the hidden INetworkManagementService;
// the calls it no longer has refuse.
package com.transsion.hubsdk.aosp.net;

import android.content.Context;
import android.os.INetworkManagementService;
import android.os.RemoteException;
import android.os.ServiceManager;
import com.transsion.hubsdk.api.net.TranInterfaceConfiguration;

import com.transsion.hubsdk.interfaces.net.ITranNetworkManagerAdapter;

public class TranAospNetworkManager implements ITranNetworkManagerAdapter {
    private static INetworkManagementService network() {
        return INetworkManagementService.Stub.asInterface(ServiceManager.getService(Context.NETWORKMANAGEMENT_SERVICE));
    }

    @Override
    public TranInterfaceConfiguration getInterfaceConfig(String iface) {
        try {
            return new TranInterfaceConfiguration(network().getInterfaceConfig(iface));
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public boolean isActive(String iface) {
        // the framework service has no per-interface activity call
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public boolean isBandwidthControlEnabled() {
        try {
            return network().isBandwidthControlEnabled();
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public boolean isTetheringStarted() {
        try {
            return network().isTetheringStarted();
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public String[] listInterfaces() {
        try {
            return network().listInterfaces();
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public String[] listTetheredInterfaces() {
        try {
            return network().listTetheredInterfaces();
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void startInterfaceForwarding(String fromIface, String toIface) {
        // interface forwarding left the framework service for netd
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void stopInterfaceForwarding(String fromIface, String toIface) {
        throw new UnsupportedOperationException("no framework member");
    }
}
