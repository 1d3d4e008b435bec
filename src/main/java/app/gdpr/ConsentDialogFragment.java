/*
 * Base dialog fragment that asks a subclass for its Dialog and shows itself by replacing any
 * fragment already under the same tag. onCreateDialog passes createDialog a flag telling whether
 * the host activity is in multi-window mode. The created dialog is kept in a field and must be a
 * WeakListenerDialog, or the cast throws.
 */
package app.gdpr;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public abstract class ConsentDialogFragment extends DialogFragment {

    public WeakListenerDialog dialog;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        // isInMultiWindowMode exists only from API 24, so older devices and a missing activity
        // both pass false.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog = (WeakListenerDialog) createDialog(activity.isInMultiWindowMode());
        } else {
            dialog = (WeakListenerDialog) createDialog(false);
        }

        return dialog;
    }

    public abstract Dialog createDialog(boolean isInMultiWindowMode);

    @NonNull
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // Removing the earlier fragment in the same transaction keeps at most one copy under
            // this tag.
            Fragment prev = manager.findFragmentByTag(tag);
            FragmentTransaction ft = manager.beginTransaction();
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(this, tag);
            // Committing on a destroyed manager would throw, so the transaction is then left
            // uncommitted.
            if (!manager.isDestroyed()) {
                ft.commitNowAllowingStateLoss();
            }
        } catch (IllegalStateException ignored) {
            // The dialog is simply not shown.
        }
    }
}
