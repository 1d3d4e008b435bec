/*
 * Pairs a coroutine context with two equal-length arrays, values and elements, and an index
 * counter.
 */
package app.scheduler.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public class ContextSnapshot(public val context: CoroutineContext, size: Int) {
    var index = 0
    val values = Array<Any?>(size) { null }
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
}
