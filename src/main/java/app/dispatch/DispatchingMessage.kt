/*
 * Lazily builds a log text naming a task being dispatched and whether it creates on the main
 * thread.
 */
package app.dispatch

import app.startup.StartupTask

class DispatchingMessage(val target: StartupTask<*>) : () -> String {
    override fun invoke(): String {
        return "${target.javaClass.simpleName} being dispatching" +
                ", onMainThread ${target.callCreateOnMainThread()}."
    }
}
