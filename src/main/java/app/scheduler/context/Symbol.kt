/*
 * Marker values compared by identity; toString gives, for example, <NO_VALUE>.
 */
package app.scheduler.context

/**
 * A named marker value (SystemDns.NO_VALUE, NO_DECISION); equal only to itself.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
