/*
 * Declares a single call that dispatches a startup task with a message and sort store.
 */
package app.dispatch

import app.model2.StartupSortStore
import app.startup.StartupTask

/**
 * 调度器接口
 */
interface Dispatcher {
    fun dispatch(
        dispatchingTarget: StartupTask<*>,
        msg: Any?,
        result: StartupSortStore
    )
}
