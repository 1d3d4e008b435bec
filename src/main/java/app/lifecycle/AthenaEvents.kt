/*
 * Lets an event-name string log itself with key-value pairs.
 */
package app.lifecycle

import analytics.AthenaUtils

/** Logs this event name with the given values to analytics (tid 4985). */
fun String.trackAthenaEvent(vararg data: Pair<String, String>) {
    AthenaUtils.logAthenaEvent(4985, this, *data)
}
