/*
 * Picks the hot-city list offered when adding a city and hands it to a callback. It prefers a
 * downloaded config cached in the app's cache "config" folder, but only once a positive online
 * version is stored in preferences; otherwise, or when the cache can't be read or parsed, it
 * parses the bundled asset. The locale's country selects a country entry, with the language
 * breaking ties. Cache reading runs through readFile, isFileExists and readBytes.
 */
package app.city.hotcities

import android.app.Application
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import com.transsion.weather.app.ui.city.model.CityAddViewModel
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CitySearchItem
import com.transsion.weather.data.bean.HotCityConfig
import app.util.readAssetText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.util.Locale

private const val BUFFER_SIZE = 524288

suspend fun loadTestHotCity(model: CityAddViewModel, callback: (suggest: List<CitySearchItem>) -> Unit) {
    // The stored version defaults to 0, so the cache is skipped until a version above zero has
    // been saved.
    val data =
        if (SPInitializer.sp.getInt("city_online_version", 0) > 0) getCityConfigFromCacheFile() else null
    val cityConfig: HotCityConfig =
        data ?: Gson().fromJson(readAssetText(BaseApp.app, "city_config.json"), HotCityConfig::class.java)

    val countryCode = model.getApplication<Application>().resources.configuration.locale.country
    // 多个国家
    // 1.多个国家多个语言(取相同国家多个语言中，locale语言最匹配的)
    // 2.多个国家（与locale国家匹配的国家只有一个）

    val multi = cityConfig.countries.filter {
        it.countryCode == countryCode
    }
    val cities = if (multi.isEmpty()) {
        // When no entry matches the locale country, the first entry is used; an empty countries
        // list would throw here.
        cityConfig.countries[0]
    } else {
        // When several entries share the country, the one whose language equals the default locale
        // language wins, with "fil" mapped to "tl"; for example, locale fil-PH picks the entry
        // with language tl. If none match, the first match is used.
        if (multi.size == 1) multi[0] else multi.find {
            it.language == Locale.getDefault().language.let { language ->
                if (language == "fil") "tl" else language
            }
        } ?: multi[0]
    }

    val list = cities.cities.map {
        CitySearchItem(it.code.toString(), it.name)
    }.toMutableList()
    // The callback always runs on the main dispatcher, so it may update UI.
    withContext(Dispatchers.Main) {
        callback(list)
    }
}

// Reads the downloaded hot city config from the cache folder; null when missing or unreadable.
private fun getCityConfigFromCacheFile(): HotCityConfig? {
    val fileName = SPInitializer.sp.getString("city_cache_filename", "") ?: ""
    val dir = File(BaseApp.app.cacheDir, "config")
    if (!dir.exists()) return null
    val file = File(dir, fileName)
    // Files of 100 bytes or fewer are treated as missing.
    if (!(file.exists() && file.isFile && file.length() > 100L)) return null
    val json = readFile(file, Charsets.UTF_8.toString())
    return try {
        Gson().fromJson(json, HotCityConfig::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun readFile(file: File, charsetName: String?): String? {
    val bytes = (if (isFileExists(file)) readBytes(file) else null) ?: return null
    // A null or blank charset decodes with the platform default.
    if (charsetName.isNullOrBlank()) {
        return String(bytes)
    }
    return try {
        java.lang.String(bytes, charsetName).toString()
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ""
    }
}

// Also accepts content uris on Android Q and above.
private fun isFileExists(file: File): Boolean {
    if (file.exists()) return true
    val path = file.absolutePath
    if (File(path).exists()) return true
    // On API 29 and above, the path is also tried as a content uri; if a descriptor opens, the
    // file counts as existing and the descriptor is closed at once.
    if (Build.VERSION.SDK_INT >= 29) {
        val descriptor = try {
            BaseApp.app.contentResolver.openAssetFileDescriptor(Uri.parse(path), "r") ?: return false
        } catch (e: FileNotFoundException) {
            return false
        }
        try {
            descriptor.close()
        } catch (e: IOException) {
        }
        return true
    }
    return false
}

private fun readBytes(file: File): ByteArray? {
    val input: InputStream
    try {
        input = BufferedInputStream(FileInputStream(file), BUFFER_SIZE)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return null
    }
    var output: ByteArrayOutputStream? = null
    try {
        output = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)
        // Copies in 524288-byte (512 KiB) chunks until read returns -1.
        while (true) {
            val read = input.read(buffer, 0, BUFFER_SIZE)
            if (read == -1) break
            output.write(buffer, 0, read)
        }
        return output.toByteArray()
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    } finally {
        // Both streams are closed whether reading succeeded or not; close failures are only
        // logged.
        try {
            input.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (output != null) {
            try {
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
