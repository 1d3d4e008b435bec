package app.util2

import com.transsion.weather.common.base.BaseApp
import resources.ResourceUtils

object LocalizedTextResolver {
    /**
     * Text is expected to be a numeric string resource id; blank or non-numeric input yields "".
     */
    fun getLocalizedText(text: String?): String =
        if (text.isNullOrBlank()) ""
        else try {
            var resourceId: Int = text.toInt()
            getStringById(resourceId)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        }

    fun getStringById(id: Int): String = ResourceUtils.getString(id, BaseApp.getInstance())
}
