/*
 * Supplies a new LinearInterpolator on each call, usable as a lazy initializer.
 */
package com.transsion.weather.app.view

import android.view.animation.LinearInterpolator

object LinearInterpolatorFactory : () -> LinearInterpolator {
    override fun invoke(): LinearInterpolator = LinearInterpolator()
}
