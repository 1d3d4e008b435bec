/*
 * Base activity that installs LanguageViewFactory as the layout inflater's factory before creation
 * and rescales its resources from the screen width on every lookup.
 */
package com.transsion.weather.app.basis

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.LayoutInflaterCompat
import com.transsion.weather.common.base.ActivityBus
import density.DensityUtils
import support.LanguageViewFactory
import app.weather.DimenUtils

abstract class TWActivity : ActivityBus() {

    override fun getResources(): Resources {
        val resources = super.getResources()
        // The value scales with the screen width: a 1080-pixel-wide display gives 1080 * 72 / 360
        // = 216.
        var dpi: Float = resources.displayMetrics.widthPixels * 72.0f / 360
        DimenUtils.applyDensity(resources, dpi)
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DensityUtils.adapt(this)


        val layoutInflater = LayoutInflater.from(this)
        try {
            // LayoutInflater accepts a factory only once and throws if one is already set, so the
            // check skips an inflater that already has this factory and the catch absorbs the
            // throw.
            if (layoutInflater.factory2 !is LanguageViewFactory) {
                LayoutInflaterCompat.setFactory2(layoutInflater, LanguageViewFactory(this))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
    }
}
