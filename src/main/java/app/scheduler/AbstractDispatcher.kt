/*
 * Declares a sealed internal base that is both a main coroutine dispatcher and a Delay, with both
 * types imported under aliases.
 */
package app.scheduler

import kotlinx.coroutines.Delay as DispatcherCapability
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcher

@OptIn(InternalCoroutinesApi::class)
internal sealed class AbstractDispatcher : MainDispatcher(), DispatcherCapability
