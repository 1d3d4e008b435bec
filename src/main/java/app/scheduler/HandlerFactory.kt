/*
 * Creates a HandlerDispatcher once, when the object is initialized, around an asynchronous
 * main-looper Handler obtained by reflection. If any step fails, the dispatcher is left null.
 */
package app.scheduler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

internal object HandlerFactory {
    /**
     * 此调度器支持的异步Handler
     */
    @VisibleForTesting
    fun createAsyncHandler(looper: Looper): Handler {
        // createAsync is static, so invoke takes a null receiver; if the method is missing, the
        // lookup throws here.
        val async = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return async.invoke(null, looper) as Handler
    }


    /**
     * runCatching turns any reflection or cast failure into null, so initializing the object never
     * throws from this step.
     */
    private val handlerMainAsync: AbstractDispatcher? = runCatching {
        val handler = createAsyncHandler(Looper.getMainLooper())
        HandlerDispatcher(handler, null, false)
    }.getOrNull()




    @Volatile
    private var choreographer: Choreographer? = null
}
