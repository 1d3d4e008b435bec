package com.transsion.weather.app.view

import interpolator.CubicBezierInterpolator

/**
 * Supplier for the lazy delegate, so the interpolator is built on first use.
 */
object CubicInterpolatorFactory : () -> CubicBezierInterpolator {
    override fun invoke(): CubicBezierInterpolator = CubicBezierInterpolator(0.25f, 0.0f)
}
