/*
 * Packs three untyped slots and a kind code into one object that can act as an item click
 * listener, a cancellation listener or a timeout-guarded runnable. Each role casts the slots to
 * different types, so the caller must fill them to match the interface it will use. A mismatch
 * throws ClassCastException when that callback runs.
 */
package weather.hourly

import android.util.Log
import android.view.View
import androidx.core.os.CancellationSignal
import analytics.AthenaUtils.logAthenaEvent
import app.location3.CompositeLocationStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.transsion.hubsdk.aosp.internal.app.TranAospAppOpsServiceExt
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.trancare.trancare.TranTrancareManager
import com.transsion.hubsdk.core.internal.app.TranThubAppOpsService
import com.transsion.weather.app.ui.home.adapter.HourTabTitleAdapter
import com.transsion.weather.app.ui.view.CustomRecyclerView
import com.transsion.weather.app.ui.view.HourCard
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.databinding.ViewHoursCardBinding
import java.util.concurrent.CopyOnWriteArrayList

/**
 * kind 用于在 run() 中选择要执行的 hubsdk 调用
 */
class HourCardClickHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable<Any?>, CancellationSignal.OnCancelListener,
    OnItemClickListener {
    /**
     * Expects the slots to hold the hour card, its tab recycler view and the card's view binding,
     * and the adapter must be a HourTabTitleAdapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val hourCard = first as HourCard
        val recyclerView = second as CustomRecyclerView
        val binding = third as ViewHoursCardBinding
        val tag = hourCard.logTag
        Log.i(tag, "view = $view")
        val hourTabAdapter = adapter as HourTabTitleAdapter
        // Tapping the tab that is already selected does nothing, not even scrolling.
        if (hourTabAdapter.selectedPosition == position) {
            return
        }
        recyclerView.smoothScrollToPosition(position)
        val cityInfoDay = adapter.getItem(position) as CityInfoDay
        val dateStr = cityInfoDay.date
        // Without a date the list still scrolls, but the chart does not move and no event is
        // logged.
        if (dateStr != null) {
            binding.hourChart.scrollToTime(dateStr)
            val hourCache = hourCard.cityId
            // A null or blank city id is logged as "0"; for example, "  " becomes "0" and "101"
            // stays "101".
            val param = if (hourCache.isNullOrBlank()) "0" else hourCache
            logAthenaEvent(4985, "wth_home_three_cl", "wth_city" to param)
        }
    }

    /**
     * Here the three slots must hold a signal list, a CompositeLocationStrategy and the timeout Runnable. It
     * cancels every signal, then removes the pending timeout.
     */
    override fun onCancel() {
        @Suppress("UNCHECKED_CAST")
        val cancelList = first as CopyOnWriteArrayList<CancellationSignal>
        val runner = second as CompositeLocationStrategy
        val timeoutRunnable = third as Runnable
        for (signal in cancelList) {
            signal.cancel()
        }
        // Removing the callback after cancelling keeps the pending timeout Runnable from running
        // later.
        runner.handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Kind 0 calls startWatchingActive, 1 calls putAsStringArray, and every other value, negative
     * included, calls putAsString. The nullable casts let null slots pass straight through to the
     * call.
     */
    override fun run(): Any? {
        return when (kind) {
            0 -> TranThubAppOpsService.startWatchingActive(
                first as TranThubAppOpsService?,
                second as IntArray?,
                third as TranAospAppOpsServiceExt.ITranAppOpsActiveCallback?
            )
            1 -> TranTrancareManager.putAsStringArray(
                first as String?,
                second as String?,
                third as Array<String>?
            )
            else -> TranTrancareManager.putAsString(
                first as String?,
                second as String?,
                third as String?
            )
        }
    }

}
