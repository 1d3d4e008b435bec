/*
 * Matches any other key that wraps an equal ThreadLocal, and hashes by that ThreadLocal's
 * hashCode.
 */
package app.scheduler.context

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class ThreadLocalKey(val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadLocalElement<*>> {

    override fun toString(): String = "ThreadLocalKey(threadLocal=$threadLocal)"

    /**
     * Only the wrapped ThreadLocal decides equality, never the element's value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false

        if (threadLocal != other.threadLocal) return false

        return true
    }

    override fun hashCode(): Int {
        return threadLocal.hashCode()
    }
}
