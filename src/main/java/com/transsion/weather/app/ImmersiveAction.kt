/*
 * Makes an activity draw edge to edge under the system bars when its lifecycle reaches onCreate,
 * tinting the status bar with statusBarColor, which is transparent by default. Bar icon colours
 * follow the night mode from WeatherApp's UiModeManager.
 */
package com.transsion.weather.app

import android.app.Activity
import android.app.UiModeManager
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import com.transsion.weather.app.ui.home.ILifecycleAction

class ImmersiveAction(
    @ColorInt var statusBarColor: Int = Color.TRANSPARENT
) : ILifecycleAction<LifecycleOwner>() {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Other lifecycle owners are ignored because only an activity has a window.
        if (owner !is Activity) return
        owner.window.statusBarColor = statusBarColor
        val manager = WeatherApp.getUiModeManager()
        WindowCompat.setDecorFitsSystemWindows(owner.window, false)
        WindowCompat.getInsetsController(
            owner.window, owner.window.decorView
        ).apply {
            // Light appearance unless night mode is exactly YES, so auto or custom modes count as
            // day.
            isAppearanceLightStatusBars = manager.nightMode != UiModeManager.MODE_NIGHT_YES
            isAppearanceLightNavigationBars = manager.nightMode != UiModeManager.MODE_NIGHT_YES
        }
    }
}
