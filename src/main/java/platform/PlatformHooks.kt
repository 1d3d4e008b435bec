/*
 * Finds addSuppressed by name among Throwable's public methods and calls it by reflection;
 * subclasses may override how the exception is recorded.
 */
package platform

/**
 * The platform hooks that `util.exception.SuppressingStrategy` specialises: the base records a
 * suppressed exception through `Throwable.addSuppressed` where the runtime has it.
 */
open class PlatformHooks {
    open fun recordSuppressed(cause: Throwable, exception: Throwable) {
        // When no such method exists, firstOrNull yields null and nothing is recorded.
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
            ?.invoke(cause, exception)
    }
}
