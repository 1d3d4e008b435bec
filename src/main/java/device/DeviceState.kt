/*
 * isPowerSaving asks PowerManager on every read, so it follows the system setting. isLowMemory
 * passes through isLowRamDevice, and isSimpleMode is a plain mutable flag.
 */
package device

import android.os.PowerManager
import com.transsion.weather.common.base.BaseApp
import util.isLowRamDevice

/** States of the device that make screens drop animations. */
object DeviceState {
    val isPowerSaving get() = BaseApp.app.getSystemService(PowerManager::class.java).isPowerSaveMode
    val isLowMemory get() = isLowRamDevice
    /** The vendor's simple (easy) mode; this device has no such mode, so it stays off. */
    var isSimpleMode = false
}
