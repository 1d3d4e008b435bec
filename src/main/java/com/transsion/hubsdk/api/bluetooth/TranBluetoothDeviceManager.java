/*
 * Forwards Bluetooth device operations (bonding, unbonding, battery level, connection state) to a
 * backend adapter chosen per call by a version check. getService(String) returns a Thub-core or
 * AOSP implementation, each created on first use and cached in a field of this instance. Different
 * methods pass different version constants, so on one device they can be served by different
 * backends, and both cached fields can end up populated.
 */
package com.transsion.hubsdk.api.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.aosp.bluetooth.TranAospBluetoothDevice;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.bluetooth.TranThubBluetoothDevice;
import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

public class TranBluetoothDeviceManager {
    private static final String TAG = TranBluetoothDeviceManager.class.getSimpleName();

    private TranAospBluetoothDevice mAospService;
    private TranThubBluetoothDevice mThubService;


    /**
     * Returns the Thub adapter when TranVersion reports the version as integrated, otherwise the
     * AOSP adapter, constructing each on first use.
     */
    public ITranBluetoothDeviceAdapter getService(String version) {
        ITranBluetoothDeviceAdapter bluetoothDevice;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubBluetoothDevice");
            if (mThubService == null) {
                mThubService = new TranThubBluetoothDevice();
            }
            bluetoothDevice = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospBluetoothDevice");
            if (mAospService == null) {
                mAospService = new TranAospBluetoothDevice();
            }
            bluetoothDevice = mAospService;
        }
        return bluetoothDevice;
    }

    /**
     * 功     能：远程配对设备
     * boolean createBond
     */
    public boolean createBond(BluetoothDevice device) {
        // Bonding without a transport checks VERSION_33161, while the overload with a transport
        // checks VERSION_33171.
        final ITranBluetoothDeviceAdapter service = getService(TranVersion.Core.VERSION_33161);
        return service.createBond(device);
    }

    /**
     * 功     能：获取电池电量
     * int getBatteryLevel
     */
    public int getBatteryLevel(BluetoothDevice device) {
        final ITranBluetoothDeviceAdapter service = getService(TranVersion.Core.VERSION_33161);
        return service.getBatteryLevel(device);
    }

    /**
     * 功     能：是否已连接
     * isConnected
     */
    public boolean isConnected(BluetoothDevice device) {
        // This method is the only one here that uses VERSION_33141, so it may choose a different
        // backend from the other methods.
        final ITranBluetoothDeviceAdapter service = getService(TranVersion.Core.VERSION_33141);
        return service.isConnected(device);
    }

    /**
     * 功     能：删除绑定
     * boolean removeBond
     */
    public boolean removeBond(BluetoothDevice device) {
        final ITranBluetoothDeviceAdapter service = getService(TranVersion.Core.VERSION_33161);
        return service.removeBond(device);
    }

    /**
     * Overload that also takes a transport value, which is forwarded unchanged to the adapter's
     * two-argument createBond.
     */
    public boolean createBond(BluetoothDevice device, int transport) {
        final ITranBluetoothDeviceAdapter service = getService(TranVersion.Core.VERSION_33171);
        return service.createBond(device, transport);
    }
}
