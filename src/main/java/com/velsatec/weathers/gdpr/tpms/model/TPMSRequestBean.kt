/*
 * Builds the request body for a privacy-version lookup from device, locale and app details. Gson
 * maps each property to the JSON key in its @SerializedName annotation. createDefault is the only
 * place here that fills the fields: some come from the device and app context, the rest are fixed
 * literals.
 */
package com.velsatec.weathers.gdpr.tpms.model

import android.content.Context.TELEPHONY_SERVICE
import android.os.Build
import android.telephony.TelephonyManager
import com.velsatec.weathers.app.AppApplication
import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName
import java.util.Locale
import secret.SecretKeyProvider
import util.DateFormatter

class TPMSRequestBean : INoProguard {

    @SerializedName("appId")
    var appId: String? = null

    @SerializedName("oneId")
    var oneId: String? = null

    @SerializedName("secretKey")
    var secretKey: String? = null

    @SerializedName("configKey")
    var configKey: String? = null

    @SerializedName("pageName")
    var pageName: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("imei")
    var imei: String? = null

    @SerializedName("gaid")
    var gaid: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("osVersion")
    var osVersion: String? = null

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("appVersion")
    var appVersion: String? = null

    @SerializedName("mcc")
    var mcc: String? = null

    @SerializedName("language")
    var language: String? = null

    companion object {
        // 创建带默认公共参数的请求对象
        fun createDefault(): TPMSRequestBean {
            val bean: TPMSRequestBean = TPMSRequestBean().apply {
                appVersion = "1.0.61.06"
                // Keeps the first three characters of the network operator only when the string is
                // longer than three characters. For example, "310260" gives "310", while "310", an
                // empty operator or a null operator gives "". The cast assumes getSystemService
                // returns a TelephonyManager.
                mcc = AppApplication.appContext.getSystemService(TELEPHONY_SERVICE)
                    .let { it as TelephonyManager }.networkOperator?.takeIf { it.length > 3 }
                    ?.substring(0, 3).orEmpty()

                language = Locale.getDefault().language
                model = Build.MODEL
                brand = Build.BRAND
                osVersion = DateFormatter.getOSVersion()
                version = "0"
                configKey = "com_velsatec_weathers_gdpr_privacy_version"
                appId = "weather"
                // This line and the mcc lookup both read AppApplication.appContext, so the
                // application context must be set before createDefault is called.
                secretKey = SecretKeyProvider.getSecretKey(AppApplication.appContext)
                pageName = "com.transsion.core"
                // gaid, imei and oneId are sent as the literal "0" and are not read from the
                // device.
                gaid = "0"
                imei = "0"
                oneId = "0"
            }
            return bean
        }
    }
}
