/*
 * Turns event ids and string key/value pairs into TrackData payloads and logs them. Every path
 * ends in logAthenaEvent, reached directly or through buildTrackData, the top-level logAthenaEvent
 * helper or logEvent. Most city-bearing methods pass the city through sanitizeCity first;
 * logLocateDuration and logSearchCity pass it unchanged. Numeric arguments become strings through
 * templates, so 3 becomes "3" and 1.5f becomes "1.5".
 */
package app.weather.analytics

import android.util.Log
import androidx.annotation.IntRange
import com.transsion.athena.data.TrackData

/** Logs an event whose data are the given pairs. */
fun logAthenaEvent(eventId: String, vararg params: Pair<String, String?>) =
  WeatherAthenaUtils.logAthenaEvent(eventId, WeatherAthenaUtils.buildTrackData(*params))

object WeatherAthenaUtils {

  // A missing or blank city is reported as "0".
  fun sanitizeCity(city: String?): String? {
    // The result is never null despite the nullable type: "  " gives "0", and "Paris" is returned
    // unchanged.
    return if (city.isNullOrBlank()) "0" else city
  }

  fun buildTrackData(vararg params: Pair<String, String?>): TrackData {
    return TrackData().apply {
      // Pairs reach f in argument order, and null values are passed through as they are.
      for ((key, value) in params) {
        f(key, value)
      }
    }
  }

  fun logAthenaEvent(eventId: String, data: TrackData) {
    Log.d("AiG/AthenaUtils", "<logAthenaEvent> tid: 4985\uff0c event: $eventId, data:  $data")
    // The vendor's analytics service cannot be had, so the event is only written to the debug log.
  }

  fun buildCityData(city: String?): TrackData {
    return buildTrackData("wth_city" to sanitizeCity(city))
  }

  // The city is not sanitized here, so a null or blank city reaches the payload unchanged.
  fun logLocateDuration(city: String?, duration: Float, type: Int, source: Int, page: Int) {
    logAthenaEvent(
      "wth_locate_dur",
      buildTrackData(
        "wth_city" to city,
        "wth_dur" to "$duration",
        "wth_type" to "$type",
        "wth_souce" to "$source",
        "wth_page" to "$page",
      ),
    )
  }

  // IntRange is only checked by lint, so values outside 0 to 3 still pass at runtime.
  fun logCityEditClick(@IntRange(from = 0, to = 3) action: Int) {
    logAthenaEvent("wth_city_edit_cl", buildTrackData("wth_action" to "$action"))
  }

  fun logSearchCity(city: String, @IntRange(from = 0, to = 1) type: Int) {
    logAthenaEvent(
      "wth_search_city_cl",
      buildTrackData("wth_city" to city, "wth_type" to "$type"),
    )
  }

  fun logHomeDetailTab(city: String?, @IntRange(from = 0, to = 5) tab: Int) {
    logAthenaEvent(
      "wth_home_detail_tab_ex",
      buildTrackData("wth_tab" to "$tab", "wth_city" to sanitizeCity(city)),
    )
  }

  fun logHomeLifeIndexTab(city: String?, @IntRange(from = 0, to = 5) tab: Int) {
    logAthenaEvent(
      "wth_home_life_index_tab_ex",
      buildTrackData("wth_tab" to "$tab", "wth_city" to sanitizeCity(city)),
    )
  }

  fun logSettingAgreementClick(
    @IntRange(from = 0, to = 1) enter: Int,
    @IntRange(from = 0, to = 1) click: Int?,
  ) {
    val data =
      buildTrackData("wth_enter" to "$enter").apply {
        // With a null click the event carries only wth_enter.
        if (click != null) {
          f("wth_click", "$click")
        }
      }
    logAthenaEvent("wth_setting_agreement_cl", data)
  }

  fun logSettingPrivacyPolicyClick(
    @IntRange(from = 0, to = 1) enter: Int,
    @IntRange(from = 0, to = 1) click: Int?,
  ) {
    val data =
      buildTrackData("wth_enter" to "$enter").apply {
        if (click != null) {
          f("wth_click", "$click")
        }
      }
    logAthenaEvent("wth_setting_privacy_policy_cl", data)
  }

  // The same id is written under both wth_id and wth_type.
  fun logNoticeArrive(cityId: String, id: Int) {
    logAthenaEvent(
      "wth_notice_arrive",
      buildTrackData(
        "wth_city" to sanitizeCity(cityId),
        "wth_id" to "$id",
        "wth_type" to "$id",
      ),
    )
  }

  fun logRequest(city: String?, @IntRange(from = 0, to = 7) scene: Int) {
    logAthenaEvent(
      "wth_request",
      buildTrackData("wth_city" to sanitizeCity(city), "wth_scene" to "$scene"),
    )
  }

  fun logResponse(
    city: String?,
    @IntRange(from = 0, to = 7) scene: Int,
    @IntRange(from = 0, to = 1) result: Int,
    @IntRange(from = -1, to = 2) fail: Int,
  ) {
    // Only a result of exactly 1 leaves out wth_fail; for example, result 0 with fail 2 adds
    // "wth_fail" to "2".
    val data =
      if (result == 1) {
        buildTrackData(
          "wth_city" to sanitizeCity(city),
          "wth_scene" to "$scene",
          "wth_result" to "$result",
        )
      } else {
        buildTrackData(
          "wth_city" to sanitizeCity(city),
          "wth_scene" to "$scene",
          "wth_result" to "$result",
          "wth_fail" to "$fail",
        )
      }
    logAthenaEvent("wth_response", data)
  }

  @JvmStatic
  fun logResponseSuccess(city: String?, scene: Int) {
    // The -1 fail value is never logged, because result 1 takes the branch without wth_fail.
    logResponse(city, scene, 1, -1)
  }

  /**
   * An event with its pairs in argument order (the settings, notification and report screens).
   */
  @JvmStatic
  fun logEvent(eventId: String, vararg params: Pair<String, String?>) {
    logAthenaEvent(eventId, buildTrackData(*params))
  }
}
