/*
 * Callback through which a background crossfade reports its progress per city.
 */
package anim

/**
 * Told by the home background (HomeEffectView) how far its crossfade for a city has come: from 1
 * down to 0, or -1 when the background stays the same.
 */
interface EffectAnimatorListener {
    fun onScrollUpdate(progress: Float, cityCode: String)
}
