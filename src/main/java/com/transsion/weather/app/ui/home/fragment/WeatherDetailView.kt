/*
 * Switches a detail page between its content child and its empty-state child. Both children are
 * looked up by id on first use, so showState must run only after the layout holding layout_content
 * and layout_empty has been inflated into this view. For the empty case it fills the empty view's
 * binding with one of two variants. A network error shows the action text and more icon with the
 * no-network message. Otherwise both are hidden and the no-data message is shown.
 */
package com.transsion.weather.app.ui.home.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.util.enabled
import app.weather.OsTypeDetector
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailEmptyView

class WeatherDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup runs once, on first access; if the id is absent, findViewById returns null and
     * the first use fails.
     */
    private val layoutEmpty by lazy {
        findViewById<WeatherDetailEmptyView>(R.id.layout_empty)
    }

    private val layoutContent by lazy {
        findViewById<View>(R.id.layout_content)
    }

    fun showState(isEmpty: Boolean, isNetworkError: Boolean) {
        if (isEmpty) {
            layoutContent.visibility = GONE
            layoutEmpty.visibility = VISIBLE

            with(layoutEmpty.binding) {
                if (isNetworkError) {
                    // With enabled, an itel device or a Go device, a static drawable replaces the
                    // animated view. The unused one is set INVISIBLE rather than GONE, so it still
                    // takes its space in the layout.
                    if (enabled || OsTypeDetector.isItel || OsTypeDetector.isOsGo) {
                        ivEmpty.visibility = INVISIBLE
                        ivEmptyImage.visibility = VISIBLE
                        ivEmptyImage.setImageResource(R.drawable.img_no_data)
                    } else {
                        ivEmptyImage.visibility = INVISIBLE
                        ivEmpty.visibility = VISIBLE
                        // The network-error branch passes false to setNoData, and the no-data
                        // branch passes true.
                        ivEmpty.setNoData(false)
                    }
                    // This action text carries WifiSettingsClickListener, set in
                    // WeatherDetailEmptyView, so that click is reachable only in the network-error
                    // state.
                    tvEmptyAction.visibility = VISIBLE
                    ivMore.visibility = VISIBLE
                    tvEmptyInfo.text = layoutEmpty.context.getString(R.string.no_network)
                } else {
                    if (enabled || OsTypeDetector.isItel || OsTypeDetector.isOsGo) {
                        ivEmpty.visibility = INVISIBLE
                        ivEmptyImage.visibility = VISIBLE
                        ivEmptyImage.setImageResource(R.drawable.img_no_data)
                    } else {
                        ivEmptyImage.visibility = INVISIBLE
                        ivEmpty.visibility = VISIBLE
                        ivEmpty.setNoData(true)
                    }
                    tvEmptyAction.visibility = GONE
                    ivMore.visibility = GONE
                    tvEmptyInfo.text = layoutEmpty.context.getString(R.string.no_data)
                }
            }
        } else {
            // Showing content only swaps visibility and leaves the empty view's last texts and
            // images in place for the next empty state.
            layoutEmpty.visibility = GONE
            layoutContent.visibility = VISIBLE
        }
    }

    /**
     * Zero as defStyleAttr means no default style attribute is applied.
     */
    private companion object {
        const val DEFAULT_FLAG = 0
    }

}
