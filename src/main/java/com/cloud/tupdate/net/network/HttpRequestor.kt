/*
 * Sends signed JSON POST requests and repeats them when the gateway reports a signature failure
 * caused by clock skew. postJSON appends query parameters and serializes the body with Gson. It
 * signs URL and body through HttpSigner, merges the signature with caller and app headers, and
 * enqueues an HttpCall. Its failure handler looks for gateway error GW.4410 and decrypts the
 * server time from the message. It stores the difference to the local clock under time_offset,
 * then calls postJSON again with the same arguments. Values from the setters are read on every
 * call, and one shared instance is reached through getInstance.
 */
package com.cloud.tupdate.net.network

import android.text.TextUtils
import callback.HttpCallback
import com.cloud.tupdate.net.sign.Crypto
import com.cloud.tupdate.net.sign.GatewayResponse
import com.cloud.tupdate.net.sign.HttpSigner
import com.cloud.tupdate.net.sign.TimeBean
import com.cloud.tupdate.net.utils.CollectionUtil
import com.cloud.tupdate.net.utils.LogUtil
import com.google.gson.Gson
import common.Logs
import http.HttpCall
import request.RequestConfig
import storage.Prefs
import java.util.LinkedHashMap

open class HttpRequestor {
    private val timeoutMillis: Int = 10000
    private var appHeadersEnabled = true

    /**
     * Copied into HttpSigner's shared signRequired property at the start of each postJSON call,
     * before signing.
     */
    private var signRequired = true
    private var appName: String? = ""
    private var appVersion = ""
    private var versionCode: Int = 0
    private var language = ""
    private var country = ""

    /**
     * 发送 JSON POST 请求
     */
    fun postJSON(url: String, headers: MutableMap<String, String>?, queryParams: Map<String, String>?, body: Any?, callback: HttpCallback) {
        try {
            var requestUrl = url
            // Query parameters are added only when the URL is non-empty: for url "u" and a
            // non-empty map the result is "u?" followed by CollectionUtil.mapToQuery of the map.
            if (url.isNotEmpty() && !queryParams.isNullOrEmpty()) {
                Logs.get().d("update", "params -> $queryParams")
                requestUrl = url + "?" + CollectionUtil.mapToQuery(queryParams)
            }
            val bodyJson = Gson().toJson(body)
            HttpSigner.signRequired = signRequired
            val sign = HttpSigner.sign(requestUrl, bodyJson)
            // Insertion order is signature, then caller headers, then app headers. Later puts
            // replace earlier ones, so a caller header named x-tr-signature replaces the
            // signature, and app headers replace caller headers with the same name.
            val mergedHeaders = LinkedHashMap<String, String?>()
            mergedHeaders["x-tr-signature"] = sign
            headers?.let {
                if (it.isNotEmpty()) {
                    Logs.get().d("update", "header -> $it")
                    mergedHeaders.putAll(it)
                }
            }
            if (appHeadersEnabled) {
                mergedHeaders[HEADER_TIMEZONE] = CollectionUtil.getTimeZoneId()
                if (!appName.isNullOrEmpty()) {
                    Logs.get().d("update", "header -> $HEADER_APP_NAME = $appName")
                    mergedHeaders[HEADER_APP_NAME] = appName
                }
                if (appVersion.isNotEmpty()) {
                    Logs.get().d("update", "header -> $HEADER_APP_VERSION = $appVersion")
                    mergedHeaders[HEADER_APP_VERSION] = appVersion
                }
                // A version code of zero or below, including the default 0, adds no header.
                if (versionCode > 0) {
                    Logs.get().d("update", "header -> $HEADER_VERSION_CODE = $versionCode")
                    mergedHeaders[HEADER_VERSION_CODE] = versionCode.toString()
                }
                if (language.isNotEmpty()) {
                    Logs.get().d("update", "header -> language = $language")
                    mergedHeaders[HEADER_LANGUAGE] = language
                }
                if (country.isNotEmpty()) {
                    Logs.get().d("update", "header -> country = $country")
                    mergedHeaders[HEADER_COUNTRY] = country
                }
            }

            val requestConfig = RequestConfig(requestUrl, mergedHeaders, bodyJson, false, 15000, 15000, null, true)
            HttpCall(requestConfig).enqueue(
                object : HttpCallback(true) {
                    override fun onSuccess(code: Int, response: String?) {
                        callback.onSuccess(code, response)
                    }
                    override fun onFailure(code: Int, response: String?, throwable: Throwable?) {
                        // A retry is considered only for status 500 or a non-empty body, because
                        // the error code is read from the body.
                        val canRetry = if (code == 500 || !TextUtils.isEmpty(response)) {
                            // 请求失败解析错误信息，判断是否是时间不同步
                            val gson = Gson()
                            try {
                                LogUtil.debug("response$response")
                                val resp = gson.fromJson(response, GatewayResponse::class.java)
                                if ("GW.4410" == resp.error_code) {
                                    LogUtil.debug("verify sign failed, retrying update time")
                                    // The error message carries the server time encrypted; it is
                                    // decrypted and parsed as a TimeBean, and any failure here
                                    // lands in the catch and ends without a retry.
                                    val time: TimeBean = gson.fromJson(Crypto.decrypt(resp.error_msg), TimeBean::class.java)
                                    if (time.time > 0) {
                                        val prefs = Prefs.get("network_lite_sdk")
                                        // Offset is server time minus local time: a server time of
                                        // 1,000,600 against a local 1,000,000 stores 600, and a
                                        // server behind the local clock stores a negative value.
                                        val timeOffset = time.time - System.currentTimeMillis()
                                        if (!TextUtils.isEmpty("time_offset")) {
                                            prefs.mEditor?.putLong("time_offset", timeOffset)
                                            prefs.mEditor?.apply()
                                        }
                                        true
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            } catch (e: Exception) {
                                LogUtil.printThrowable(e)
                                false
                            }
                        } else {
                            false
                        }

                        // The retry passes the original url and query map, not requestUrl, so the
                        // query string is rebuilt and the request is signed again.
                        if (canRetry && url.isNotBlank()) {
                            postJSON(url, headers, queryParams, body, callback)
                        } else {
                            callback.onFailure(code, response, throwable)
                        }
                    }
                }
            )
        } catch (t: Throwable) {
            LogUtil.printThrowable(t)
            callback.onFailure(timeoutMillis, "", t)
        }
    }

    fun `setLanguage`(language: String) {
        this.language = language
    }

    /**
     * Values set here are read by later postJSON calls; an empty appName or appVersion leaves that
     * header out.
     */
    fun  `setAppInfo`(appName:String?, appVersion:String, versionCode:Int) {
        this.appName = appName
        this.appVersion = appVersion
        this.versionCode = versionCode
    }

    /**
     * Kotlin initializes this object on first access, so the shared instance is created when
     * getInstance is first called.
     */
    object HttpRequestorHolder {
        val requestor = HttpRequestor()
    }

    companion object {
        private const val HEADER_TIMEZONE = "Accept-Timezone"

        private const val HEADER_LANGUAGE = "Accept-Language"

        private const val HEADER_COUNTRY = "Accept-Country"

        private const val HEADER_APP_NAME = "appName"

        private const val HEADER_APP_VERSION = "appVersion"

        private const val HEADER_VERSION_CODE = "versionCode"

        /**
         * Returns the holder's instance; although the return type is nullable, the value returned
         * here is never null.
         */
        fun getInstance(): HttpRequestor? {
            return HttpRequestorHolder.requestor
        }
    }
}
