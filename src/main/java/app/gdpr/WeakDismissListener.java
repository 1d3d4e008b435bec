/*
 * Wraps a dismiss listener in a WeakReference so the dialog holding this wrapper does not keep it
 * alive; once it is collected, or if it was null, dismissals are silently dropped.
 */
package app.gdpr;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class WeakDismissListener implements DialogInterface.OnDismissListener {

    public final WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
