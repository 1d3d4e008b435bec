/*
 * Keeps the dialog and its two cancel flags, all fixed when the listener is made, and reads them
 * on every touch that reaches the decor view. It acts only on the finger-up event.
 */
package dialog.util;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the dialog's decor view: the content consumes its own touches, so a touch that reaches the
 * decor is outside the content and cancels the dialog when both flags allow it.
 */
public final class WindowTouchListener implements View.OnTouchListener {
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    public final Dialog dialog;

    public WindowTouchListener(boolean cancelable, boolean canceledOnTouchOutside, Dialog dialog) {
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so a press, move or cancel never cancels the dialog. With either
        // flag false, every event falls through unhandled.
        if (cancelable && canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
            dialog.cancel();
            // True consumes the up event once cancel() has run; false leaves the touch to the view
            // as usual.
            return true;
        }
        return false;
    }
}
