// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

public class TranThubBluetoothDevice implements ITranBluetoothDeviceAdapter {
    @Override
    public boolean createBond(BluetoothDevice device) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean createBond(BluetoothDevice device, int transport) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getBatteryLevel(BluetoothDevice device) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isConnected(BluetoothDevice device) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean removeBond(BluetoothDevice device) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
