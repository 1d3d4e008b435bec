/*
 * Exposes one shared zero-width, zero-height Size through the interface's companion object.
 */
package app.display

import android.util.Size

interface DisplayDefaults {
    companion object {

        val SIZE = Size(0, 0)

    }
}
