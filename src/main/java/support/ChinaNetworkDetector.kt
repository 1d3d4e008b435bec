/*
 * Reports whether any visible cell belongs to a network with mobile country code 460. Without fine
 * location permission it returns false at once; otherwise it walks TelephonyManager.allCellInfo
 * and returns true on the first match, false when the list is null, empty or has none.
 */
package support

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

object ChinaNetworkDetector {
    @SuppressLint("MissingPermission")
    fun isChinaMobileNetwork(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 读取基站信息需要精确定位权限
        val mccMatch = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!mccMatch) {
            return false
        }
        val cellInfoList = tm.allCellInfo
        if (cellInfoList != null) {
            for (info in cellInfoList) {
                // GSM, LTE and WCDMA identities expose mccString directly; it may itself be null
                // when the cell does not report it.
                var mcc = when {
                    info is CellInfoGsm -> {
                        info.cellIdentity.mccString
                    }
                    info is CellInfoLte -> {
                        info.cellIdentity.mccString
                    }
                    info is CellInfoWcdma -> {
                        info.cellIdentity.mccString
                    }
                    else -> null
                }
                // TD-SCDMA and NR cells are checked only from Android 10; the NR identity is cast
                // because CellInfoNr returns the general CellIdentity type.
                if (mcc == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (info is CellInfoTdscdma) {
                        mcc = info.cellIdentity.mccString
                    } else if (info is CellInfoNr) {
                        (info.cellIdentity as? CellIdentityNr)?.let { mcc = it.mccString }
                    }
                }
                if (mcc == null) {
                    // 基站信息中没有 MCC 时，取运营商编码的前三位
                    mcc = try {
                        tm.networkOperator?.takeIf { it.isNotEmpty() }?.substring(0, 3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // 460 为中国的 MCC
                if (mcc != null && mcc == "460") {
                    return true
                }
            }
        }
        return false
    }
}
