/*
 * Tracks whether the wallpaper counts as dark and refreshes every widget through WidgetProviders
 * when that verdict flips; null colors are ignored.
 */
package support

import android.app.WallpaperColors
import android.graphics.Color
import android.os.Build
import app.city.WidgetProviders

object WallpaperToneTracker {

    private var lastUpdateTime: Long = 0
    val darkTextColor: Int = Color.parseColor("#262626")
    /**
     * Counts as dark until an accepted update says otherwise.
     */
    var isDarkWallpaper = true


    /**
     * 处理获取到的颜色信息
     */
    fun updateWallpaperTone(colors: WallpaperColors?) {
        colors?.let {
            // 限流处理（防止颜色变化回调频率过高）
            val currentTime = System.currentTimeMillis()
            // The timestamp advances on every accepted call, even when the verdict stays the same.
            if (currentTime - lastUpdateTime < 1000) return
            lastUpdateTime = currentTime
            // From Android 12, dark means the wallpaper lacks the hint that dark text reads well
            // on it.
            val isDark = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (colors.colorHints and WallpaperColors.HINT_SUPPORTS_DARK_TEXT) == 0
            } else {
                // Color 的分量范围为 0..1，换算到 0..255 再计算亮度
                isDarkColor(
                    colors.primaryColor.red() * 255,
                    colors.primaryColor.green() * 255,
                    colors.primaryColor.blue() * 255
                )
            }
            if (isDarkWallpaper != isDark) {
                isDarkWallpaper = isDark
                WidgetProviders.updateAllWidgets()
            }
        }
    }

    /**
     * 判断颜色是否为深色（用于低版本兼容）
     */
    fun isDarkColor(r: Float, g: Float, b: Float): Boolean {
        // Weighted luma rounded by adding 0.5: grey 128,128,128 gives 128.5, truncated to 128, so
        // not dark.
        val brightness = (0.299 * r + 0.587 * g + 0.114 * b + 0.5).toInt()
        return brightness < 128
    }
}
