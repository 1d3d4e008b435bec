/*
 * Dialog that wraps every cancel and dismiss listener weakly before storing it. Callers must keep
 * their own strong reference, or the callback can be collected and skipped.
 */
package app.gdpr;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WeakListenerDialog extends Dialog {

    public WeakListenerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void setOnCancelListener(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(new WeakCancelListener(listener));
    }

    @Override
    public final void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(new WeakDismissListener(listener));
    }
}
