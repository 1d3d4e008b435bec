/*
 * Context extensions that show a short toast from either a string resource or literal text.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToastRes(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
