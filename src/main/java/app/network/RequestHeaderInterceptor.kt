/*
 * Adds identifying headers to every request sent through the shared OkHttp client, and may answer
 * a request itself without touching the network. The advertising id is fetched once and cached in
 * TextHolder. The version name and session id are read once, when the companion initialises.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import app.config.VaidProvider
import app.util2.TextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.transsion.weather.common.base.BaseApp
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import weather.prefs.TrafficSettings

class RequestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = BaseApp.app
        // Get or cache GAID
        val gaid = if (TextHolder.value.isBlank()) {
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                Log.e("AndroidUtils", "<getGaid> ERR :${e.message}")
                null
            }
            if (info != null) {
                TextHolder.value = info.id ?: ""
            }
            TextHolder.value
        } else TextHolder.value
        val origin = chain.request()
        val header = if (origin.url.toString().startsWith("https://test"))
            "test" else appVersionName
        // Build new request with the extra headers
        val requestBuild = origin.newBuilder()
        requestBuild.addHeader("gaid", gaid)
        // OkHttp rejects header values with illegal characters; such a failure skips the remaining
        // headers of this block, but the request still goes out.
        try {
            requestBuild.addHeader("oneid", "")
            requestBuild.addHeader("imei", "")
            requestBuild.addHeader("User-Agent", "weathergp $header")
            requestBuild.addHeader("Referer", "${gaid}:${sessionId}:")
            requestBuild.addHeader("source", "YOUR_SOURCE_ID")
        } catch (e: Exception) {
            // 捕获任何异常并打印堆栈跟踪
            e.printStackTrace()
        }
        val request: Request = requestBuild.build()
        val conn = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when the active network is available, TrafficSettings.trafficEnabled is set
        // and the network type is mobile. In that case a local response with code 9999 and body
        // "error" is returned, and chain.proceed is never called.
        val anyWifi = conn.activeNetworkInfo?.let {
            it.isAvailable &&  TrafficSettings.trafficEnabled
                    && it.type == ConnectivityManager.TYPE_MOBILE
        } ?: false
        if (anyWifi) {
            val errorBody = "error".toResponseBody("text".toMediaTypeOrNull())
            val errorResponse = Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(errorBody)
                .code(9999)
                .message("Response.error()")
                .build()
            return errorResponse
        }
        return chain.proceed(request)
    }

    companion object {
        val appVersionName: String = try {
            BaseApp.app.packageManager
                .getPackageInfo(BaseApp.app.packageName, 0).versionName
        } catch (e: Exception) {
            Log.e("AndroidUtils", "<getVersionName> ERR: ${e.message}")
            ""
        }

        val sessionId: String = VaidProvider.getVaid()
    }
}
