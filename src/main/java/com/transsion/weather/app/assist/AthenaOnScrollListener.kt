/*
 * Turns horizontal drags of a RecyclerView into analytics events tagged with the tab index and
 * city name. onScrolled adds each dx to a running total and to a distance for the current gesture.
 * onScrollStateChanged marks a gesture at DRAGGING, then at IDLE logs the events and resets the
 * gesture state.
 */
package com.transsion.weather.app.assist

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import app.weather.analytics.logAthenaEvent

class AthenaOnScrollListener : RecyclerView.OnScrollListener {
    private var dragging = false
    private var leftSlip = false

    /**
     * Sum of every dx since creation and never reset, so it is 0 only while the list sits at its
     * starting offset or has scrolled back to it exactly.
     */
    private var totalScrollX = 0
    /**
     * Sum of dx for the current gesture only; it is cleared at each IDLE.
     */
    private var scrollDistance = 0

    private var tabIndex = 0
    private var cityName = ""

    constructor() : this(0, "")

    constructor(@IntRange(from = 0, to = 2) tabIndex: Int, cityName: String) : super() {
        this.tabIndex = tabIndex
        this.cityName = cityName
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                dragging = true
                // A drag counts as a left slip only if it starts with at least one child present
                // and no net horizontal scroll, as with the first swipe away from the initial
                // position.
                if (recyclerView.getChildAt(0) != null && totalScrollX == 0) {
                    leftSlip = true
                }
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                if (dragging) {
                    // A drag that ends where it began (say +40 then -40, giving 0) logs nothing. A
                    // drag of +300 logs the slip event, preceded by the left-slip event when that
                    // flag is set.
                    if (scrollDistance != 0) {
                        if (leftSlip) {
                            // A blank city name is sent as "0".
                            logAthenaEvent(
                                "wth_home_leftslip",
                                *arrayOf(
                                    Pair("wth_tab", tabIndex.toString()),
                                    Pair("wth_city", cityName.takeUnless { it.isNullOrBlank() }
                                        ?: "0")
                                )
                            )
                        }

                        logAthenaEvent(
                            "wth_home_slip",
                            *arrayOf(
                                Pair("wth_tab", tabIndex.toString()),
                                Pair("wth_city", cityName.takeUnless { it.isNullOrBlank() }
                                    ?: "0")
                            )
                        )
                    }
                }
                // This reset runs on every IDLE, even one reached without a drag, so the next
                // gesture starts from zero.
                dragging = false
                scrollDistance = 0
                leftSlip = false
            }
        }
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        totalScrollX += dx
        scrollDistance += dx
    }
}
