package app.util2

import app.config.AppInfo
import com.transsion.weather.common.base.BaseApp

object LocalizedTextResolver {
    /**
     * Text is expected to be a whole number, shown in the locale's digits; blank or non-numeric
     * input yields "".
     */
    fun getLocalizedText(text: String?): String =
        if (text.isNullOrBlank()) ""
        else try {
            var number: Int = text.toInt()
            AppInfo.formatInfo(number, BaseApp.app)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        }

    fun getStringById(id: Int): String = BaseApp.app.getString(id)
}
