/*
 * Holds a background executor and a main-thread executor, which posts runnables through a Handler
 * bound to the main Looper. lazyInstance creates one shared instance on first access. The pool
 * sizes are computed once in the companion object. The init block builds a bounded
 * ThreadPoolExecutor from those sizes, but the executor field is a separate cached thread pool.
 */
package executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor {

    // 缓存线程池，用于执行后台任务
    val executor: ExecutorService

    // 主线程执行器，用于在UI线程执行任务
    val mainExecutor = MainThreadExecutor()

    // 主线程Looper执行器
    class MainThreadExecutor : Executor {
        val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // The caller does not wait: commands run later on the main thread, in the order they
            // were posted.
            handler.post(command)
        }
    }

    // 自定义拒绝策略：被拒绝的任务不会被执行
    object DiscardingRejectionHandler : RejectedExecutionHandler {
        override fun rejectedExecution(runnable: Runnable, executor: ThreadPoolExecutor) {
            val cachedPool = Executors.newCachedThreadPool(Executors.defaultThreadFactory())
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so callers racing on first access all receive
         * the same instance.
         */
        val lazyInstance: Lazy<TaskExecutor> = lazy { TaskExecutor() }

        // 线程池参数
        val corePoolSize: Int =
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 5))
        /**
         * The core size is processors minus one, clamped to 2..5: 8 cores give 5, 4 give 3, and 2
         * give 2. The maximum equals the core size, so the pool never grows beyond it.
         */
        val maxPoolSize: Int = corePoolSize

    }

    init {
        val rejection = DiscardingRejectionHandler
        // 1. 创建一个 ThreadPoolExecutor
        val coreThreadPoolExecutor = ThreadPoolExecutor(
            corePoolSize, // corePoolSize: 初始线程数
            maxPoolSize,  // maximumPoolSize: 最大线程数
            5L, // keepAliveTime: 空闲线程存活时间
            TimeUnit.SECONDS,
            LinkedBlockingDeque(), // workQueue: 任务队列，这里选择无限容量的 LinkedBlockingDeque
            Executors.defaultThreadFactory(),
            rejection
        ).apply {
            // 2. 设置 allowCoreThreadTimeOut(true)
            // 这样核心线程在空闲时也会在 keepAliveTime 后超时退出
            allowCoreThreadTimeOut(true)
        }

        // 缓存线程池，用于执行后台任务
        executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory())
    }
}
