/*
 * Two process-wide flags, both false until a caller sets them.
 */
package settings

/**
 * Whether a guide or a dialog is on screen; the home screen's sound tip is not shown over them.
 */
object PopupState {
    var isGuideShowing = false
    var isDialogShowing = false
}
