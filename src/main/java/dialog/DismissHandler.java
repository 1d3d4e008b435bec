/*
 * On dialog dismissal, resets the builder's hint helper and detaches its layout listener from the
 * input field. It then forwards the event to any external dismiss listener and clears the focus
 * flag so the next showing requests focus again.
 */
package dialog;

import android.content.DialogInterface;
import android.view.ViewTreeObserver;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final InputDialogBuilder owner;

    public DismissHandler(InputDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.hintHelper.reset();
        if (owner.layoutListener != null && owner.editText != null && owner.editText.getViewTreeObserver() != null) {
            ViewTreeObserver viewTreeObserver = owner.editText.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener newLayoutListener = owner.layoutListener;
            viewTreeObserver.removeOnGlobalLayoutListener(newLayoutListener);
            // Nulling the field after removal keeps a repeated dismiss from trying to remove the
            // same listener again.
            owner.layoutListener = null;
        }

        DialogInterface.OnDismissListener dismissListener = owner.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

        if (owner.editText != null) {
            owner.editText.a();
        }
        // Reset so that FocusRequester repeats its focus-and-keyboard step on the next layout
        // pass.
        owner.focusRequested = false;
    }
}
