/*
 * Joins at most the first 30 Wi-Fi scan results into one string, separating entries with "|". Each
 * entry holds the BSSID, the RSSI level and the SSID with its commas removed, plus ",0" when
 * isRegistered is true.
 */
package net.ixletra

import android.Manifest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresPermission

object WifiScanFormatter {

    @JvmStatic
    @RequiresPermission(
        allOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
        ]
    )
    fun formatScanResults(wifiManager: WifiManager, isRegistered: Boolean): String {
        val scanResults: List<ScanResult> = wifiManager.scanResults
        val sb = StringBuilder()

        // The separator goes before every entry except the first, so two results give "a|b" with
        // no trailing bar.
        scanResults.take(30).forEach { result ->
            if (sb.isNotEmpty()) {
                sb.append("|")
            }
            // BSSID, SignalRssi, SSID
            sb.append(result.BSSID)
                .append(",")
                .append(result.level)
                .append(",")

            // 获取 SSID (Android 13+ 用新 API)
            val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                "${result.wifiSsid}"
            } else {
                // Before Android 13 the SSID comes from the older SSID field; from 13 on it comes
                // from the string form of wifiSsid.
                result.SSID
            }
            // Commas are stripped so an SSID cannot add fields: "My,Net" becomes "MyNet".
            sb.append(if (ssid.contains(",")) ssid.replace(",", "") else ssid)
            if (isRegistered) {
                sb.append(",0")
            }
        }

        return sb.toString()
    }
}
