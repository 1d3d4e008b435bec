package app

import android.content.Context

/** Texts the weather beans show. */
object App {
    /** The wind level as it appears in the wind text: its number on the wind scale. */
    fun windLevelText(level: Int, context: Context): CharSequence = level.toString()
}
