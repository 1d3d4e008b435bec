/*
 * Empty-state layout that inflates its children, binds them into HomeDetailEmptyBinding, and
 * attaches WifiSettingsClickListener.INSTANCE to the action text once at construction. It makes no
 * choice about which image, texts or action are visible; WeatherDetailView.showState sets those.
 * Each time the view is attached to a window, it posts playAnimation on the animated empty view,
 * so the animation starts on a later turn of the main thread.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.wifi.WifiSettingsClickListener
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.secondhome.SecondHomeDetailEmptyAnimationView
import com.transsion.weather.app.ui.view.LanguageTextview
import com.transsion.weather.databinding.HomeDetailEmptyBinding

class WeatherDetailEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: HomeDetailEmptyBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.home_detail_empty, this)
        val ivEmpty: SecondHomeDetailEmptyAnimationView = findRequiredView(R.id.iv_empty)
        val ivEmptyImage: ImageView = findRequiredView(R.id.iv_empty_image)
        val ivMore: ImageView = findRequiredView(R.id.iv_more)
        val tvEmptyAction: TextView = findRequiredView(R.id.tv_empty_action)
        val tvEmptyInfo: LanguageTextview = findRequiredView(R.id.tv_empty_info)

        binding = HomeDetailEmptyBinding(
            this,
            ivEmpty,
            ivEmptyImage,
            ivMore,
            tvEmptyAction,
            tvEmptyInfo
        )
        // The listener stays attached for the view's lifetime; showState only toggles the text's
        // visibility, which decides whether it can be clicked.
        tvEmptyAction.setOnClickListener(WifiSettingsClickListener.INSTANCE)
    }

    /**
     * Same lookup as in WeatherDetailContentView: the child with this id, or a
     * NullPointerException naming the resource.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(
                    id
                )
            )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, including when showState has made ivEmpty INVISIBLE in favour of
        // the static image.
        post { binding.ivEmpty.playAnimation() }
    }

    private companion object {
        const val DEFAULT_FLAG = 0
    }

}
