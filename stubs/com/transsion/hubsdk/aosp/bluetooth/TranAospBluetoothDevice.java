// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): bonding, battery level and
// connection state through android.bluetooth.BluetoothDevice (hidden/system members).
package com.transsion.hubsdk.aosp.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

public class TranAospBluetoothDevice implements ITranBluetoothDeviceAdapter {
    @Override
    public boolean createBond(BluetoothDevice device) {
        return device.createBond();
    }

    @Override
    public boolean createBond(BluetoothDevice device, int transport) {
        return device.createBond(transport);
    }

    @Override
    public int getBatteryLevel(BluetoothDevice device) {
        return device.getBatteryLevel();
    }

    @Override
    public boolean isConnected(BluetoothDevice device) {
        return device.isConnected();
    }

    @Override
    public boolean removeBond(BluetoothDevice device) {
        return device.removeBond();
    }
}
