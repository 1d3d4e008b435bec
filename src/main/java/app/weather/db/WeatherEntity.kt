/*
 * Shared key and timestamp of cached rows; subclasses may override both.
 */
package app.weather.db

/**
 * Base of the cached rows: one row per languageAreaCode (the language followed by the area code),
 * stamped with the time it was written.
 */
abstract class WeatherEntity {
    open var languageAreaCode: String = ""
    open var updateTime: Long = 0L
}
