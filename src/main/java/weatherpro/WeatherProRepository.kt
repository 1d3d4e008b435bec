/*
 * Builds one JSON answer for a place given as text coordinates. The realtime weather is always
 * fetched, and each of four bundle flags adds one more server call whose result goes under its own
 * key. All calls are made one after another, and Gson turns the collected map into the returned
 * string.
 */
package weatherpro

import android.os.Bundle
import app.network.JsonHolder
import app.realtime.RemoteManager
import java.util.Locale

/**
 * Weather for other apps (WeatherProApiService.getWeatherInfo): asks the weather server for the
 * place given by "longitude" and "latitude" and answers with JSON holding the realtime weather and,
 * as the bundle's flags ask, the hours, days, weather index (living) and warnings (info).
 */
object WeatherProRepository {

    suspend fun getWeatherInfo(bundle: Bundle): String {
        // A missing coordinate becomes an empty string rather than null, so the server calls are
        // still made with it.
        val longitude = bundle.getString("longitude").orEmpty()
        val latitude = bundle.getString("latitude").orEmpty()
        val lang = Locale.getDefault().language
        // LinkedHashMap keeps insertion order, so the JSON keys come out as realTime, hours, days,
        // living, info, with any key whose flag is off left out.
        val result = LinkedHashMap<String, Any?>()
        result["realTime"] = RemoteManager.getRealTimeWeather("", lang, "", latitude, longitude)
        // getBoolean is false for an absent key, so a bundle with no flags yields only realTime.
        if (bundle.getBoolean("withHours")) {
            result["hours"] = RemoteManager.getWeatherHours("", lang, "", latitude, longitude)
        }
        if (bundle.getBoolean("withDays")) {
            result["days"] = RemoteManager.getWeatherDays("", lang, "", latitude, longitude)
        }
        if (bundle.getBoolean("withWeatherIndex")) {
            result["living"] = RemoteManager.getWeatherLiving("", lang, "", latitude, longitude)
        }
        if (bundle.getBoolean("withAbnormal")) {
            result["info"] = RemoteManager.getWeatherInfo("", lang, "", latitude, longitude)
        }
        return JsonHolder.gson.toJson(result)
    }
}
