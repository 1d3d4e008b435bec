package app.scheduler

import scheduling.DispatcherCapability
import scheduling.MainDispatcher

/**
 * Sealed, so its subclasses must be declared in this module and package.
 */
internal sealed class AbstractDispatcher : MainDispatcher(), DispatcherCapability
