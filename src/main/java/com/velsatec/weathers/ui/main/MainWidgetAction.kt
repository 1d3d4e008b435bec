/*
 * Turns the widget-click extras on the intent that started MainActivity into a WidgetClickTask
 * posted to the app's main handler, running once when this lifecycle observer's onCreate fires. A
 * click_type in 0..4 is mapped to a tab id and ends handling. Otherwise the CLICKED indicator and
 * CITY_CODE extras are used, and those two extras are stripped beforehand while the guide
 * agreement is unset. An empty city code may also start a background-location permission request.
 * The activity and dialog references live from onCreate until onDestroy clears them.
 */
package com.velsatec.weathers.ui.main

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.transsion.athena.data.TrackData
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.app.ui.home.assist.PermissionObserver
import com.transsion.weather.common.SPInitializer
import app.widget.permission.backgroundPermissionCoroutine
import kotlinx.coroutines.launch
import mainwidget.WidgetClickTask

// ==============================================================================
// MainWidgetAction:
// 处理桌面小部件（Widget）点击启动主 Activity 时携带的参数，
// 按点击类型分发、上报埋点，
// 并在必要时请求后台定位权限
// ==============================================================================

class MainWidgetAction : PermissionObserver() {

    companion object {
        var clickHandled = false
    }

    /**
     * Set by a safe cast in onCreate, so it is null when the owner is not a MainActivity, and
     * every later step then does nothing.
     */
    var activity: MainActivity? = null

    // dialog:
    // 弹窗引用，
    // onDestroy 时统一释放
    var dialog: Dialog? = null

    /**
     * Order matters here: the agreement flag is loaded before the extras are stripped, and
     * stripping happens before handleWidgetClick reads the intent.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this@MainWidgetAction.activity = owner as? MainActivity
        if (activity?.isDestroyed == true) return

        // 内存中尚未记录同意状态时从 SharedPreferences 读取
        if (!HomeActivityGdprAction.agreed) {
            // A missing key reads as false, so a fresh install counts as not agreed.
            HomeActivityGdprAction.agreed = SPInitializer.sp.getBoolean("guide_agreement", false)
        }

        // 隐私协议未同意时清除 Widget 点击参数
        if (!HomeActivityGdprAction.agreed) {
            // Once these are removed, the indicator path reads -1 and null, so it neither posts a
            // task nor requests permission; click_type extras are left in place.
            activity?.intent?.removeExtra("com.transsion.weather.widget.CLICKED")
            activity?.intent?.removeExtra("com.transsion.weather.widget.CITY_CODE")
        }

        activity?.intent?.let {
            handleWidgetClick(it)
        }
    }

    fun handleWidgetClick(intent: Intent) {
        Log.e("WeatherPro", "onWidgetClick: ${intent.extras}")
        // clickType 解析自 Intent，
        // 范围 [0, 5) 的点击在此映射为标签后分发并直接返回
        val clickType = intent.getIntExtra("click_type", -1)
        val clickLocation = intent.getBooleanExtra("click_location", false)
        val cityCode = intent.getStringExtra("click_cityId") ?: ""
        // Example: click_type 1 opens tab 2 and 3 opens tab 7; clickLocation is only logged, and
        // cityCode falls back to "" when absent.
        if (clickType in 0..4) {
            Log.i("HomeActivity", "remoteAD11ClickType=$clickType, remoteAD11ClickLocation=$clickLocation")
            val targetTabId = when (clickType) {
                1 -> 2
                2 -> 1
                3 -> 7
                4 -> 3
                0 -> 0
                else -> 0
            }
            // The task runs in a later main-looper message rather than inline, after the current
            // call has returned.
            WeatherApp.getMainHandler().post(
                WidgetClickTask(
                    this@MainWidgetAction,
                    targetTabId,
                    cityCode
                )
            )
            // This return means a click_type click never reaches the permission request, even with
            // an empty city code.
            return
        }
        // Here the indicator is passed on as the tab id unmapped, and cityId may be null.
        val indicator = intent.getIntExtra("com.transsion.weather.widget.CLICKED", -1)
        val cityId = intent.getStringExtra("com.transsion.weather.widget.CITY_CODE")
        if (indicator != -1) {
            // 上报小部件点击埋点
            val data = TrackData()
            data.f("wth_tab", indicator.toString())
            Log.d("AiG/AthenaUtils", "<logAthenaEvent> tid: 4985\uff0c event: wth_widget_cl, data:  $data")
            // The vendor's analytics service cannot be had, so the event is only written to the
            // debug log.
            WeatherApp.getMainHandler()
                .post(WidgetClickTask(this@MainWidgetAction, indicator, cityId))
        }
        // 城市代码为空字符串且尚未获得后台定位权限时发起请求
        if (cityId != null && cityId.isEmpty()) {
            // A local copy of the mutable property lets the compiler smart-cast it to non-null for
            // the checks below.
            val host = activity
            // ACCESS_BACKGROUND_LOCATION exists only from API 29, so older versions skip the
            // request; it is also skipped once granted.
            if (host != null && Build.VERSION.SDK_INT >= 29 &&
                ContextCompat.checkSelfPermission(host, "android.permission.ACCESS_BACKGROUND_LOCATION")
                != PackageManager.PERMISSION_GRANTED
            ) {
                val hasForegroundLocation =
                    ContextCompat.checkSelfPermission(host, "android.permission.ACCESS_FINE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(host, "android.permission.ACCESS_COARSE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED
                // Runs in the activity's lifecycleScope, so the request is cancelled if the
                // activity is destroyed first.
                host.lifecycleScope.launch {
                    backgroundPermissionCoroutine(
                        host,
                        hasForegroundLocation,
                        this@MainWidgetAction,
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                    )
                }
            }
        }
    }

    /**
     * Dismisses any open dialog and drops both references so the observer keeps nothing of the
     * destroyed activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dialog?.let {
            it.dismiss()
            dialog = null
        }
        activity = null
    }
}
