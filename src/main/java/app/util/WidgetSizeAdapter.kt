/*
 * Fits a widget's background to a catalogue cell chosen for the real screen resolution and the
 * size the host reports in its options bundle. computeWidgetSize keeps the cells supporting that
 * resolution and picks the one whose grid footprint best matches the reported size. It then
 * derives a dp size from the cell's grid, steps and a per-variant offset. On Android 12 and later
 * it sizes R.id.iv_bg directly; earlier it pads R.id.parent_layout instead.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.WindowManager
import android.widget.RemoteViews
import support.ChinaNetworkDetector
import app.config.AppInfo
import app.weather.OsTypeDetector
import com.velsatec.weathers.R
import kotlin.math.abs

object WidgetSizeAdapter {
    /**
     * Reused across calls to measure the height of a 12sp label line on older releases; fm
     * receives the metrics.
     */
    private val textPaint = Paint()
    private val fm = Paint.FontMetricsInt()
    /**
     * Returns the chosen size in px, or the reported size in px when no cell matches or no offset
     * rule covers the chosen cell.
     */
    fun computeWidgetSize(
        context: Context,
        name: String,
        it: RemoteViews,
        newOptions: Bundle,
        launcherType: Int
    ): Size {
        val minWidth = newOptions.getInt("appWidgetMinWidth")
        val maxHeight = newOptions.getInt("appWidgetMaxHeight")
        val widgetSize = Size(AppInfo.dpToPx(minWidth.toFloat()).toInt(), AppInfo.dpToPx(maxHeight.toFloat()).toInt())
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // Real metrics include system bars, so the full panel size is compared with each cell's
        // supported resolutions.
        mWindowManager.defaultDisplay.getRealMetrics(dm)
        val phone = Resolution(dm.widthPixels, dm.heightPixels)
        val cells = ArrayList<WidgetCell>()
        WidgetCatalog.cells.forEach { if (it.supportedResolutions.contains(phone)) cells.add(it) }
        var selected: WidgetCell? = null
        when {
            cells.isNotEmpty() -> {
                // Each side gets 16 added before matching, e.g. minWidth 300 and maxHeight 150
                // look for a 316 by 166 footprint.
                val w = minWidth + 16
                val h = maxHeight + 16
                val keyThem = cells.find {
                    val cellSize = cellPixelSize(it, launcherType)
                    cellSize.width == w && cellSize.height == h
                }
                if (keyThem != null) {
                    selected = keyThem
                } else {
                    // 没有完全匹配的格子时，按与目标尺寸的偏差排序取最接近的
                    val candidate = cells.map {
                        val cellSize = cellPixelSize(it, launcherType)
                        // Deviation sums both axes: a 320 by 160 footprint against 316 by 166
                        // scores 4 + 6 = 10; the first pair after sorting with PriorityComparator
                        // wins.
                        it to (abs(cellSize.width - w) + abs(cellSize.height - h))
                    }
                    selected =
                        candidate.sortedWith(PriorityComparator()).firstOrNull()?.first
                }
            }
            else -> Log.e("WeatherPro", "getCellSize: not find possible size by phone $phone")
        }
        val cell = selected
        if (cell == null) {
            Log.e("WeatherPro", "adapt: getCell return null: name:$name phone:$phone")
            return widgetSize
        }
        val grid = cellGridSize(cell, launcherType)
        var cellSize = Size(0, 0)
        // The offset added after the last grid step depends on this network check and the OS
        // check, e.g. grid width 3, colStep 80 and offset 48 give 2 * 80 + 48 = 208 dp.
        if (ChinaNetworkDetector.isChinaMobileNetwork(context)) {
            var wSub = 48
            val is555_6 = cell.kind == 4 && cell.variant == 6
            if (OsTypeDetector.isAfterOs13Dot5) {
                wSub = if (is555_6) 50 else 46
            } else if (is555_6) wSub = 52
            val sw = if (is555_6) {
                // A two-column grid of kind 4 variant 6 gets a fixed 148; the height rule below
                // gives 148 to any two-row grid.
                if (grid.width == 2) 148 else (grid.width - 1) * cell.colStep + wSub
            } else {
                (grid.width - 1) * cell.colStep + wSub
            }
            val sh = if (is555_6) {
                if (grid.height == 2) 148 else (grid.height - 1) * cell.rowStep + wSub
            } else {
                if (grid.height == 2) 148 else (grid.height - 1) * cell.rowStep + wSub
            }
            cellSize = Size(sw, sh)
        } else {
            val isAnalogClock = cell.kind == 4 && cell.variant == 6
            // Here only the listed kind and variant pairs set a size; any other cell keeps 0 and
            // returns the fallback below.
            if (OsTypeDetector.isAfterOs13Dot5) {
                if (isAnalogClock) {
                    cellSize = Size((grid.width - 1) * cell.colStep + 50, (grid.height - 1) * cell.rowStep + 50)
                }
                if (cell.kind == 5 && cell.variant == 6) {
                    cellSize = Size((grid.width - 1) * cell.colStep + 46, (grid.height - 1) * cell.rowStep + 46)
                }
            } else {
                when {
                    isAnalogClock || cell.kind == 4 && cell.variant == 7 -> {
                        cellSize = Size((grid.width - 1) * cell.colStep + 52, (grid.height - 1) * cell.rowStep + 52)
                    }
                    cell.kind == 5 && (cell.variant == 6 || cell.variant == 5) -> {
                        cellSize = Size((grid.width - 1) * cell.colStep + 48, (grid.height - 1) * cell.rowStep + 48)
                    }
                    cell.kind == 5 && cell.variant == 7 -> {
                        cellSize = Size((grid.width - 1) * cell.colStep + 46, (grid.height - 1) * cell.rowStep + 46)
                    }
                    else -> {
                    }
                }
            }
        }
        if (cellSize.width == 0 || cellSize.height == 0) return widgetSize
        // RemoteViews has setViewLayoutWidth and setViewLayoutHeight only from Android 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            it.setViewLayoutWidth(
                R.id.iv_bg,
                cellSize.width.toFloat(),
                TypedValue.COMPLEX_UNIT_DIP
            )
            it.setViewLayoutHeight(
                R.id.iv_bg,
                cellSize.height.toFloat(),
                TypedValue.COMPLEX_UNIT_DIP
            )
        } else {
            // 低版本无法直接设置尺寸，通过内边距把内容居中（需扣除桌面标签文字的高度）
            textPaint.textSize = 12 * Resources.getSystem().displayMetrics.scaledDensity
            textPaint.getFontMetricsInt(fm)
            // One label line in px, subtracted from the vertical space along with 8 dp and 2 dp
            // margins on each side.
            val textSpaceHeight = fm.bottom - fm.top
            // Width left in the grid after 8 dp per side and the cell width, halved and converted
            // to px, pads left and right equally.
            val conversationSpace = AppInfo.dpToPx(
                (grid.width * cell.colStep - 8 * 2 - cellSize.width).toFloat()
            ) / 2
            val p = conversationSpace.toInt()
            val verticalSpace =
                ((AppInfo.dpToPx((grid.height * cell.rowStep - 8 * 2 - 2 * 2).toFloat()) - textSpaceHeight - AppInfo.dpToPx(
                    cellSize.height.toFloat()
                )) / 2).toInt()
            it.setViewPadding(
                R.id.parent_layout,
                p,
                verticalSpace,
                p,
                verticalSpace
            )
        }
        return Size(AppInfo.dpToPx(cellSize.width.toFloat()).toInt(), AppInfo.dpToPx(cellSize.height.toFloat()).toInt())
    }

    /**
     * Columns and rows spanned per launcherType: 42 spans cell.kind by 2, 21 is 2 by 1, 22 is 2 by
     * 2, any other type 0 by 0.
     */
    fun cellGridSize(cell: WidgetCell, launcherType: Int): Size {
        val computedWidth = when (launcherType) {
            42 -> cell.kind
            21 -> 2
            22 -> 2
            else -> 0
        }
        val computedHeight = when (launcherType) {
            42 -> 2
            21 -> 1
            22 -> 2
            else -> 0
        }
        return Size(computedWidth, computedHeight)
    }

    /**
     * Footprint matched against the reported size: spans multiplied by colStep and rowStep.
     */
    fun cellPixelSize(cell: WidgetCell, launcherType: Int): Size {
        val grid = cellGridSize(cell, launcherType)
        return Size(grid.width * cell.colStep, grid.height * cell.rowStep)
    }
}
