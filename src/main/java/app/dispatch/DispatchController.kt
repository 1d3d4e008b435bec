/*
 * Declares main-thread queries plus paired wait and notify calls for dispatching.
 */
package app.dispatch

/**
 * 任务调度器接口
 */
interface DispatchController {

    fun callCreateOnMainThread(): Boolean

    fun waitOnMainThread(): Boolean

    fun toWait()

    /* 通知 */
    fun toNotify()

}
