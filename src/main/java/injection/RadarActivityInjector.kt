/*
 * Declares the single method through which a component injects a RadarActivity.
 */
package injection

import com.velsatec.weathers.ui.map.RadarActivity

/**
 * Injector of RadarActivity (the form Hilt generates as RadarActivity_GeneratedInjector).
 */
interface RadarActivityInjector {
    fun injectRadarActivity(activity: RadarActivity)
}
