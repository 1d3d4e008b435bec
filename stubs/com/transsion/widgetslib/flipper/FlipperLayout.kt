// Stand-in for the OS UI library's auto-flipping banner host (com.transsion.widgetslib, not served): a
// plain FrameLayout with the two members PageAnimation reads, its row of page dots and its flip
// animator; the stand-in flips nothing itself, so both stay unset until a caller gives them.
package com.transsion.widgetslib.flipper

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class FlipperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var dotLayout: ViewGroup? = null
    var animator: ValueAnimator? = null
}
