/*
 * Runs the creation of one startup component as a Runnable. It sets the thread priority from the
 * component's ThreadPriority annotation, waits through toWait, and creates the component inside
 * trace and timing markers. It then stores the result in the StartupRegistry before it passes the
 * result to the dispatcher.
 */
package app.startup

import android.content.Context
import android.os.Process
import androidx.core.os.TraceCompat
import annotations.ThreadPriority
import component.StartupComponent
import app.dispatch.Dispatcher
import manager.StartupRegistry
import app.model2.ResultModel
import app.model2.StartupSortStore
import utils.CostTimeRecorder
import utils.StartupLogger

class ComponentInitializer(
    private val context: Context,
    private val component: StartupComponent<*>,
    private val options: StartupSortStore,
    private val tracker: Dispatcher
) : Runnable {

    override fun run() {
        // When the annotation is absent, the priority is 0, which is Android's default thread
        // priority.
        val priority =
            component.javaClass.getAnnotation(ThreadPriority::class.java)?.priority ?: 0
        Process.setThreadPriority(priority)
        // The wait happens before timing starts, so time spent waiting is not counted in the
        // recorded cost.
        component.toWait()
        StartupLogger.debug { "${component.javaClass.simpleName} being create." }
        TraceCompat.beginSection("${component.javaClass.simpleName}")
        // The record holds the class and its main-thread flags, and recordEndTime closes it by
        // class.
        CostTimeRecorder.callRecord {
            component.run {
                Triple(javaClass, callCreateOnMainThread(), waitOnMainThread())
            }
        }
        val result = component.create(context)
        CostTimeRecorder.recordEndTime {
            component.javaClass
        }
        TraceCompat.endSection()
        // The result is registered before dispatch is called.
        StartupRegistry.instance
            .setResult(component.javaClass, ResultModel(result))
        StartupLogger.debug { "${component.javaClass.simpleName} was completed." }
        tracker.dispatch(component, result, options)
    }
}
