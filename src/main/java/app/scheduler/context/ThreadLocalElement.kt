/*
 * Carries a value for a ThreadLocal inside a coroutine context, setting it on the thread while the
 * coroutine runs and putting the earlier value back afterward.
 */
package app.scheduler.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * An element of [CoroutineContext] that wraps a [ThreadLocal].
 */
@PublishedApi
internal class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {
    /**
     * Keyed by the ThreadLocal itself, so two elements for the same ThreadLocal replace each other
     * when contexts are combined.
     */
    override val key: CoroutineContext.Key<ThreadLocalElement<*>> = ThreadLocalKey(threadLocal)

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation.invoke(initial, this)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    /**
     * Returns the thread's prior value so restoreThreadContext can put it back.
     */
    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    override fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
