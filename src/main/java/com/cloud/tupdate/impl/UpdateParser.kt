/*
 * Turns a raw update-check response into an UpdateEntity and announces the outcome on ResultBus.
 * Type 1 events carry the server code and message; type 0 events mark a rejected or unparseable
 * body.
 */
package com.cloud.tupdate.impl

import android.util.Log
import com.cloud.tupdate.bean.BaseResponse
import com.cloud.tupdate.bean.UpdateEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.Logs
import common.ResultBus
import common.ResultEvent
import parser.ResponseParser

/**
 * 自定义数据解析
 */
class UpdateParser : ResponseParser{

    override fun parseJson(response: String?): UpdateEntity? {
        if (response.isNullOrBlank()) {
            return null
        }
        try {
            Logs.get().d("update", "response  ->  $response")
            if (!response.contains("error_code") && (response.contains("code")) && response.contains("data")) {
                val responseResult: BaseResponse<UpdateEntity>? = Gson().fromJson(
                    response,
                    object : TypeToken<BaseResponse<UpdateEntity>>() {}.type
                )
                // If Gson yields null, code?.toString() gives the text "null", so the event
                // carries "null" rather than a number.
                val errorCode = responseResult?.code.toString()
                val errorMsg = responseResult?.message
                ResultBus.instance.post(ResultEvent(type = 1, errorCode, errorMsg))
                // The data is returned whatever the code value is; acting on a nonzero code is
                // left to ResultBus listeners.
                return responseResult?.data
            } else {
                ResultBus.instance.post(ResultEvent(type = 0,  "0", "fail"))
            }
        } catch (e: Exception) {
            ResultBus.instance.post(ResultEvent(type = 0,  "0", "exception fail"))
            Logs.get().e(Log.getStackTraceString(e))
        }
        return null
    }

}
