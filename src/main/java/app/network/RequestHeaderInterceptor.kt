package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import app.config.VaidProvider
import app.util2.TextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.transsion.weather.common.base.BaseApp
import q7.d0_2
import q7.e0_2
import q7.u_2
import q7.v_2
import q7.y_2
import q7.z_2
import v7.f_2
import weather.prefs.TrafficSettings

class RequestHeaderInterceptor : u_2 {
    override fun a(chain: u_2.a_2): d0_2 {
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
                // A null ID is stored as an empty string, which keeps the value blank and makes
                // later requests retry.
                TextHolder.value = info.id ?: ""
            }
            TextHolder.value
        } else TextHolder.value
        val realChain = chain as f_2
        val origin = realChain.e
        val header = if (origin.a.i.startsWith("https://test"))
            "test" else appVersionName
        // Build new request with the extra headers
        val requestBuild = z_2.a_2(origin)
        requestBuild.a("gaid", gaid)
        try {
            requestBuild.a("oneid", "")
            requestBuild.a("imei", "")
            requestBuild.a("User-Agent", "weathergp $header")
            requestBuild.a("Referer", "${gaid}:${sessionId}:")
            requestBuild.a("source", "YOUR_SOURCE_ID")
        } catch (e: Exception) {
            // 捕获任何异常并打印堆栈跟踪
            e.printStackTrace()
        }
        val request: z_2 = requestBuild.b()
        val conn = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The check is true only when the active network is available, it is a mobile connection
        // and the traffic setting is enabled. No active network gives false.
        val anyWifi = conn.activeNetworkInfo?.let {
            it.isAvailable &&  TrafficSettings.trafficEnabled
                    && it.type == ConnectivityManager.TYPE_MOBILE
        } ?: false
        if (anyWifi) {
            val errorBody = e0_2.Companion.c("error",
                v_2.d.b("text")
            )
            val errorResponse = d0_2.a_2().apply {
                a = request
                b = y_2.HTTP_1_1
                g = errorBody
                // Returning 9999 ends the chain, so the request is never sent.
                c = 9999
                d = "Response.error()"
            }.a()
            return errorResponse
        }
        return realChain.c(request)
    }

    companion object {
        /**
         * The version name is read once per process. If the lookup fails it falls back to an empty
         * string, so the header never sees an exception.
         */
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
