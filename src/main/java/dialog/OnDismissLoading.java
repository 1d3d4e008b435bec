/*
 * Dismiss listener registered by LoadingDialog.show() that calls h() on the owner's loading view,
 * if show() has set one.
 */
package dialog;

import android.content.DialogInterface;

import com.transsion.widgetslib.view.OSLoadingView;

public final class OnDismissLoading implements DialogInterface.OnDismissListener {
    public final LoadingDialog owner;

    public OnDismissLoading(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        OSLoadingView loadingView = owner.loadingView;
        if (loadingView != null) {
            loadingView.h();
        }
    }
}
