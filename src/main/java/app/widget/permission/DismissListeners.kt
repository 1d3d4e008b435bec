/*
 * One listener with no state, shared by any dialog.
 */
package app.widget.permission

import android.content.DialogInterface

/** Dialog button listeners that only close the dialog. */
object DismissListeners {
    val cancel = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
