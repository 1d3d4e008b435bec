package app.network

import android.util.Log
import api.ApiException
import com.transsion.weather.data.http.ConfigServiceApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.internal.tls.OkHostnameVerifier
import response.ApiResponse2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ConfigApiProvider {
    val configLazy = lazy {
        HttpLoggingInterceptor().apply {
            // logging level
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * A single client is shared by both APIs, so both use the same timeouts and header
     * interceptor.
     */
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .hostnameVerifier(OkHostnameVerifier)
            // Connect, read and write timeouts are set in that order: 10, 30 and 10 seconds.
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            // Every request through this client gets the extra headers and is subject to the
            // traffic check.
            .addInterceptor(RequestHeaderInterceptor())
            .build()
    }

    /**
     * The servers' hosts are placeholders; the system property "weather.server" (e.g.
     * http://127.0.0.1:8080/) points every one of them at a server on this machine.
     */
    fun serverUrl(url: String): String = System.getProperty("weather.server") ?: url

    /**
     * Runs one call and hands back its data. A failed call, or a reply whose code is not 0, is
     * logged with the area code and request type (-1 for none) and thrown as an ApiException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> apiCall(areaCode: String?, type: Int, call: suspend () -> ApiResponse2<T>): T {
        val response = try {
            call()
        } catch (e: Throwable) {
            Log.e("ConfigApiProvider", "<apiCall> request error, areaCode: $areaCode, type: $type", e)
            throw ApiException.from(e)
        }
        if (response.code != 0) {
            Log.e("ConfigApiProvider", "<apiCall> code ${response.code}, areaCode: $areaCode, type: $type")
            throw ApiException(response.code, response.message)
        }
        return response.data as T
    }

    /**
     * Config API (test endpoint).
     */
    val configApi: ConfigServiceApi = Retrofit.Builder()
        .baseUrl(serverUrl("https://test-cdn.example/"))
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(JsonHolder.gson))
        .build()
        .create(ConfigServiceApi::class.java)

    /**
     * Content API (CDN endpoint).
     */
    val contentApi: ConfigServiceApi = Retrofit.Builder()
        .baseUrl(serverUrl("https://cdn-content.example/"))
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(JsonHolder.gson))
        .build()
        .create(ConfigServiceApi::class.java)
}
