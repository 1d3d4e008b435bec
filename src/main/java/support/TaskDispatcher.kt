/*
 * Runs background work on the executor held by TaskExecutor, looked up only when execute2 is first
 * called.
 */
package support

import android.os.Handler
import android.os.Looper
import executor.TaskExecutor
import java.util.concurrent.Executor

/**
 * 任务调度器
 */
object TaskDispatcher {
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val executorLazy: Lazy<Executor> = lazy { TaskExecutor.lazyInstance.value.executor }

    /**
     * 在子线程中执行
     */
    fun execute2(runnable: Runnable) {
        executorLazy.value.execute(runnable)
    }
}
