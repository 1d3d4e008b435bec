/*
 * Reports a failed outcome by calling the completion callback with false.
 */
package app.report

class FailureCallbackJob(
    private val onDone: (Boolean) -> Unit,
) {

    fun run() {
        onDone.invoke(false)
    }
}
