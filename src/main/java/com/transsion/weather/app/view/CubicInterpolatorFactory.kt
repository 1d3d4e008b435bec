/*
 * Supplies a new CubicBezierInterpolator on each call, usable as a lazy initializer.
 */
package com.transsion.weather.app.view

import app.animation.CubicBezierInterpolator

object CubicInterpolatorFactory : () -> CubicBezierInterpolator {
    override fun invoke(): CubicBezierInterpolator = CubicBezierInterpolator()
}
