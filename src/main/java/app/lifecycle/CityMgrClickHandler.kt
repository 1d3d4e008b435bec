/*
 * Opens the city manager screen in response to a click whose data is a CityMgrParameter. Clicks
 * within 500 ms of the last accepted one are dropped. When `enabled` is set or OsTypeDetector
 * flags isItel or isOsGo, it starts CityMgrActivity plainly. Otherwise it starts it for a result
 * with a shared-element transition from the clicked view, passing the area code and a color chosen
 * by weather.
 */
package app.lifecycle

import android.content.Intent
import android.util.Log
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import app.action.ActionHandler
import app.util.enabled
import app.weather.OsTypeDetector
import com.transsion.weather.app.ui.city.CityMgrActivity
import com.transsion.weather.data.bean.WeatherObject
import com.transsion.weather.data.bean.WthType
import kotlin.math.abs

class CityMgrClickHandler : ActionHandler<WeatherObject>() {

    private var lastClickTime = 0L

    override fun handle(data: Any?) {
        val p = data as? CityMgrParameter ?: return

        val currentTime = System.currentTimeMillis()
        // abs treats a click just before lastClickTime like one just after; e.g. a click at 1300
        // after one at 1000 is dropped (300 < 500) and lastClickTime stays 1000.
        if (abs(System.currentTimeMillis() - lastClickTime) < 500L) {
            return
        }
        // Updated before the activity check, so a click with no activity attached still opens a
        // new 500 ms window.
        lastClickTime = currentTime
        val context = this.activity ?: return

        val disableCrossWindowAnim = enabled ||
                OsTypeDetector.isItel || OsTypeDetector.isOsGo
        if (disableCrossWindowAnim) {
            context.startActivity(Intent(context, CityMgrActivity::class.java))
            return
        }

        val sharedView = p.sharedView
        val areaCode = p.areaCode
        val weatherId = p.wthId
        val isNight = p.isNight

        if (sharedView != null) {
            val intent = Intent(context, CityMgrActivity::class.java)
            intent.putExtra("enter_code", areaCode)
            // The color resource is picked from the weather id and night flag, then resolved to an
            // ARGB int for the container extra.
            val weatherColor = ContextCompat.getColor(context, WthType.getWeatherColorId(weatherId, isNight))
            intent.putExtra("osShareElementContainerColor", weatherColor)
            // The transition name must match the shared element's name in the launched activity
            // for the scene transition to pair them.
            val transitionActivityOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context, sharedView,
                "osPCShareElement"                    )
            Log.i("ActivityReenterAnimator", "ivCityMgr  name = osPCShareElement, weatherColor=${Integer.toHexString(weatherColor)}")
            // Request code 99 identifies this launch when the result returns to the activity.
            context.startActivityForResult(intent, 99, transitionActivityOptions.toBundle())
        }
    }
}
