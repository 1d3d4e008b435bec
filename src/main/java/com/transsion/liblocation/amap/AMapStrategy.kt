/*
 * Resolves the device's position by a network lookup. getCurrentLocation checks fine-location
 * permission and a validated internet connection, then builds a JSON body from the connected Wi-Fi
 * access point or the chosen serving cell, the Wi-Fi scan results and the neighbouring cells, and
 * posts it with OkHttp. Device handles come from the shared NetworkInfoCallback instance, so
 * AMapStrategyInitializer must fill it before the first request. A reply's data.location string,
 * read as "longitude,latitude", goes to LocationResultTask on the caller's executor; each early
 * exit or failure path shown here reports a null location under the name "amap".
 */
package com.transsion.liblocation.amap

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import app.location2.SslClientHolder
import app.location2.LocationResultTask
import com.transsion.liblocation.strategy.ILibLocationStrategy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationCallback
import net.ixletra.CellInfoFormatter
import net.ixletra.WifiScanFormatter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executor

@Keep
class AMapStrategy : ILibLocationStrategy {
    /**
     * Used only to enqueue the HTTP call off the caller's thread; the scope is not cancelled here,
     * so a request is stopped only through the CancellationSignal.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Neighbour-cell string kept from the last 5G request that found neighbours, sent as
     * historybts on the next 5G request; it starts empty, so the first such request sends "".
     */
    private var historybts: String = ""

    /**
     * On Android 13 and later the basic phone-state permission is enough; otherwise, or when it is
     * denied, the full READ_PHONE_STATE permission decides.
     */
    private fun canReadPhoneState(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_BASIC_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(
        signal: CancellationSignal?,
        executor: Executor,
        callback: LocationCallback
    ) {
        // context is lateinit on NetworkInfoCallback, so calling this before
        // AMapStrategyInitializer.create has run throws UninitializedPropertyAccessException.
        val instance = NetworkInfoCallback.instance
        val context = instance.context
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            Log.e(
                NAME,
                "getCurrentLocation(amap): have no permission(Manifest.permission.ACCESS_FINE_LOCATION)"
            )
            executor.execute { deliverNullLocation(callback) }
            return
        }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        // Both INTERNET and VALIDATED are required, so a network not yet validated counts as
        // offline; a missing ConnectivityManager, active network or capabilities also gives false.
        val hasInternet = capabilities?.let {
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false

        if (!hasInternet) {
            // Without a validated internet connection no request is sent, and a null location is
            // delivered on the caller's executor.
            executor.execute { deliverNullLocationAlt(callback) }
            return
        }

        val postBody = JSONObject()
        // True whenever the active network uses Wi-Fi transport; it picks between the mmac branch
        // and the cdma/bts cellular branch below.
        var wifiOnly = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI) ?: false

        val telephonyManager = instance.telephonyManager!!
        val allCellInfo: List<CellInfo>? = telephonyManager.allCellInfo

        // ⭐ 根据网络状态选择不同的基站获取方式
        var registeredCell: CellInfo? = null
        var isNR = false
        var networkType = ""

        if (wifiOnly) {
            // Prefers the WifiInfo cached by the network callback over asking WifiManager; e.g.
            // BSSID 00:11:22:33:44:55, rssi -60 and the platform's SSID string give mmac
            // "00:11:22:33:44:55,-60,<ssid>".
            val wifiInfo = instance.wifiInfo ?: instance.wifiManager!!.connectionInfo

            // 构建mmac字符串：BSSID,信号强度,SSID
            if (wifiInfo != null) {
                val bssid = wifiInfo.bssid
                val rssi = wifiInfo.rssi
                val acs = "$bssid,$rssi,${wifiInfo.ssid}"
                postBody.put("mmac", acs)
            }
        } else {
            val phoneService = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val cdma = phoneService?.phoneType == TelephonyManager.PHONE_TYPE_CDMA
            postBody.put("cdma", if (cdma) "1" else "0")

            // 获取数据网络类型（用于网络字段）
            networkType = if (canReadPhoneState(context)) {
                val systemTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Only the listed data-network types get a label; any other type, or missing
                // phone-state permission, leaves networkType empty so the network field falls back
                // to the serving cell's class.
                when (systemTelephonyManager.dataNetworkType) {
                    TelephonyManager.NETWORK_TYPE_NR -> "NR"
                    TelephonyManager.NETWORK_TYPE_GSM -> "GSM"
                    TelephonyManager.NETWORK_TYPE_CDMA -> "WCDMA"
                    TelephonyManager.NETWORK_TYPE_HSDPA -> "HSDPA"
                    TelephonyManager.NETWORK_TYPE_HSUPA -> "HSUPA"
                    TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
                    TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
                    else -> ""
                }
            } else ""

            // ⭐ 蜂窝网络：确定当前基站
            if (allCellInfo != null) {
                // 找到已注册的基站
                registeredCell = allCellInfo.firstOrNull { it.isRegistered } ?: allCellInfo.firstOrNull()

                registeredCell?.let {
                    // The serving cell is the first registered entry, or the first entry when none
                    // is registered; isNR is set only on Android 10 and later for an NR cell, and
                    // it steers both formatters plus the status and historybts fields.
                    isNR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && it is CellInfoNr
                    postBody.put("bts", CellInfoFormatter.formatCellInfo(telephonyManager, it, isNR))
                }
            }
        }

        // Scan results are formatted on both branches, so macs is put on every request that
        // reaches this point.
        val macs = WifiScanFormatter.formatScanResults(instance.wifiManager!!, isNR)
        postBody.put("macs", macs)

        // ⭐ 邻居基站信息
        val nearbtsBuilder = StringBuilder()
        if (allCellInfo != null) {
            for (cell in allCellInfo) {
                // The != check uses equals against the chosen serving cell, so every other entry,
                // including other registered cells, goes into nearbts separated by "|".
                if (cell != registeredCell) { // 排除已注册的基站
                    if (nearbtsBuilder.isNotEmpty()) nearbtsBuilder.append("|")

                    val cellInfoStr = CellInfoFormatter.formatCellInfo(
                        instance.telephonyManager!!,
                        cell,
                        isNR
                    )
                    if (cellInfoStr != null) {
                        nearbtsBuilder.append(cellInfoStr)
                    }
                }
            }
            if (nearbtsBuilder.isNotEmpty())
                postBody.put("nearbts", nearbtsBuilder.toString())
        }

        // Unlike the other fields, status is written as a JSON boolean.
        postBody.put("status", isNR)

        // A label from the data-network type wins; otherwise the serving cell's class decides:
        // GSM, WCDMA, NR on Android 10 and later, and "" for other classes such as LTE. With no
        // serving cell and no label, network is "".
        val network = if (registeredCell != null && networkType.isEmpty()) {
            val baseType = when (registeredCell) {
                is CellInfoGsm -> "GSM"
                is CellInfoWcdma -> "WCDMA"
                else -> ""
            }
            // 只在 Android 10+ 且为 5G 时识别为 NR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && registeredCell is CellInfoNr) {
                "NR"
            } else {
                baseType
            }
        } else {
            networkType
        }
        postBody.put("network", network)

