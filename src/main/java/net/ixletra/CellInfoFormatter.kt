/*
 * Turns one CellInfo into a comma-separated line. It returns null when operator codes are needed
 * but cannot be obtained. CDMA cells give system id, network id, base station id, longitude,
 * latitude and dBm. GSM, LTE and WCDMA cells, plus TD-SCDMA and NR cells from Android 10, give
 * MCC, MNC, area code, cell id and dBm. Missing MCC or MNC values come from the TelephonyManager's
 * network operator string. When isRegistered is true, ",0" is appended.
 */
package net.ixletra

import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager

object CellInfoFormatter {
    @JvmStatic
    fun formatCellInfo(
        telephonyManager: TelephonyManager,
        cell: CellInfo,
        isRegistered: Boolean
    ): String? {
        val sb = StringBuilder()

        when (cell) {
            is CellInfoCdma -> {
                val systemId = cell.cellIdentity.systemId
                val networkId = cell.cellIdentity.networkId
                val baseStationId = cell.cellIdentity.basestationId
                val signalDbm = cell.cellSignalStrength.dbm
                val longitude = cell.cellIdentity.longitude
                val latitude = cell.cellIdentity.latitude

                // The CDMA line has six fields in this order and no MCC or MNC, unlike the
                // five-field layout of the other branch.
                sb.append(systemId).append(",")
                sb.append(networkId).append(",")
                sb.append(baseStationId).append(",")
                sb.append(longitude).append(",")
                sb.append(latitude).append(",")
                sb.append(signalDbm)
                if (isRegistered) sb.append(",0")
            }

            else -> {
                // cid starts at 0, so an unlisted cell type, or an NR cell whose identity is not a
                // CellIdentityNr, reports cell id 0.
                var cid = 0L
                var lac: Int
                var dbm: Int
                var mcc: String?
                var mnc: String?

                when (cell) {
                    is CellInfoGsm -> {
                        cid = cell.cellIdentity.cid.toLong()
                        lac = cell.cellIdentity.lac
                        dbm = cell.cellSignalStrength.dbm
                        mcc = cell.cellIdentity.mccString
                        mnc = cell.cellIdentity.mncString
                    }

                    is CellInfoLte -> {
                        cid = cell.cellIdentity.ci.toLong()
                        lac = cell.cellIdentity.tac
                        dbm = cell.cellSignalStrength.dbm
                        mcc = cell.cellIdentity.mccString
                        mnc = cell.cellIdentity.mncString
                    }

                    is CellInfoWcdma -> {
                        cid = cell.cellIdentity.cid.toLong()
                        lac = cell.cellIdentity.lac
                        dbm = cell.cellSignalStrength.dbm
                        mcc = cell.cellIdentity.mccString
                        mnc = cell.cellIdentity.mncString
                    }

                    else -> {
                        // TD-SCDMA and NR cells also land here first and are filled in below; any
                        // other type keeps area 0, dBm 0 and null codes.
                        lac = 0
                        dbm = 0
                        mcc = null
                        mnc = null
                    }
                }

                // Android 10+ 新增类型
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The TD-SCDMA and NR classes exist only from API 29. On older devices such
                    // cells keep the defaults above.
                    when (cell) {
                        is CellInfoTdscdma -> {
                            cid = cell.cellIdentity.cid.toLong()
                            lac = cell.cellIdentity.lac
                            dbm = cell.cellSignalStrength.dbm
                            mcc = cell.cellIdentity.mccString
                            mnc = cell.cellIdentity.mncString
                        }

                        is CellInfoNr -> {
                            dbm = cell.cellSignalStrength.dbm
                            val identity: CellIdentity = cell.cellIdentity
                            // The NR identity is typed as the base CellIdentity, so the cast is
                            // checked. If it fails, mcc and mnc stay null and are taken from the
                            // operator string below.
                            if (identity is CellIdentityNr) {
                                // nci is already a Long, which is why cid is held as a Long for
                                // every type.
                                cid = identity.nci
                                lac = identity.tac
                                mcc = identity.mccString
                                mnc = identity.mncString
                            }
                        }
                    }
                }

                // MCC/MNC 缺失时从网络运营商代码中截取
                if (mcc == null || mnc == null) {
                    // The operator string is read as three MCC digits followed by the MNC: "46001"
                    // splits into "460" and "01".
                    val networkOperator: String? = telephonyManager.networkOperator
                    // A null or empty operator string makes the whole result null, even if one of
                    // mcc or mnc was already known. Both codes are overwritten otherwise.
                    if (networkOperator.isNullOrEmpty()) return null
                    // A string shorter than three characters makes substring throw, and the catch
                    // turns that into a null result.
                    try {
                        mcc = networkOperator.substring(0, 3)
                        mnc = networkOperator.substring(3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                }

                // For example, an LTE cell with mcc 460, mnc 01, tac 4321, ci 12345 and -95 dBm
                // gives "460,01,4321,12345,-95".
                sb.append(mcc).append(",")
                    .append(mnc).append(",")
                    .append(lac).append(",")
                    .append(cid).append(",")
                    .append(dbm)
                if (isRegistered) sb.append(",0")
            }
        }

        return sb.toString()
    }
}
