// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls
// TranBluetoothDeviceManager makes.
package com.transsion.hubsdk.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface ITranBluetoothDeviceAdapter {
    boolean createBond(BluetoothDevice device);

    boolean createBond(BluetoothDevice device, int transport);

    int getBatteryLevel(BluetoothDevice device);

    boolean isConnected(BluetoothDevice device);

    boolean removeBond(BluetoothDevice device);
}
