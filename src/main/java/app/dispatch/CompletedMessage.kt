/*
 * Lazily builds a log text saying a startup task finished, using its cached result.
 */
package app.dispatch

import app.startup.StartupTask

class CompletedMessage(val target: StartupTask<*>) : () -> String {
    override fun invoke(): String {
        return "${target.javaClass.simpleName} was completed, result from cache."
    }
}
