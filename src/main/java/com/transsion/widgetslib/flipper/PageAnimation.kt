/*
 * Fades ViewPager2 pages and their matching indicator dots by scroll position. On the first call
 * with a FlipperLayout set, it moves the layout's horizontal padding onto every page. It also
 * pairs each untagged page with the first untagged dot in dotLayout through view tags. Within one
 * page of the centre, alpha follows distance. While the layout's animator runs, alphaRatio and
 * alphaPageOutRatio set the alpha instead. Farther pages are hidden and their dots dimmed to
 * minAlpha.
 */
package com.transsion.widgetslib.flipper

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageAnimation : ViewPager2.PageTransformer {
    private var savedPaddingStart: Int? = null
    private var savedPaddingEnd: Int = 0
    private var minAlpha: Float = 0.12f
    private var maxAlpha: Float = 0.65f
    /**
     * Works out to 0.53, the alpha span a dot moves through between minAlpha and maxAlpha.
     */
    private var alphaRange = maxAlpha - minAlpha
    private var flipperLayout: FlipperLayout? = null

    internal var alphaRatio: Float = 0.0f
    internal var alphaPageOutRatio: Float = 0.0f

    override fun transformPage(page: View, position: Float) {
        // savedPaddingStart stays non-null after this block, so the padding moves off the layout
        // only once.
        if (savedPaddingStart == null && flipperLayout != null) {
            flipperLayout?.run {
                savedPaddingStart = paddingStart
                savedPaddingEnd = paddingEnd
                setPaddingRelative(0, paddingTop, 0, paddingBottom)
                post { requestLayout() }
            }
        }
        // Reapplied only when it differs, so page padding is not set again on every frame.
        savedPaddingStart?.run {
            if (this != page.paddingStart || savedPaddingEnd != page.paddingEnd)
                page.setPaddingRelative(this, 0, savedPaddingEnd, 0)
        }
        if (page.tag == null) {
            flipperLayout?.dotLayout?.run {
                for (index in 0 until childCount) {
                    val dot = getChildAt(index)
                    // A dot's tag holds its index and marks it as taken. The page's tag holds the
                    // dot itself.
                    if (dot.tag != null) continue
                    dot.tag = index
                    page.tag = dot
                    break
                }
            }
        }
        val dot = page.tag as? View
        val isScrolling = flipperLayout?.run { animator?.isRunning } ?: false
        when {
            // position counts pages away from the centred one. Less than -1 means more than a page
            // off.
            position < -1 -> {
                page.alpha = 0f
                dot?.run { alpha = minAlpha }
            }
            position <= 1f -> {
                if (isScrolling) {
                    if (position > 0) {
                        // This reduces to alpha = alphaRatio. The dot goes from minAlpha at ratio
                        // 0 to maxAlpha at ratio 1.
                        page.alpha = 1f - (1f - alphaRatio) * 1f
                        dot?.run { alpha = maxAlpha - alphaRange * (1f - alphaRatio) }
                    }
                    if (position <= 0) {
                        // This reduces to alpha = alphaPageOutRatio. The dot dims from maxAlpha to
                        // minAlpha as alphaRatio rises.
                        page.alpha = 1f + (alphaPageOutRatio - 1f) * 1f
                        dot?.run { alpha = maxAlpha - alphaRange * alphaRatio }
                    }
                } else {
                    if (position > 0) {
                        // Example: position 0.25 gives page alpha 0.75 and dot alpha 0.65 - 0.53 *
                        // 0.25 = 0.5175.
                        page.alpha = 1f - position * 1f
                        dot?.run { alpha = maxAlpha - alphaRange * position }
                    }
                    if (position <= 0) {
                        page.alpha = 1f + position * 1f
                        dot?.run { alpha = maxAlpha + alphaRange * position }
                    }
                }
            }
            else -> {
                page.alpha = 0f
                dot?.run { alpha = minAlpha }
            }
        }
    }
}
