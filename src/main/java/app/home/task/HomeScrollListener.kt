/*
 * Callback contract reporting a fragment's scroll offsets together with a progress value.
 */
package app.home.task

import androidx.fragment.app.Fragment

interface HomeScrollListener {
    fun onHomeScroll(fragment: Fragment?, scrollX: Int, scrollY: Int, oldScrollY: Int, progress: Float)
}