        // accesstype
        val accessType = if (isNR) {
            if (wifiOnly) 2 else 1  // WiFi + 5G = 2, 蜂窝 5G = 1
        } else {
            if (wifiOnly) 1 else 0  // WiFi = 1, 其他 = 0
        }
        postBody.put("accesstype", accessType.toString())

        // historybts
        if (isNR) {
            postBody.put("historybts", historybts)
            if (nearbtsBuilder.isNotEmpty())
                historybts = nearbtsBuilder.toString()
        }


        val json = postBody.toString()
        Log.e(NAME, "getCurrentLocation: $json")

        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        // The host is a placeholder; the system property "weather.server" (e.g.
        // http://127.0.0.1:8080/) points it at a server on this machine, as for the weather API.
        val server = System.getProperty("weather.server") ?: "https://location.example/"
        // The path is appended directly, so the server value must end with a slash.
        val request = Request.Builder()
            .url(server + "weather/position")
            .header("source", "YOUR_SOURCE_ID")
            .method("POST", body)
            .build()

        val okhttpClient = SslClientHolder.client.value
        val call = okhttpClient.newCall(request)

        // enqueue is asynchronous, so the coroutine returns at once and the result arrives in the
        // callback below on an OkHttp thread.
        coroutineScope.launch {
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    executor.execute { deliverNullLocationAlt(callback) }
                }
                override fun onResponse(call: Call, response: Response) {
                    val body = response.body
                    // A non-200 reply that carries a body reports a null location.
                    if (response.code != 200 && body != null) {
                        Log.e(NAME, "failed - response code: ${response.code}")
                        executor.execute { deliverNullLocationAlt(callback) }
                        return
                    }

                    // string() consumes the body, so it is read once and the response is then
                    // closed.
                    val str = body!!.string()
                    response.close()
                    Log.e(NAME, "onResponse: $str")
                    val jsonObject = try {
                        JSONObject(str)
                    } catch (e: Exception) {
                        executor.execute { deliverNullLocationAlt(callback) }
                        return
                    }
                    // Only a string at data.location is used; a missing data object or key, or a
                    // value of another type, leaves location null, and lookup exceptions are
                    // ignored.
                    var location: String? = null
                    try {
                        val data = jsonObject.get("data")
                        if (data is JSONObject) {
                            val loc = data.get("location")
                            if (loc is String) {
                                location = loc
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // The Ref holders carry the result into LocationResultTask; e.g.
                    // "116.48,39.99" gives longitude 116.48 and latitude 39.99, while "116.48" or
                    // "a,b" sets isNull and leaves both at 0.0.
                    val isNull = Ref.BooleanRef()
                    val longitude = Ref.DoubleRef()
                    val latitude = Ref.DoubleRef()
                    if (location == null || location.isEmpty()) {
                        isNull.element = true
                    } else {
                        val split = location.split(",")
                        if (split.size != 2) {
                            isNull.element = true
                        } else {
                            try {
                                longitude.element = split[0].toDouble()
                                latitude.element = split[1].toDouble()
                            } catch (e: Exception) {
                                isNull.element = true
                            }
                        }
                    }
                    executor.execute(LocationResultTask(isNull, callback, NAME, longitude, latitude))
                }
            })
        }
        // Attached after the call is launched; cancelling the OkHttp call makes it fail, and
        // onFailure then reports a null location.
        signal?.setOnCancelListener {
            cancelCall(call)
        }
    }

    companion object {
        private const val NAME = "amap"

        /**
         * The check skips calls that are already cancelled.
         */
        private fun cancelCall(call: Call) {
            if (!call.isCanceled()) {
                call.cancel()
            }
        }

        /**
         * Reports a null location under the strategy name; used when fine-location permission is
         * missing.
         */
        private fun deliverNullLocation(callback: LocationCallback) {
            callback.onResult(NAME, null)
        }

        /**
         * Same result as above; used for the no-network, request-failure, HTTP-error and
         * unparsable-reply paths.
         */
        private fun deliverNullLocationAlt(callback: LocationCallback) {
            callback.onResult(NAME, null)
        }
    }

    /**
     * The strategy is offered without any precondition.
     */
    override fun condition(): Boolean {
        return true
    }

    override fun getPriority(): Int {
        return 1
    }

}
