/*
 * Opens SettingActivity from the handler's current activity, ignoring the click data, and does
 * nothing when no activity is attached.
 */
package app.lifecycle

import android.content.Intent
import app.action.ActionHandler
import com.transsion.weather.app.ui.setting.SettingActivity
import com.transsion.weather.data.bean.WeatherObject

class SettingClickHandler : ActionHandler<WeatherObject>() {
    
    override fun handle(data: Any?) {
        val context = this.activity ?: return
        context.startActivity(Intent(context, SettingActivity::class.java))

    }
}
