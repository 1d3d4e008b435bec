/*
 * Tells whether the context's current configuration is in night mode by masking uiMode down to its
 * night bits.
 */
package display

import android.content.Context
import android.content.res.Configuration

object DensityUtils {
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
