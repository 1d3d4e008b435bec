/*
 * Fetches a cloud configuration on a background thread and hands the result to a ConfigCallback.
 * fetchConfig uses an atomic flag so only one request is started at a time, then gives a
 * RequestRunnable to the shared executor. The runnable posts the consumer key through the shared
 * HttpRequestor and translates the reply. A parsed response with code 0 yields onSuccess; anything
 * else yields onFailure with the gateway status, 1001 or 1002. The flag is cleared in the failure
 * callback and again when run() exits.
 */
package com.cloud.tupdate.config

import android.content.Context
import android.text.TextUtils
import android.util.Log
import callback.HttpCallback
import com.cloud.tupdate.bean.BaseResponse
import com.cloud.tupdate.bean.SdkConfigInfo
import com.cloud.tupdate.net.network.HttpRequestor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.CrashReporter
import common.Executors
import common.Logs
import listener.ConfigCallback
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbsConfigStore(
    protected val context: Context
) {
    /**
     * True while a request is being started; a fetchConfig call that arrives while it is set is
     * dropped, and that call's callback is never invoked.
     */
    private val requesting = AtomicBoolean(false)

    /**
     * 在后台线程请求云端配置，已有请求进行中时忽略本次调用。
     */
    fun fetchConfig(callback: ConfigCallback?) {
        if (requesting.compareAndSet(false, true)) {
            Executors.executor.execute(RequestRunnable(this, callback))
        }
    }

    class RequestRunnable(val store: AbsConfigStore, val callback: ConfigCallback?) : Runnable {

        override fun run() {
            try {
                var consumerKey: String = "com.cloud.update"
                if (consumerKey.isBlank()) {
                    consumerKey = store.context.packageName
                }

                val map = mapOf("key" to consumerKey)

                Logs.get().d(TAG, "-------- map = $map")

                HttpRequestor.getInstance()?.postJSON(
                    "https://config-api.example/common/cloudconfig/v1/consumer-not-login/configkeyvalue/query/get",
                    null,
                    null,
                    map,
                    object : HttpCallback(true) {
                        override fun onFailure(statusCode: Int, message: String?, throwable: Throwable?) {
                            Logs.get().d(TAG, "-------- message = $message")
                            store.requesting.set(false)
                            callback?.onFailure(statusCode, message)
                        }

                        override fun onSuccess(statusCode: Int, response: String) {
                            Logs.get().d(TAG, "-------- response = $response")
                            // Plain substring checks come before parsing: a body that contains
                            // error_code text, or lacks code or data text, goes straight to the
                            // 1002 branch without Gson.
                            if (!response.contains("error_code") && (response.contains("code")) && response.contains("data")) {
                                val responseResult: BaseResponse<SdkConfigInfo>? = Gson().fromJson(
                                    response,
                                    object : TypeToken<BaseResponse<SdkConfigInfo>>() {}.type
                                )
                                if (responseResult != null && responseResult.code == 0) {
                                    callback?.onSuccess(responseResult.data)
                                } else {
                                    // Error 1001 covers both a null parse result and a nonzero
                                    // code; the server message is used when present, otherwise a
                                    // fixed text.
                                    callback?.onFailure(
                                        1001,
                                        if (TextUtils.isEmpty(responseResult?.message)) "code isn't 0" else responseResult?.message
                                    )
                                }
                            } else {
                                callback?.onFailure(1002, "gateway failure")
                            }
                        }
                    }
                )
            } catch (t: Throwable) {
                CrashReporter.getReporter().report("loadForService --> " + Log.getStackTraceString(t))
            } finally {
                // Runs whenever run() exits, so an exception thrown before or inside postJSON also
                // frees the flag; such a throwable is only reported, and the callback is not told.
                store.requesting.set(false)
            }
        }

        companion object {
            private const val TAG: String = "update"
        }
    }

}
