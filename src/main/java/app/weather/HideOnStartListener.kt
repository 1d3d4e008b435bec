/*
 * Transition listener that makes the given view fully transparent when a transition starts and
 * does nothing when it ends.
 */
package app.weather

import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.view.View

class HideOnStartListener(private val ivBg: View) : TransitionListenerAdapter() {
    override fun onTransitionStart(transition: Transition) {
        super.onTransitionStart(transition)
        ivBg.alpha = 0f
    }
}
