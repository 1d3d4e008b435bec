/*
 * Shows the second home's empty state. A static image is shown when the config or device state
 * asks for it, otherwise a Lottie animation. A status code then picks the animation, the message,
 * the action text and the click handler. The message is announced once for accessibility. onLayout
 * places the empty block against the height of the screen's content root, not against this view's
 * own height.
 */
package com.transsion.weather.app.ui.secondhome

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.databinding.SecondHomeEmptyViewBinding
import config.AppConfig
import device.DeviceState

class SecondHomeEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Limits the accessibility announcement to the first showEmptyStatus call on this instance.
     */
    private var hasAnnounced = false
    /**
     * Height of the content root, captured once and reused by every layout pass; 0 means it is not
     * known yet.
     */
    private var emptyHeight = 0
    private val binding: SecondHomeEmptyViewBinding = SecondHomeEmptyViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setClickActionListener(clickListener: OnClickListener) {
        binding.tvEmptyAction.setOnClickListener(clickListener)
    }

    /**
     * Walks up to the parent whose id is android.R.id.content, or to the topmost view if no such
     * parent exists.
     */
    private fun findRootView(view: View): View {
        val parent = view.parent as? ViewGroup
        if (parent == null) {
            return view
        }
        if (parent.id == android.R.id.content) {
            return parent
        }
        return findRootView(parent)
    }

    fun showEmptyStatus(emptyStatus: Int) {
        Log.i("SecondHomeEmptyView", "showEmptyStatus: $emptyStatus")
        if (AppConfig.useStaticEmptyImage || DeviceState.isPowerSaving || DeviceState.isLowMemory || DeviceState.isSimpleMode) {
            binding.ivEmpty.visibility = INVISIBLE
            binding.ivEmptyImage.visibility = VISIBLE
            binding.ivEmptyImage.setImageResource(R.drawable.img_no_data)
        } else {
            binding.ivEmptyImage.visibility = INVISIBLE
            binding.ivEmpty.visibility = VISIBLE
            // setNoData(false) maps to status -2, the no-network animation.
            binding.ivEmpty.setNoData(false)
        }
        // -2 means no city, -1 no network and -4 no data. Any other code leaves the texts,
        // visibility and click handler as they were.
        when (emptyStatus) {
            -2 -> {
                binding.ivEmpty.setEmptyStatus(-3L)
                binding.tvEmptyAction.visibility = VISIBLE
                binding.ivMore.visibility = VISIBLE
                binding.tvEmptyInfo.text = context.getString(R.string.widget_click_for_information)
                binding.tvEmptyAction.text = context.getString(R.string.add_city)
                // Replaces any listener set through setClickActionListener.
                binding.tvEmptyAction.setOnClickListener {
                    CityAddActivity.startFromSource(context, "second_home")
                }
            }

            -1 -> {
                binding.ivEmpty.setEmptyStatus(-2L)
                binding.tvEmptyAction.visibility = VISIBLE
                binding.ivMore.visibility = VISIBLE
                binding.tvEmptyInfo.text = context.getString(R.string.no_network)
                binding.tvEmptyAction.text = context.getString(R.string.go_to_setting)
                binding.tvEmptyAction.setOnClickListener {
                    it.context.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }

            -4 ->{
                binding.ivEmpty.setEmptyStatus(-1L)
                binding.tvEmptyAction.visibility = GONE
                binding.ivMore.visibility = GONE
                binding.tvEmptyInfo.text = context.getString(R.string.no_data)
            }
        }
        if (!hasAnnounced) {
            hasAnnounced = true
            val view = binding.tvEmptyInfo
            val text = binding.tvEmptyInfo.text.toString()
            val accessibilityManager =
                view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                view.announceForAccessibility(text)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The root can still report a height of 0 here; onLayout tries again.
        if (emptyHeight == 0) {
            emptyHeight = findRootView(this).height
        }
    }



    /**
     * Moves layoutEmpty so the image block sits centred in the content root. For example, with a
     * root of 2000, this view 1500 and the image block 400: ct = 500, ct1 = 800, and the top is
     * 300 in this view. Assuming this view's bottom lines up with the root's, that is 800 from the
     * root, which equals (2000 − 400) / 2.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (emptyHeight == 0) {
            emptyHeight = findRootView(this).height
        }
        val width = right - left
        val firstWidth = binding.layoutEmpty.measuredWidth
        val firstHeight = binding.layoutEmpty.measuredHeight
        val secondHeight = binding.layoutEmptyImage.measuredHeight
        val cl = (width - firstWidth) / 2
        val ct = emptyHeight - measuredHeight
        val ct1 = (emptyHeight - secondHeight) / 2
        binding.layoutEmpty.layout(
            cl,
            ct1 - ct,
            cl + firstWidth,
            ct1 - ct + firstHeight
        )
    }

    companion object {
        const val EMPTY_STATUS_NONE = 0
    }
}
