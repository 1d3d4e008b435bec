/*
 * A ViewPager that cross-fades the old and new pages on instant page changes. setCurrentItem(item)
 * defaults to no smooth scroll. A non-smooth change cancels running animations on both children,
 * fades the old one to 0 and fades the new one to 1. Both fades last 50 ms and use the pageanim
 * listeners. Smooth scrolls go straight to ViewPager with no fade.
 */
package com.transsion.widgetslib.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.viewpager.widget.ViewPager
import com.transsion.widgetslib.R
import pageanim.FadeInListener
import pageanim.FadeOutListener

class OSViewPager : ViewPager {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun setCurrentItem(item: Int) {
    setCurrentItem(item, false)
  }

  override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
    // currentItem is read before super changes it. For smooth scrolls the value is not used, since
    // no fade runs.
    val lastIndex = if (smoothScroll) 0 else currentItem
    super.setCurrentItem(item, smoothScroll)
    if (!smoothScroll) {
      if (lastIndex == item) {
        return
      } // No page being changed
      val lastView = getChildAt(lastIndex)
      val currentView = getChildAt(item)
      // If either index has no child view, no fade runs.
      if (lastView != null && currentView != null) {
        lastView.animate().cancel()
        currentView.animate().cancel()
        // fade out
        lastView.animate().alpha(TRANS_ALPHA).setDuration(DURATION.toLong())
          .setInterpolator(AnimationUtils.loadInterpolator(lastView.context, R.anim.os_page_change_alpha_out_interpolator))
          .setListener(FadeOutListener(lastView, currentView, lastView))
          .start()
        // Only a fully opaque view is reset to 0. A view caught mid-fade fades in from its current
        // alpha.
        if (currentView.alpha == NON_TRANS_ALPHA) {
          // start the fade in from fully transparent
          currentView.alpha = TRANS_ALPHA
        }
        // fade in
        currentView.animate().alpha(NON_TRANS_ALPHA).setDuration(DURATION.toLong())
          .setInterpolator(AnimationUtils.loadInterpolator(currentView.context, R.anim.os_page_change_alpha_in_interpolator))
          .setListener(FadeInListener(currentView))
          .start()
      }
    }
  }

  companion object {
    /**
     * Milliseconds, as passed to setDuration for both fades.
     */
    private const val DURATION = 50
    private const val TRANS_ALPHA = 0f
    private const val NON_TRANS_ALPHA = 1f
  }
}
